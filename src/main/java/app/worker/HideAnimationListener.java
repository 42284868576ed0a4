/*
 * Responds to the end of a DecorActionBar animation, with the kind set at construction deciding
 * what happens. Kind 0 completes a hide: it resets translations, hides the container and clears
 * the running animator. It also runs any action-mode destruction that ActionModeImpl.finish
 * deferred, then asks the overlay to reapply insets. Every other kind only clears the animator and
 * requests a new layout.
 */
package app.worker;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import callbacks.CallbackAdapter;
import compat.InsetsSupport;
import compat.ViewSupport;
import mode.ModeCallback;

import java.util.WeakHashMap;

public final class HideAnimationListener extends CallbackAdapter {
    public final int kind;
    public final DecorActionBar actionBar;

    @Override
    public final void onFinished() {
        DecorActionBar decorHost = this.actionBar;
        switch (kind) {
            case 0:
                // The content view is moved back only when content animations were enabled, since
                // only then was it shifted.
                if (decorHost.contentAnimationsEnabled) {
                    View contentView = decorHost.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0f);
                        decorHost.container.setTranslationY(0f);
                    }
                }
                // Value 8 is View.GONE, so the container stops taking up space once hidden.
                decorHost.container.setVisibility(8);
                decorHost.container.setTransitioning(false);
                decorHost.currentAnimator = null;

                // The deferred destroy runs here, after the hide finishes. Both fields are then
                // cleared so it runs only once.
                ModeCallback callback = decorHost.deferredCallback;
                if (callback != null) {
                    callback.destroyMode(decorHost.deferredMode);
                    decorHost.deferredMode = null;
                    decorHost.deferredCallback = null;
                }

                ActionBarOverlayLayout overlayLayout = decorHost.overlayLayout;
                if (overlayLayout != null) {
                    WeakHashMap weakHashMap = ViewSupport.viewRegistry;
                    InsetsSupport.requestApplyInsets(overlayLayout);
                }
                break;
            default:
                decorHost.currentAnimator = null;
                decorHost.container.requestLayout();
                break;
        }
    }


    public HideAnimationListener(DecorActionBar host, int kind) {
        this.kind = kind;
        this.actionBar = host;
    }

}
