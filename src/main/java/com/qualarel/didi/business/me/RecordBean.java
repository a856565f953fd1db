package com.qualarel.didi.business.me;

/**
 * Holds four strings that are set only by the constructor and have no setters.
 */
class RecordBean {
    private String time;
    private String money;
    private String type;
    private String remark;


    /**
     * Returns the time.
     *
     * @return the time
     */
    public String getTime() {
        return time;
    }

    /**
     * Returns the money.
     *
     * @return the money
     */
    public String getMoney() {
        return money;
    }

    /**
     * Returns the type.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the remark.
     *
     * @return the remark
     */
    public String getRemark() {
        return remark;
    }

    public RecordBean(String time, String money, String type, String remark) {
        super();
        this.time = time;
        this.money = money;
        this.type = type;
        this.remark = remark;
    }
    @Override
    public String toString() {
        // The printed prefix is MatiRecordBean, not the class name, so search logs for that text.
        return "MatiRecordBean [time=" + time + ", money=" + money + ", type=" + type + ", remark=" + remark + "]";
    }

}
