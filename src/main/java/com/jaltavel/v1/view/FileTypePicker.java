/*
 * Shows a popup of document types and reports the chosen one as a MIME type string through the
 * callback given to setupControls, dismissing the popup first.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.FileTypeBinding;

/**
 * Choose the file type pop-up
 */
public class FileTypePicker extends BaseItemView {

    FileTypeBinding binding;

    public FileTypePicker(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = FileTypeBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void setupControls(View selectView, IOnClickCallback<T> callback) {
        super.setupControls(selectView, callback);
        // If the base class created no popup, no option is wired and the callback never fires.
        if (popupWindow == null) return;

        // Each option dismisses before invoking the callback, which must accept a String since the
        // cast is unchecked.
        binding.pdfOption.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback<String>)callback).onClick("application/pdf");
        });

        // Word, Excel and PowerPoint each report two MIME types, the legacy one and the Office
        // Open XML one, joined by "|", so receivers must split on it.
        binding.wordOption.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback<String>)callback).onClick("application/msword|" +
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        });

        binding.excelOption.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback<String>)callback).onClick("application/vnd.ms-excel|" +
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        });

        binding.pptOption.setOnClickListener(v -> {
            dismiss();
            ((IOnClickCallback<String>)callback).onClick("application/vnd.ms-powerpoint|" +
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        });

        // Cancel dismisses without calling the callback.
        binding.cancelButton.setOnClickListener(v -> dismiss());
    }
}
