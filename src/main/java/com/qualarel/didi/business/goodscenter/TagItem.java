/*
 * Holds a tag's id and display text; only the text can be read back.
 */
package com.qualarel.didi.business.goodscenter;

/**
 * 筛选标签数据类
 */
public class TagItem {


    private int id;
    private String text;

    public TagItem(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
