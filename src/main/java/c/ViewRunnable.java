/*
 * A Runnable that, when run, calls startAnimations() on the view it was given, on whatever thread
 * runs it.
 */
package c;

import com.telridex.foxiptvplayer.utils.AnimatedImageView;

/** Posted by AnimatedImageView once it is attached (kind 11): starts its drift animation. */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final AnimatedImageView view;

    public ViewRunnable(int kind, AnimatedImageView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.startAnimations();
    }
}
