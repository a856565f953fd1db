/*
 * Holds one comment left on an ordered goods item, with every score, text and time kept as a
 * string. It implements Serializable, which OrderGoodsInfoBean, itself Serializable, needs for its
 * comment field.
 */
package com.qualarel.didi.business.order;

import java.io.Serializable;

public class OrderGoodsCommentBean implements Serializable {
    /**
     * Only written through setCommentId; within this class it is read back only by toString.
     */
    private String commentId;
    /**
     * Overall score as the server's text, so callers must parse it before doing any arithmetic or
     * comparison.
     */
    private String point;
    /**
     * chengxinPoint, servicePoint and taiduPoint are separate scores kept beside point. Nothing
     * here relates them to each other, and no total is computed.
     */
    private String chengxinPoint;
    private String servicePoint;
    private String taiduPoint;
    private String image;
    private String contents;
    private String commentTime;
    /**
     * feedback and fendTime are stored exactly as given, because no setter in this class checks
     * its input; a null or blank value stays as it is.
     */
    private String feedback;
    private String fendTime;
    private String status;

    public OrderGoodsCommentBean() {
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getChengxinPoint() {
        return chengxinPoint;
    }

    public void setChengxinPoint(String chengxinPoint) {
        this.chengxinPoint = chengxinPoint;
    }

    public String getServicePoint() {
        return servicePoint;
    }

    public void setServicePoint(String servicePoint) {
        this.servicePoint = servicePoint;
    }

    public String getTaiduPoint() {
        return taiduPoint;
    }

    public void setTaiduPoint(String taiduPoint) {
        this.taiduPoint = taiduPoint;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFendTime() {
        return fendTime;
    }

    public void setFendTime(String fendTime) {
        this.fendTime = fendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Labels each field with a snake_case key, for example commentId as comment_id and fendTime as
     * fend_time, and prints null for any field not set.
     */
    @Override
    public String toString() {
        return "Order_Goods_CommentBean [comment_id=" + commentId + ", point=" + point + ", chengxin_point=" + chengxinPoint
                + ", service_point=" + servicePoint + ", taidu_point=" + taiduPoint + ", image=" + image + ", contents=" + contents + ", comment_time="
                + commentTime + ", feedback=" + feedback + ", fend_time=" + fendTime + ", status=" + status + "]";
    }

}
