package com.jaltavel.v1.activity;

import android.view.inputmethod.InputMethodManager;

import com.chinalwb.are.AREditText;

class ShowKeyboardRunnable implements Runnable {
    final NoteDetailActivity activity;

    ShowKeyboardRunnable(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        AREditText.stopMonitor();
        // Empty text is set again to "" between the two AREditText calls around it.
        if (this.activity.currentEditText.getText().length() == 0) {
            this.activity.currentEditText.setText("");
        }
        AREditText.startMonitor();
        AREditText aREditText = this.activity.currentEditText;
        int selectionEnd = aREditText.getSelectionEnd();
        // getSelectionEnd gives -1 without a selection, which setSelection would reject, so it is
        // clamped to 0.
        if (selectionEnd < 0) {
            selectionEnd = 0;
        }
        aREditText.setSelection(selectionEnd);
        // Focus comes first because showSoftInput acts on the focused view.
        this.activity.currentEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        if (inputMethodManager != null) {
            // 2 is SHOW_FORCED.
            inputMethodManager.showSoftInput(this.activity.currentEditText, 2);
        }
    }
}
