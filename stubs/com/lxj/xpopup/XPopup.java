// Stand-in for XPopup (not served): the builder of an attached list popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        final Context context;
        View atView;
        int offsetY, popupWidth;
        PopupAnimation animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        /**
         * The flag is dropped, so no dimmed shadow ever shows; XPopup shows a shadow behind the
         * popup unless this is false.
         */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder popupWidth(int popupWidth) {
            this.popupWidth = popupWidth;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            this.animation = animation;
            return this;
        }

        public BasePopupView asAttachList(String[] data, int[] icons, OnSelectListener listener, int bindLayoutId, int bindItemLayoutId) {
            return asAttachList(data, icons, listener, bindLayoutId, bindItemLayoutId, Gravity.CENTER_VERTICAL);
        }

        public BasePopupView asAttachList(String[] data, int[] icons, OnSelectListener listener, int bindLayoutId, int bindItemLayoutId, int contentGravity) {
            // bindLayoutId is dropped here, while XPopup inflates it as the popup's own layout
            // holding the list.
            return new BasePopupView(context, atView, offsetY, popupWidth, animation == null ? 0 : animation.style)
                    .attachList(data, icons, listener, bindItemLayoutId, contentGravity);
        }
    }
}
