/*
 * Builds the dialog and fills the binding's text views with the file's name, its length as a
 * memory size with two decimals, and its last-modified time to the minute. It then shows the
 * dialog centred, and both close controls simply dismiss it.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.telritor.bytshlib.utilcode.util.ConvertUtils;
import com.jaltavel.binding.BackupInformationBinding;

import java.io.File;

/**
 * Name, size and modification time of a backup file.
 */
public class FilePreviewDialog extends BaseDialog {
    BackupInformationBinding binding;

    public FilePreviewDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = BackupInformationBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public void showFile(File file) {
        // Must come first: setupButtons calls createContentView, which creates the binding that
        // the lines below use.
        setupButtons(null);
        binding.tvFileName.setText(file.getName());
        binding.tvFileSize.setText(ConvertUtils.byte2FitMemorySize(file.length(), 2));
        binding.tvModifiedTime.setText(AbDateUtil.getStringByFormat(file.lastModified(), "yyyy-MM-dd HH:mm"));
        binding.imgClose.setOnClickListener(v -> dismissDialog());
        binding.tvClose.setOnClickListener(v -> dismissDialog());
        showCentered();
    }
}
