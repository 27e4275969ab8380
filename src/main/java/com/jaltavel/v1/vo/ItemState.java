package com.jaltavel.v1.vo;

/**
 * One checklist row, stored as JSON under these field names by the editor and read by the widget.
 */
public class ItemState {

    public boolean isChecked;
    public boolean isNew;
    public String text;
    public boolean isAddButton;
    public int level;
}
