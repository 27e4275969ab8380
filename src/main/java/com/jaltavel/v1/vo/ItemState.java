package com.jaltavel.v1.vo;

/**
 * Holds a text, an int level and three boolean flags.
 */
public class ItemState {

    public boolean flagB;
    public boolean flagC;
    public String text;
    public boolean flagD;
    public int level;
}
