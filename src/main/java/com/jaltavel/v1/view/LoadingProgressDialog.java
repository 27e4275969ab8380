/*
 * Shows a centered progress dialog that a touch outside cannot close. updateProgress then moves
 * its bar and percent text.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * 进度对话框。
 */
public class LoadingProgressDialog extends BaseDialog {
    ProgressBar progressBar;
    TextView progressText;

    public LoadingProgressDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this.context).inflate(R.layout.dialog_progress, null);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        if (contentView == null) {
            return;
        }

        showCentered();
        getDialog().setCanceledOnTouchOutside(false);
        progressBar = contentView.findViewById(R.id.pb_progress);
        progressText = contentView.findViewById(R.id.tv_progress);
        TextView titleView = contentView.findViewById(R.id.tv_title);
    }

    /**
     * 更新进度。
     *
     * @param progress 当前进度，介于0到1之间
     */
    public void updateProgress(final float progress) {
        // Does nothing until setupViews has found both views.
        if (progressBar != null && progressText != null) {

            // For progress 0.4567, percent is 45.67: the bar gets 45 after truncation and the text
            // shows the prefix followed by 45.7%. Values outside 0 to 1 are not clamped here.
            float percent = progress * 100F;
            progressBar.setProgress((int) percent);
            String prefix = this.context.getString(R.string.loading_so);
            progressText.setText(String.format("%s%.1f%%", prefix, percent));
        }
    }
}
