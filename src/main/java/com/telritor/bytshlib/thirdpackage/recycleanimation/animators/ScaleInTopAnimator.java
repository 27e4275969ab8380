package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.i.c0;
import androidx.core.i.g0;
import androidx.recyclerview.widget.RecyclerView;

public class ScaleInTopAnimator extends BaseItemAnimator {

    public ScaleInTopAnimator() {
    }

    public ScaleInTopAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.d0 holder) {
        holder.b.setPivotY(0);
        c0.U0(holder.b, 0f);
        c0.V0(holder.b, 0f);
    }

    @Override
    protected void preAnimateRemoveImpl(final RecyclerView.d0 holder) {
        holder.b.setPivotY(0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.f(1);
        animator.g(1);
        animator.h(getAddDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultAddVpaListener(holder));
        animator.l(getAddDelay(holder));
        animator.n();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.f(0);
        animator.g(0);
        animator.h(getRemoveDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultRemoveVpaListener(holder));
        animator.l(getRemoveDelay(holder));
        animator.n();
    }
}
