// Stand-in for the chinalwb rich-text editor (not served): bitmap and emoji helpers.
package com.chinalwb.are;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.io.InputStream;

public class Util {
    /** The bitmap scaled to width with its aspect kept, or null for no bitmap. */
    public static Bitmap scaleBitmapToFitWidth(Bitmap bitmap, int width) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, Math.max(1, bitmap.getHeight() * width / bitmap.getWidth()), true);
    }

    /** An image span of the asset at assetPath, a square of imageSizeMode text lines; null when the asset cannot be read. */
    public static ImageSpan emojiSpan(AREditText editText, String assetPath) {
        try (InputStream in = editText.getContext().getAssets().open(assetPath)) {
            BitmapDrawable drawable = new BitmapDrawable(editText.getResources(), BitmapFactory.decodeStream(in));
            int side = editText.getLineHeight() * Math.max(1, editText.imageSizeMode);
            drawable.setBounds(0, 0, side, side);
            return new ImageSpan(drawable, assetPath);
        } catch (IOException e) {
            return null;
        }
    }
}
