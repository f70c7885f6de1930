/*
 * Holds one key cell of a full keyboard grid: its row and column, how many rows and columns it
 * spans, a display name, the KeysDTO entries it sends, and a flag for changing the text colour.
 * Constructors without span arguments set both spans to 1. Constructors taking a single code wrap
 * the name and code into a new one-element list; constructors taking a list store the caller's
 * list reference. needChangeTxtColor stays false unless a constructor that takes it, or the
 * setter, sets it.
 */
package com.privilin.hmcp.virtual.bean;

import java.util.ArrayList;
import java.util.List;

public class HmVirFullKeyBoardInfoBean {
    String name;
    int row;
    int column;
    int rowNum;
    int columnNum;
    List<HmVirtualViewBean.KeysDTO> keys;
    /**
     * False by default; only the flag-taking constructors or setNeedChangeTxtColor set it.
     */
    boolean needChangeTxtColor;

    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int code) {
        // A one-cell key: rowNum and columnNum are both 1.
        this(row, column, 1, 1, name, code);
    }


    public HmVirFullKeyBoardInfoBean(int row, int column, String name, int code, boolean needChangeTxtColor) {
        this(row, column, 1, 1, name, code);
        this.needChangeTxtColor = needChangeTxtColor;
    }

    /**
     * The name does double duty, as the cell label and as the key label of the single KeysDTO
     * built here.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        keys = new ArrayList<>();
        keys.add(new HmVirtualViewBean.KeysDTO(name, code));
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, int code, boolean needChangeTxtColor) {
        this(row, column, rowNum, columnNum, name, code);
        this.needChangeTxtColor = needChangeTxtColor;
    }

    /**
     * Stores the given list itself, so later changes made through that list also show in
     * getKeys().
     */
    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        this.keys = keys;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, int rowNum, int columnNum, String name, List<HmVirtualViewBean.KeysDTO> keys, boolean needChangeTxtColor) {
        this(row, column, rowNum, columnNum, name, keys);
        this.needChangeTxtColor = needChangeTxtColor;
    }


    public int getColumn() {
        return column;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public List<HmVirtualViewBean.KeysDTO> getKeys() {
        return keys;
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }

    public int getRowNum() {
        return rowNum;
    }

    public boolean isNeedChangeTxtColor() {
        return needChangeTxtColor;
    }

    public void setNeedChangeTxtColor(boolean needChangeTxtColor) {
        this.needChangeTxtColor = needChangeTxtColor;
    }
}
