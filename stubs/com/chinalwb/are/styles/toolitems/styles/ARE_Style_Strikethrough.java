// Stand-in for the chinalwb rich-text editor (not served): strikes a range through, or clears it.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;

public class ARE_Style_Strikethrough implements IARE_Style {
    private boolean checked;

    /** The caller gives no image view and no updater: the style is switched by setChecked alone. */
    public ARE_Style_Strikethrough(AREditText editText, ImageView imageView, IARE_ToolItem_Updater updater) {
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        for (StrikethroughSpan old : editable.getSpans(start, end, StrikethroughSpan.class)) {
            editable.removeSpan(old);
        }
        if (checked) {
            editable.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
}
