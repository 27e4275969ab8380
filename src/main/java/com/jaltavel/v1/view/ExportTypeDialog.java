/*
 * Shows a dialog of three export options and passes the chosen one to the caller's callback as a
 * string: "image", "text" or "pdf". show relies on binding having been set by createContentView.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogExportBinding;

public class ExportTypeDialog extends BaseDialog {

    DialogExportBinding binding;

    public ExportTypeDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogExportBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void show(IOnClickCallback<T> callback) {
        super.show(callback);

        if (contentView == null) {
            return;
        }

        fitContentHeight();
        // Each option dismisses the dialog before it passes its key on. The raw cast lets a plain
        // String reach a callback of any T.
        binding.optionImage.setOnClickListener((v) -> {
            dismissDialog();
            ((IOnClickCallback) callback).onClick("image");
        });

        binding.optionText.setOnClickListener((v) -> {
            dismissDialog();
            ((IOnClickCallback) callback).onClick("text");
        });

        binding.optionPdf.setOnClickListener((v) -> {
            dismissDialog();
            ((IOnClickCallback) callback).onClick("pdf");
        });
    }
}
