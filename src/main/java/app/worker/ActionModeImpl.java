/*
 * Implements a contextual action mode on top of a DecorActionBar. Title, subtitle, custom view and
 * the title-optional flag are read from and written to the decor's context view. The mode owns an
 * ActionMenu whose callbacks come back to this object, and item clicks, menu preparation and
 * teardown are passed to the ModeCallback. The mode counts as live only while decor.actionMode
 * points to it. finish clears that pointer, so later invalidate calls return early, and it nulls
 * the callback, so later menu changes are ignored.
 */
package app.worker;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import menu.ActionMenu;
import menu.MenuCallback;
import mode.BaseActionMode;
import mode.ModeCallback;
import mode.ModeMenuInflater;
import overflow.OverflowPresenter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements MenuCallback {
    /**
     * Held weakly so the mode does not keep a view alive after the context view lets it go. It is
     * null until setCustomView is first called.
     */
    public WeakReference customViewRef;
    public final DecorActionBar decor;
    public final ActionMenu menu;
    public final Context context;
    /**
     * Becomes null once finish runs; onMenuChanged checks for that before doing any work.
     */
    public ModeCallback callback;

    @Override
    public final boolean onItemSelected(ActionMenu menuBuilder, MenuItem item) {
        // Read into a local so a single value is checked and used. With no callback the click
        // counts as not handled.
        ModeCallback callback = this.callback;
        if (callback != null) {
            return callback.onItemClicked(this, item);
        }
        return false;
    }

    @Override
    public final CharSequence getTitle() {
        return decor.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return decor.contextView.getSubtitle();
    }

    @Override
    public final void finish() {
        DecorActionBar decorHost = decor;
        // A stale mode, one the decor has already replaced or finished, must not tear down the
        // decor's current mode.
        if (decorHost.actionMode != this) {
            return;
        }

        // When destruction is deferred, the mode and callback are parked on the decor.
        // HideAnimationListener kind 0 later calls destroyMode with them once the hide animation
        // finishes.
        if (decorHost.deferredDestroy) {
            decorHost.deferredMode = this;
            decorHost.deferredCallback = callback;
        } else {
            callback.destroyMode(this);
        }

        callback = null;
        // The callback is released before the bar animates out, so menu changes that arrive during
        // the animation do nothing.
        decorHost.animateToMode(false);
        ActionBarContextView contextView = decorHost.contextView;
        if (contextView.Q == null) {
            contextView.e();
        }
        // Restores the decor's own hide-on-content-scroll setting after the mode ends.
        decorHost.overlayLayout.setHideOnContentScrollEnabled(decorHost.hideOnContentScroll);
        // Cleared last, after all teardown steps, so that invalidate stays active until the end of
        // finish.
        decorHost.actionMode = null;
    }

    @Override
    public final View getCustomView() {
        Reference reference = customViewRef;
        if (reference != null) {
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final Menu getMenu() {
        return menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call creates a fresh inflater bound to the mode's context; none is cached.
        return new ModeMenuInflater(context);
    }

    @Override
    public final boolean isTitleOptional() {
        return decor.contextView.b0;
    }

    @Override
    public final void setCustomView(View view) {
        decor.contextView.setCustomView(view);
        customViewRef = new WeakReference(view);
    }

    @Override
    public final void setSubtitle(int resId) {
        // The string is resolved through the decor's context, not through the mode's own context
        // field.
        setSubtitle(decor.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence sequence) {
        decor.contextView.setSubtitle(sequence);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(decor.context.getResources().getString(resId));
    }

    @Override
    public final void setTitle(CharSequence sequence) {
        decor.contextView.setTitle(sequence);
    }

    @Override
    public final void setTitleOptional(boolean z) {
        // Saves the hint in the base class as well as passing it to the view.
        titleOptionalHint = z;
        decor.contextView.setTitleOptional(z);
    }

    @Override
    public final void invalidate() {
        if (decor.actionMode != this) {
            return;
        }
        ActionMenu menuBuilder = menu;
        // Updates are suspended so that all of prepareMenu's edits land as one batch. The finally
        // block resumes them even if prepareMenu throws.
        menuBuilder.suspendUpdates();
        try {
            callback.prepareMenu(this, menuBuilder);
        } finally {
            menuBuilder.resumeUpdates();
        }
    }

    @Override
    public final void onMenuChanged(ActionMenu menuBuilder) {
        if (callback == null) {
            return;
        }

        // Runs the callback's prepareMenu again so the menu reflects the change.
        invalidate();
        OverflowPresenter popup = decor.contextView.J;
        if (popup != null) {
            popup.showOverflow();
        }
    }

    /**
     * The callback must be an ActionModeCallbackAdapter, which the assignment to the ModeCallback
     * field requires to be a ModeCallback subtype.
     */
    public ActionModeImpl(DecorActionBar decor, Context context, ActionModeCallbackAdapter callback) {
        this.decor = decor;
        this.context = context;
        this.callback = callback;
        ActionMenu menuBuilder = new ActionMenu(context);
        // New items default to show-as-action value 1 unless an item sets its own.
        menuBuilder.defaultShowAsAction = 1;
        menu = menuBuilder;
        // Registers this mode with the menu, which is how onItemSelected and onMenuChanged are
        // reached.
        menu.callback = this;
    }
}
