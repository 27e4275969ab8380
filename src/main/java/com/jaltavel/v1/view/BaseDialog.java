/*
 * Holds the shared dialog state for its subclasses. The subclass supplies the content view through
 * createContentView, and setupButtons wraps it in a new title-less Dialog and stores the callback.
 * show() builds the dialog only on first use, while show(callback) and setupViews rebuild it on
 * every call, which runs createContentView again. The window methods reach dialog.getWindow()
 * directly, so setupButtons must have run before any of them.
 */
package com.jaltavel.v1.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telritor.bytshlib.callback.IOnClickCallback;

/**
 * Base of the app's dialogs: a Dialog holding the subclass's content view.
 */
public abstract class BaseDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public IOnClickCallback clickCallback;

    public BaseDialog(Context context) {
        this.context = context;
    }

    public abstract View createContentView();

    /**
     * Builds the dialog and keeps the callback; showing is left to the caller.
     */
    public <T> void setupButtons(IOnClickCallback<T> callback) {
        clickCallback = callback;
        contentView = createContentView();
        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Dialog refuses
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
    }

    public <T> void show(IOnClickCallback<T> callback) {
        setupButtons(callback);
        show();
    }

    public void setupViews() {
        show(null);
    }

    public void show() {
        // An existing dialog and its callback are kept; a callback-less build happens only when
        // nothing has built the dialog yet.
        if (dialog == null) {
            setupButtons(null);
        }
        dialog.show();
    }

    public void showCentered() {
        dialog.getWindow().setGravity(Gravity.CENTER);
        show();
    }

    public void showAtBottom() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The window spans the full width with a height sized to its content, so it sits along the
        // bottom edge.
        fitContentHeight();
        show();
    }

    public void fitContentHeight() {
        setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentHeight(int height) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    public void setDimAmount(float amount) {
        dialog.getWindow().setDimAmount(amount);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
