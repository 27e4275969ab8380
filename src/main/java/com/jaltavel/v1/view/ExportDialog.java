package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogExportBinding;

/**
 * Export format sheet at the bottom: an option closes it and calls back "image", "text" or "pdf".
 */
public class ExportDialog extends BaseDialog {
    DialogExportBinding binding;

    public ExportDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogExportBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void setupButtons(IOnClickCallback<T> callback) {
        super.setupButtons(callback);
        showAtBottom();
        binding.optionImage.setOnClickListener(v -> choose("image"));
        binding.optionText.setOnClickListener(v -> choose("text"));
        binding.optionPdf.setOnClickListener(v -> choose("pdf"));
    }

    private void choose(String type) {
        dismissDialog();
        clickCallback.onClick(type);
    }
}
