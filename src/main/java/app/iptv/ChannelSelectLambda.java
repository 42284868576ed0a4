package app.iptv;

import android.app.Activity;

import app.callbacks.LinkRequestCallback;
import app.core.AppUtils;
import app.iptv.data.IptvSession;
import app.iptv.model.ChannelItem;
import app.worker.DispatchTask;
import com.telridex.foxiptvplayer.fragment.TvFragment;

/**
 * One-argument callback. Kind 0 takes a clicked ChannelItem; any other kind takes a response body
 * string.
 */
public final class ChannelSelectLambda extends ga.g_2 implements fa.l_2 {
    public final TvFragment fragment;
    public final int kind;

    public ChannelSelectLambda(TvFragment tvFragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = tvFragment;
    }

    @Override
    public final Object b(Object p0) {
        w9.s_2 unit = w9.s_2.a;
        switch (this.kind) {
            case 0:
                ChannelItem channel = (ChannelItem) p0;
                q8.b_2.k(channel, "clickedChannel");
                AppUtils.sendCreateLinkRequest(IptvSession.baseUrl, IptvSession.token, channel.streamId, new LinkRequestCallback(this.fragment, channel, 4));
                // selectedChannel is assigned only after the link request has been issued.
                this.fragment.selectedChannel = channel;
                return unit;
            default:
                String string = (String) p0;
                q8.b_2.k(string, "responseBody");
                // The body is handed to the UI thread. When f() returns no activity, it is
                // dropped.
                Activity activity = this.fragment.f();
                if (activity != null) {
                    activity.runOnUiThread(new DispatchTask(string, this.fragment, 10));
                }
                return unit;
        }

    }
}
