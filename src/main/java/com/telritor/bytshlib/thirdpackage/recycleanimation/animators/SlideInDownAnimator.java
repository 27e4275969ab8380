package com.telritor.bytshlib.thirdpackage.recycleanimation.animators;

import android.view.animation.Interpolator;

import androidx.core.i.c0;
import androidx.core.i.g0;
import androidx.recyclerview.widget.RecyclerView;

public class SlideInDownAnimator extends BaseItemAnimator {

    public SlideInDownAnimator() {
    }

    public SlideInDownAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    protected void preAnimateAddImpl(RecyclerView.d0 holder) {
        c0.b1(holder.b, -holder.b.getHeight());
        c0.B0(holder.b, 0);
    }

    @Override
    protected void animateAddImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.p(0);
        animator.a(1);
        animator.h(getAddDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultAddVpaListener(holder));
        animator.l(getAddDelay(holder));
        animator.n();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.d0 holder) {
        g0 animator = c0.e(holder.b);
        animator.p(-holder.b.getHeight());
        animator.a(0);
        animator.h(getRemoveDuration());
        animator.i(mInterpolator);
        animator.j(new DefaultRemoveVpaListener(holder));
        animator.l(getRemoveDelay(holder));
        animator.n();
    }
}
