/*
 * Animates RecyclerView item additions and removals by scaling each item view about its top edge.
 * An added item grows from nothing to full size, and a removed item shrinks to nothing toward its
 * top. The pre-animation hooks set the pivot and starting scale that the animate hooks move from.
 * Durations, per-holder start delays and end listeners come from BaseItemAnimator.
 */
package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleInTopAnimator extends BaseItemAnimator {

    public ScaleInTopAnimator() {
    }

    public ScaleInTopAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        // Pivot Y of 0 anchors the scale at the top edge, so growth runs downward. At scale 0 on
        // both axes the item stays invisible until animateAddImpl brings it back to 1.
        holder.itemView.setPivotY(0);
        ViewCompat.setScaleX(holder.itemView, 0f);
        ViewCompat.setScaleY(holder.itemView, 0f);
    }

    @Override
    protected void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        holder.itemView.setPivotY(0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        animator.scaleX(1);
        animator.scaleY(1);
        animator.setDuration(getAddDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultAddVpaListener(holder));
        animator.setStartDelay(getAddDelay(holder));
        animator.start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
        animator.scaleX(0);
        animator.scaleY(0);
        animator.setDuration(getRemoveDuration());
        animator.setInterpolator(mInterpolator);
        animator.setListener(new DefaultRemoveVpaListener(holder));
        animator.setStartDelay(getRemoveDelay(holder));
        animator.start();
    }
}
