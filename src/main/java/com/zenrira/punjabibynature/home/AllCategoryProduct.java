/*
 * Holds one category's description, code, colour and group code as plain strings, with no checks.
 * Each getter returns just what its setter stored, or null before that.
 */
package com.zenrira.punjabibynature.home;

/**
 * One category row: its name, code, colour and group code (kept as bar).
 */
public class AllCategoryProduct {
    /**
     * color is a string, so a caller must parse it before using it as a colour.
     */
    private String groupDesc, groupId, color, bar;

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }
}
