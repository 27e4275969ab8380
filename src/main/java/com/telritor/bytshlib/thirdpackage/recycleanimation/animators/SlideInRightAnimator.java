package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.i.c0;
import androidx.core.i.g0;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInRightAnimator extends BaseItemAnimator {

    public SlideInRightAnimator() {
    }

    public SlideInRightAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.d0 holder) {
        c0.a1(holder.b, holder.b.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.o(0);
        animator.h(getAddDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultAddVpaListener(holder));
        animator.l(getAddDelay(holder));
        animator.n();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.o(holder.b.getRootView().getWidth());
        animator.h(getRemoveDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultRemoveVpaListener(holder));
        animator.l(getRemoveDelay(holder));
        animator.n();
    }
}
