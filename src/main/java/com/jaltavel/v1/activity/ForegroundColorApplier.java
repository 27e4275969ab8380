package com.jaltavel.v1.activity;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.chinalwb.are.AREditText;
import com.jaltavel.v1.vo.ItemEntry;

/**
 * Colors the current selection with the picked entry's count value, used as the color int.
 */
class ForegroundColorApplier implements IOnClickCallback<ItemEntry> {
    final AREditText textEditor;

    ForegroundColorApplier(NoteDetailActivity activity, AREditText text) { this.textEditor = text; }

    @Override
    public void onClick(ItemEntry itemEntry) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(itemEntry.count);
        int selectionStart = this.textEditor.getSelectionStart();
        int selectionEnd = this.textEditor.getSelectionEnd();
        // SPAN_EXCLUSIVE_INCLUSIVE, so text typed at the end takes the color, and a bare
        // cursor with zero length is allowed.
        this.textEditor.getText().setSpan(foregroundColorSpan, selectionStart, selectionEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
