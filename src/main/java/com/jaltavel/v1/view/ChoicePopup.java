/*
 * Popup offering two image size options. Either option dismisses the popup, stores its size under
 * PrefKeys.imageSizeKey through SPUtils, and then calls the callback with null, so the chosen size
 * reaches the rest of the program only through the stored preference.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.PopupChoiceBinding;
import com.jaltavel.v1.vo.PrefKeys;

public class ChoicePopup extends BaseItemView {
    PopupChoiceBinding viewBinding;

    public ChoicePopup(Context cxt) {
        super(cxt);
    }

    @Override
    public View createContentView() {
        viewBinding = PopupChoiceBinding.inflate(LayoutInflater.from(context));
        return viewBinding.getRoot();
    }

    @Override
    public <T> void setupControls(View view, final IOnClickCallback<T> onClickCallback) {
        super.setupControls(view, onClickCallback);
        // The base setup can leave popupWindow null, and then no listeners are attached.
        if (popupWindow == null)
            return;

        viewBinding.tvCancel.setOnClickListener(v->dismiss());

        viewBinding.tvOptionOne.setOnClickListener(v->{
            dismiss();
            // The preference is written before the callback runs, so a callback that reads it sees
            // the new size.
            SPUtils.getInstance().put(PrefKeys.imageSizeKey, PrefKeys.imageSizeHalf);
            onClickCallback.onClick(null);
        });

        viewBinding.tvOptionTwo.setOnClickListener(v->{
            dismiss();
            SPUtils.getInstance().put(PrefKeys.imageSizeKey, PrefKeys.imageSizeFull);
            onClickCallback.onClick(null);
        });
    }
}
