/*
 * Serializable holder for one project offered with a voucher. Its id and name come from the
 * server's combo list, and its selected flag is flipped by the selection listeners and sent back
 * to the caller with the list.
 */
package com.qualarel.didi.business.promote;

import java.io.Serializable;

public class VoucherItem implements Serializable {

    String id;
    String name;
    boolean selected;
    String subtitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
