/*
 * When the toolbar's collapse animation ends, it scrolls the toolbar back to its start, turns off
 * its scrolling, hides the tool row and shows the expand button.
 */
package com.jaltavel.v1.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToolbarHideAnimListener extends AnimatorListenerAdapter {
    final NoteDetailActivity activity;

    ToolbarHideAnimListener(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        // scrollX is reset to 0 here, so the row starts at its first tool when it is shown again.
        this.activity.binding.includeToolbar.rootView.setScrollX(0);
        this.activity.binding.includeToolbar.rootView.setIsScrollEnable(false);
        this.activity.binding.includeToolbar.llContainer.setVisibility(View.GONE);
        this.activity.binding.includeToolbar.imgExpand.setVisibility(View.VISIBLE);
    }
}
