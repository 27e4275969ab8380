/*
 * Animates RecyclerView item additions and removals by sliding each item vertically by its own
 * height below its slot while fading it. Additions rise into place from transparent to opaque, and
 * removals sink and fade out. The pre-add hook sets the downward offset and zero alpha that
 * animateAddImpl returns to zero offset and full alpha.
 */
package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInUpAnimator extends BaseItemAnimator {

    public SlideInUpAnimator() {
    }

    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        animator.translationY(0);
        animator.alpha(1);
        animator.setDuration(getAddDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultAddVpaListener(holder));
        animator.setStartDelay(getAddDelay(holder));
        animator.start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        // Removal targets one item height below the current slot, e.g. +120 px for a 120 px item.
        // An unmeasured view of height 0 only fades.
        animator.translationY(holder.itemView.getHeight());
        animator.alpha(0);
        animator.setDuration(getRemoveDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultRemoveVpaListener(holder));
        animator.setStartDelay(getRemoveDelay(holder));
        animator.start();
    }
}
