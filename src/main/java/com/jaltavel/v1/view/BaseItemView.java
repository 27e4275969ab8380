/*
 * Shared popup base. showAtAnchor inflates a fresh content view from the subclass and wraps it in
 * a focusable PopupWindow of full width and content height. It shows the popup at the bottom of
 * the anchor's window and dims the activity to half opacity, and the dismiss override restores
 * full opacity. setupControls stores the callback before showing, so overrides can call super
 * first and then wire up the views it created. The alpha calls cast context to Activity, so the
 * context passed in must be an Activity.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telritor.bytshlib.callback.IOnClickCallback;

/**
 * Base of the app's popups: a PopupWindow at the bottom of the anchor's window, which dims the
 * activity while it shows.
 */
public abstract class BaseItemView {
    public Context context;
    public PopupWindow popupWindow;
    public View contentView;
    public IOnClickCallback clickCallback;
    /**
     * Read only in showAtAnchor, so a new mode applies to popups built after it is set, not to one
     * already showing.
     */
    int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;

    public BaseItemView(Context context) {
        this.context = context;
    }

    public abstract View createContentView();

    public void setSoftInputMode(int mode) {
        softInputMode = mode;
    }

    public void showAtAnchor(View anchorView) {
        contentView = createContentView();
        // every close (dismiss(), a tap outside, back) passes through here and undims the activity
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
            @Override
            public void dismiss() {
                super.dismiss();
                setBackgroundAlpha((Activity) context, 1.0F);
            }
        };
        // A transparent background, together with outside touches turned on, lets a tap outside
        // the popup close it while showing only the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(softInputMode);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Dims after showing. The alpha of the whole activity window drops to 0.5 until the
        // dismiss override sets it back to 1.0.
        setBackgroundAlpha((Activity) context, 0.5F);
    }

    public <T> void setupControls(View anchorView, IOnClickCallback<T> callback) {
        clickCallback = callback;
        showAtAnchor(anchorView);
    }

    public void setBackgroundAlpha(Activity activity, float alpha) {
        // The alpha is the opacity of the entire activity window, from 0 (clear) to 1 (opaque).
        // The edited attributes have to be set back on the window for the change to apply.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        // False before the first showAtAnchor, when no popup exists yet.
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
