/*
 * Adapts a ValueAnimator duration-scale change listener to an
 * AnimationHandler.DurationScaleChangeListener33, passing each new scale value, with the stored
 * listener, to that type's static a method.
 */
package app.anim2;

import android.animation.ValueAnimator;

import androidx.dynamicanimation.animation.AnimationHandler;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final AnimationHandler.DurationScaleChangeListener33 listener;

    public DurationScaleListener(AnimationHandler.DurationScaleChangeListener33 listener) {
        this.listener = listener;
    }

    @Override
    public final void onChanged(float f) {
        AnimationHandler.DurationScaleChangeListener33.a(this.listener, f);
    }
}
