/*
 * When the expand animation ends, it turns the toolbar's scrolling back on, shows the tool row and
 * hides the expand button. Unlike the hide listener, it leaves the scroll position unchanged.
 */
package com.jaltavel.v1.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ToolbarShowAnimListener extends AnimatorListenerAdapter {
    final NoteDetailActivity activity;

    ToolbarShowAnimListener(NoteDetailActivity activity) { this.activity = activity; }

    @Override
    public void onAnimationEnd(Animator animator) {
        // These changes wait for the animation end, so the row stays as it was while the animation
        // plays.
        this.activity.binding.includeToolbar.rootView.setIsScrollEnable(true);
        this.activity.binding.includeToolbar.llContainer.setVisibility(View.VISIBLE);
        this.activity.binding.includeToolbar.imgExpand.setVisibility(View.GONE);
    }
}
