package com.jaltavel.v1.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Reverses ToolbarHideAnimListener, but scrollX is left as is.
 */
class ToolbarShowAnimListener extends AnimatorListenerAdapter {
    final NoteDetailActivity activity;

    ToolbarShowAnimListener(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.binding.includeToolbar.rootView.setIsScrollEnable(true);
        this.activity.binding.includeToolbar.llContainer.setVisibility(0);
        this.activity.binding.includeToolbar.imgExpand.setVisibility(8);
    }
}
