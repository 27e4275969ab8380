/*
 * Base list adapter holding a context and a LayoutInflater. Call setInflater before getView(int),
 * which inflates the layout with no parent view.
 */
package com.telritor.bytshlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseNewAdapter extends BaseAdapter {
    public Context mCtx;
    protected LayoutInflater mInflater;

    public void setInflater(Context ctx) {
        this.mCtx = ctx;
        this.mInflater = LayoutInflater.from(ctx);
    }

    public View getView(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }
}
