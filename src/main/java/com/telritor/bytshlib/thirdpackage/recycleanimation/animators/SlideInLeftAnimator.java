/*
 * Animates RecyclerView item additions and removals by sliding each item horizontally from or to
 * the left, with no fade. Additions start one root-view width to the left and slide to their slot,
 * and removals slide that distance left out of sight. Using the root view's width rather than the
 * item's keeps even a narrow item fully outside the window.
 */
package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator() {
    }

    public SlideInLeftAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        animator.translationX(0);
        animator.setDuration(getAddDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultAddVpaListener(holder));
        animator.setStartDelay(getAddDelay(holder));
        animator.start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        // No pre-remove hook is needed because the removal starts from the item's current
        // translation.
        animator.translationX(-holder.itemView.getRootView().getWidth());
        animator.setDuration(getRemoveDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultRemoveVpaListener(holder));
        animator.setStartDelay(getRemoveDelay(holder));
        animator.start();
    }
}
