/*
 * Records value animators paired with state arrays and attaches one shared end listener to each.
 * When the animator held in runningAnimator finishes, the listener clears that reference. Entries
 * pile up in insertion order, and nothing here removes them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker
{
    public static class AnimatorEntry
    {
        public final ValueAnimator animator;
        public final int[] states;
        
        public AnimatorEntry(final int[] states, final ValueAnimator animator) {
            this.states = states;
            this.animator = animator;
        }
    }
    
    public final ArrayList<AnimatorEntry> entries;
    public final Animator.AnimatorListener listener;
    public AnimatorEntry current;
    public ValueAnimator runningAnimator;
    
    public AnimatorTracker() {
        this.entries = new ArrayList<AnimatorEntry>();
        this.current = null;
        this.runningAnimator = null;
        this.listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animator) {
                // The identity check means an older animator ending after another has taken over
                // as running leaves the newer reference intact.
                if (AnimatorTracker.this.runningAnimator == animator) {
                    AnimatorTracker.this.runningAnimator = null;
                }
            }
        };
    }
    
    public void track(final int[] array, final ValueAnimator valueAnimator) {
        valueAnimator.addListener(this.listener);
        this.entries.add(new AnimatorEntry(array, valueAnimator));
    }
}
