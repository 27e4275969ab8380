/*
 * Focuses the activity's current editor, puts the cursor at its selection end and forces the soft
 * keyboard open.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.chinalwb.are.AREditText;

class ShowKeyboardRunnable implements Runnable {
    final NoteDetailActivity activity;

    ShowKeyboardRunnable(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // An empty editor is given setText("") while the editor's monitor is stopped; the monitor
        // is started again before the cursor is placed.
        AREditText.stopMonitor();
        if (this.activity.currentEditText.getText().length() == 0) {
            this.activity.currentEditText.setText("");
        }
        AREditText.startMonitor();
        AREditText editText = this.activity.currentEditText;
        int selectionEnd = editText.getSelectionEnd();
        // getSelectionEnd returns -1 when the editor has no selection, and setSelection(-1) would
        // throw, so it is clamped to 0.
        if (selectionEnd < 0) {
            selectionEnd = 0;
        }
        editText.setSelection(selectionEnd);
        this.activity.currentEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // SHOW_FORCED asks for the keyboard even in cases where an implicit show request would
            // be ignored.
            inputMethodManager.showSoftInput(this.activity.currentEditText, InputMethodManager.SHOW_FORCED);
        }
    }
}
