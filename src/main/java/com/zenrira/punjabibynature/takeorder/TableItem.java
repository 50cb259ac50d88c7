package com.zenrira.punjabibynature.takeorder;

/**
 * One table of the outlet: its code, which orders are sent with, and its name.
 */
public class TableItem {
    /**
     * code is what orders are sent with; name is only shown.
     */
    private String code, name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
