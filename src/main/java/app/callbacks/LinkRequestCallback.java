/*
 * Function1 that receives the raw create_link answer as body. invoke posts a kind 6
 * DispatchRunnable carrying the body, fragment and clicked channel to the UI thread, and always
 * returns Unit.
 */
package app.callbacks;

import android.app.Activity;

import app.emoji.DispatchRunnable;
import app.iptv.data.ChannelItem;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the portal's create_link answer for a clicked channel and hands it to the UI thread,
 * where DispatchRunnable plays the link it carries in the Live TV preview.
 */
public final class LinkRequestCallback extends Lambda implements Function1 {
    public final TvFragment fragment;
    public final ChannelItem channel;
    public final int kind;

    public LinkRequestCallback(TvFragment fragment, ChannelItem channel, int kind) {
        super(1);
        this.fragment = fragment;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object body) {
        Activity activity = this.fragment.getActivity();
        // With no activity, the answer is dropped and nothing plays.
        if (activity != null) {
            // body is passed on uncast, as whatever object the request delivered.
            activity.runOnUiThread(new DispatchRunnable(body, this.fragment, this.channel, 6));
        }
        return Unit.INSTANCE;
    }
}
