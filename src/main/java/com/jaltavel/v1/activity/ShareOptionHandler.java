/*
 * Shares the open note in one of three forms, chosen by a type string. "text" sends plain text
 * built from the editor blocks. "image" sends a screenshot, and "pdf" sends a one-page PDF made
 * from that screenshot. Both image and PDF run through the activity's takeScreenshot callback. The
 * PDF path shows a progress dialog, closes it in the export callback, and then passes the file
 * path to shareImage. Any other type does nothing.
 */
package com.jaltavel.v1.activity;

import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.utility.PdfUtils;
import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.PdfFile;

import java.util.ArrayList;

import tidynotes.notes.notepad.notebook.note.checklist.R;

class ShareOptionHandler implements IOnClickCallback<String> {
    final NoteDetailActivity activity;

    ShareOptionHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(String shareType) {
        if ("text".equals(shareType)) {
            EventLogger.logEvent("NOTE_SHARE_CLICK_TEXT");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.activity.binding.llContainer.getChildCount(); i++) {
                View childAt = this.activity.binding.llContainer.getChildAt(i);
                // Only blocks tagged "type_edittext" add text, and each adds a trailing newline.
                // Two blocks "a" and "b" give "a\nb\n"; blocks with other tags are skipped.
                if ("type_edittext".equals(childAt.getTag())) {
                    sb.append(((AREditText) childAt.findViewById(R.id.arEditText)).getText().toString());
                    sb.append("\n");
                }
            }
            this.activity.shareText(sb.toString());
        } else if ("image".equals(shareType)) {
            EventLogger.logEvent("NOTE_SHARE_CLICK_IMAGE");
            this.activity.takeScreenshot(new IOnClickCallback<String>() {
                @Override
                public void onClick(String imagePath) {
                    ShareOptionHandler.this.activity.shareImage(imagePath);
                }
            });
        } else if ("pdf".equals(shareType)) {
            EventLogger.logEvent("NOTE_SHARE_CLICK_PDF");
            // The dialog opens before capture starts, and the only close call is in onExported.
            this.activity.mProgressDlg.showDialog();
            this.activity.takeScreenshot(new IOnClickCallback<String>() {
                @Override
                public void onClick(String imagePath) {
                    ArrayList<ImageFile> images = new ArrayList<>();
                    ImageFile imageFile = new ImageFile();
                    imageFile.imagePath = imagePath;
                    images.add(imageFile);
                    PdfFile pdfFile = new PdfFile();
                    // The current time in milliseconds becomes the file name, so each export gets
                    // a fresh name unless two run in the same millisecond.
                    pdfFile.fileName = "" + System.currentTimeMillis();
                    PdfUtils.createPdf(ShareOptionHandler.this.activity.mCtx, pdfFile, images, false).export("", true, true, new PdfUtils.PdfExportCallback() {
                        @Override
                        public void onExported(String pdfPath) {
                            ShareOptionHandler.this.activity.mProgressDlg.closeProgressDlg();
                            // The PDF path is passed to the same shareImage method used for the
                            // image option.
                            ShareOptionHandler.this.activity.shareImage(pdfPath);
                        }
                    });
                }
            });
        }
    }
}
