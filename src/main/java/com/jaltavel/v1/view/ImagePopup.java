package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.PopupBackgroundGuiderBinding;

/**
 * First-edit guide: the editor's toolbar over the dimmed screen; a tap closes it.
 */
public class ImagePopup extends BaseItemView {
    PopupBackgroundGuiderBinding binding;

    public ImagePopup(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = PopupBackgroundGuiderBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void setupControls(View anchorView, IOnClickCallback<T> callback) {
        super.setupControls(anchorView, callback);
        // the toolbar takes no touches here, so every tap reaches the root
        binding.toolbar.rootView.setIsScrollEnable(false);
        binding.getRoot().setOnClickListener(v -> dismiss());
    }
}
