/*
 * Describes one key on the keyboard grid: its label and code, the row and column where it sits,
 * and how many rows and columns it spans, exposed through getters only.
 */
package com.privilin.hmcp.virtual.bean;

public class HmVirKeyboardInfoBean {
    String key;
    int code;
    int row;
    int column;
    int rowNum;
    int columnNum;


    /**
     * Sets both spans to 1, so the key fills exactly one cell.
     */
    public HmVirKeyboardInfoBean(int row, int column, String key, int code) {
        this(row, column, 1, 1, key, code);
    }


    public HmVirKeyboardInfoBean(int row, int column, int rowNum, int columnNum, String key, int code) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.columnNum = columnNum;
        this.key = key;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public int getRowNum() {
        return rowNum;
    }
}
