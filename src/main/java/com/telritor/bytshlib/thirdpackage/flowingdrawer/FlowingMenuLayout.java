/*
 * A plain FrameLayout that adds no behaviour beyond the two standard view constructors.
 */
package com.telritor.bytshlib.thirdpackage.flowingdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The menu panel of a FlowingDrawer. */
public class FlowingMenuLayout extends FrameLayout {
    public FlowingMenuLayout(Context context) {
        super(context);
    }

    public FlowingMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
