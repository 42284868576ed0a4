/*
 * Adapts MoviesFragment callbacks to a Kotlin one-argument function whose meaning depends on kind.
 * Kind 1 takes a response body string and hands it to a DispatchTask on the UI thread. Every other
 * kind takes a Channel and opens it through MoviesFragment.showVodItem.
 */
package app.iptv;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.util.Log;

import app.iptv.data.Channel;
import app.worker.DispatchTask;

public final class ChannelClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final MoviesFragment fragment;

    public ChannelClickHandler(MoviesFragment moviesFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = moviesFragment;
    }

    /**
     * Both branches do the same thing: reject a null channel, log it, then show it in the
     * fragment.
     */
    public final void onChannelClicked(Channel channel) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.showVodItem(this.fragment, channel);
                return;
            default:
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                Log.w("clickedChannel", ":" + channel);
                MoviesFragment.showVodItem(this.fragment, channel);
                return;
        }
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.onChannelClicked((Channel) argument);
                return unit;
            case 1:
                // The cast assumes callers of kind 1 pass a String; any other type fails here with
                // a ClassCastException.
                String responseBody = (String) argument;
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                Fragment fragment = this.fragment;
                Activity activity = fragment.getActivity();
                // When the fragment is detached, getActivity returns null and the response is
                // dropped without being posted.
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(responseBody, fragment, 8));
                }
                return unit;
            default:
                this.onChannelClicked((Channel) argument);
                return unit;
        }
    }
}
