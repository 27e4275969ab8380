/*
 * setupViews builds the dialog, shows it centred, then makes both the close icon and the got-it
 * text dismiss it.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltavel.binding.DialogUpcomingTipsBinding;

/**
 * How to use a checklist: two pictures and a button that closes the dialog.
 */
public class TutorialDialog extends BaseDialog {
    DialogUpcomingTipsBinding binding;

    public TutorialDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogUpcomingTipsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        // Creates the binding through createContentView; the listeners set below depend on it.
        setupButtons(null);
        showCentered();
        binding.imgClose.setOnClickListener(v -> dismissDialog());
        binding.tvGotIt.setOnClickListener(v -> dismissDialog());
    }
}
