// Stand-in for MPAndroidChart (not served by any registry here): easing option names taken by animateX/animateY.
package com.github.mikephil.charting.animation;

public class Easing {
    /** Easing curves; the stand-in does not animate, so the option is only accepted. */
    public enum EasingOption {
        Linear
    }

    /** Fraction of the animation done at time fraction t for the option (the identity for Linear). */
    public static float getValue(EasingOption option, float t) {
        return t;
    }
}
