/*
 * Forms a loop with AnimatedImageView: when the view's animation ends, this listener calls
 * startAnimations on the same view, which starts the next drift. Animator also calls
 * onAnimationEnd after cancel, so the loop continues after a cancel too unless this listener is
 * removed first.
 */
package m;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.telridex.foxiptvplayer.utils.AnimatedImageView;

/** AnimatedImageView's animation listener (kind 3): when a drift ends, a new one starts. */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final AnimatedImageView view;

    public AnimatorEndListener(int kind, AnimatedImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.startAnimations();
    }
}
