/*
 * Applies a background highlight color to the current text selection of one rich-text editor when
 * a color entry is clicked.
 */
package com.jaltavel.v1.activity;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.vo.ItemEntry;

class BackgroundColorApplier implements IOnClickCallback<ItemEntry> {
    final AREditText textEditor;

    BackgroundColorApplier(NoteDetailActivity activity, AREditText text) { this.textEditor = text; }

    @Override
    public void onClick(ItemEntry itemEntry) {
        // The entry's count field is used directly as the ARGB color int of the span.
        BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(itemEntry.count);
        // Start and end are read separately; with no range selected they are equal and the span
        // has zero length.
        int selectionStart = this.textEditor.getSelectionStart();
        int selectionEnd = this.textEditor.getSelectionEnd();
        // SPAN_EXCLUSIVE_INCLUSIVE, so text typed right after the selection keeps the
        // highlight.
        this.textEditor.getText().setSpan(backgroundColorSpan, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
