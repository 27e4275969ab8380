// Stand-in for the chinalwb rich-text editor (not served): puts emoji images from the assets into the text.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;

public class ARE_Style_Image {
    private final AREditText editText;

    /** The image view of the tool button may be null. */
    public ARE_Style_Image(AREditText editText, ImageView imageView) {
        this.editText = editText;
    }

    /** Replaces start..end with the image of the asset at assetPath. */
    public void insertEmoji(String assetPath, int start, int end) {
        ImageSpan span = Util.emojiSpan(editText, assetPath);
        if (span == null) {
            return;
        }
        SpannableString emoji = new SpannableString(" ");
        emoji.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.getText().replace(start, end, emoji);
    }
}
