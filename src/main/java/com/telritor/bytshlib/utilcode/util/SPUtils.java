/*
 * Typed put and get calls over the private preferences file named "spUtils", obtained through
 * x.app(). Each put writes with apply.
 */
package com.telritor.bytshlib.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telritor.bytshlib.xutils.x;

/** The app's default preferences file; a missing int or long reads -1, a missing String "". */
public class SPUtils {
    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils getInstance() {
        // Each call builds a new wrapper, but the platform returns the same SharedPreferences
        // object for the same name, so all wrappers share their data.
        return new SPUtils(x.app().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right afterwards already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads "" here, -1 from getInt(key) and false from getBoolean(key); getLong has
     * no one-argument form, so a default must always be passed.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
