/*
 * setupViews builds the dialog, shows it centred and wires the close button to dismiss it.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.binding.DialogWhatsNewBinding;

/**
 * The introduction shown on the first start of the main screen.
 */
public class IntroDialog extends BaseDialog {
    DialogWhatsNewBinding binding;

    public IntroDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogWhatsNewBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        // setupButtons inflates the binding through createContentView, so it has to run before
        // btnClose is used.
        setupButtons(null);
        showCentered();
        binding.btnClose.setOnClickListener(v -> dismissDialog());
    }
}
