// Stand-in for FlycoDialog's com.flyco.animation.SlideEnter.SlideBottomEnter.
package com.flyco.animation.SlideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomEnter extends BaseAnimatorSet {
    @Override
    public void setAnimation(View view) {
        float from = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", from, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
    }
}
