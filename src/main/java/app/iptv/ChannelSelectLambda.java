/*
 * Runs one of two actions for the TV fragment, chosen by kind. Kind 0 takes a clicked ChannelItem,
 * sends a create-link request for its url with IptvSession's baseUrl and macAddress, and records
 * the channel as selectedChannel. Any other kind takes a response body and passes it to a
 * DispatchTask tagged 10 on the UI thread.
 */
package app.iptv;

import android.app.Activity;

import app.callbacks.LinkRequestCallback;
import app.core.AppUtils;
import app.iptv.data.IptvSession;
import app.iptv.data.ChannelItem;
import app.worker.DispatchTask;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelSelectLambda extends Lambda implements Function1 {
    public final TvFragment fragment;
    /**
     * Picks the branch in invoke. 0 expects a ChannelItem argument and any other value a String,
     * so a mismatched argument throws ClassCastException.
     */
    public final int kind;

    public ChannelSelectLambda(TvFragment tvFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = tvFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ChannelItem channel = (ChannelItem) argument;
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                AppUtils.sendCreateLinkRequest(IptvSession.baseUrl, IptvSession.macAddress, channel.url, new LinkRequestCallback(this.fragment, channel, 4));
                // Set after sendCreateLinkRequest returns, so selectedChannel names this channel
                // from then on, whatever the LinkRequestCallback later receives.
                this.fragment.selectedChannel = channel;
                return unit;
            default:
                String responseBody = (String) argument;
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                // The body is handed to the UI thread. When getActivity() returns no activity, it is
                // dropped.
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(responseBody, this.fragment, 10));
                }
                return unit;
        }

    }
}
