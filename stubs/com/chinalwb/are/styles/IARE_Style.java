// Stand-in for the chinalwb rich-text editor (not served): a style that is switched on or off over a range.
package com.chinalwb.are.styles;

import android.text.Editable;

public interface IARE_Style {
    void setChecked(boolean checked);

    void applyStyle(Editable editable, int start, int end);
}
