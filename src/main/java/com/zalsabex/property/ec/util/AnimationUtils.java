package com.zalsabex.property.ec.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View animations of the clock-in screens.
 */
public final class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * Makes the view blink (fade out and in, once a second) until its animation is cleared.
     */
    public static void startFlick(View view) {
        if (view == null) {
            return;
        }
        final Animation flick = new AlphaAnimation(1f, 0f);
        flick.setDuration(500);
        flick.setRepeatCount(Animation.INFINITE);
        flick.setRepeatMode(Animation.REVERSE);
        view.startAnimation(flick);
    }
}
