// Stand-in for the chinalwb rich-text editor (not served): sets the text size of the editor's selection.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;

public class ARE_Style_FontSize {
    private final AREditText editText;

    /** The image view of the tool button may be null. */
    public ARE_Style_FontSize(AREditText editText, ImageView imageView) {
        this.editText = editText;
    }

    /** Size in dp, over the selection, and for text typed at its end. */
    public void onFontSizeChange(int size) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        for (AbsoluteSizeSpan old : text.getSpans(start, end, AbsoluteSizeSpan.class)) {
            if (text.getSpanStart(old) >= start && text.getSpanEnd(old) <= end) {
                text.removeSpan(old);
            }
        }
        text.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
}
