package com.jaltavel.v1.activity;

import android.content.Intent;

import com.telritor.bytshlib.callback.IOnClickCallback;

/**
 * Opens a document chooser limited to the picked types ("a|b" for the old and new Office
 * formats); the chosen file comes back through onActivityResult with request code 4.
 */
class PdfMenuHandler implements IOnClickCallback<String> {
    final NoteDetailActivity activity;

    PdfMenuHandler(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onClick(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeType.split("\\|"));
        intent.setType("*/*");
        this.activity.startActivityForResult(Intent.createChooser(intent, ""), 4);
    }
}
