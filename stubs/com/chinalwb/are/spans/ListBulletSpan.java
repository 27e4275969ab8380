// Stand-in for the chinalwb rich-text editor (not served): the bullet in front of a bullet list paragraph.
package com.chinalwb.are.spans;

import android.content.res.Resources;
import android.text.style.BulletSpan;

public class ListBulletSpan extends BulletSpan {
    public ListBulletSpan() {
        super((int) (12 * Resources.getSystem().getDisplayMetrics().density));
    }
}
