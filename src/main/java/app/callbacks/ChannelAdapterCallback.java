/*
 * Function1 that holds a server address and credentials for XtreamClient, together with the
 * TvFragment that plays. invoke records the channel as selected, builds its live stream URL and
 * starts playback through TvFragment.startPlayback.
 */
package app.callbacks;

import app.iptv.data.ChannelItem;
import app.xtream.XtreamClient;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Click on a channel of an Xtream account: it becomes the selected channel and its live stream
 * plays in the Live TV preview.
 */
public final class ChannelAdapterCallback extends Lambda implements Function1 {
    public final String serverUrl;
    public final String username;
    public final String password;
    public final TvFragment fragment;
    public final int kind;

    public ChannelAdapterCallback(String serverUrl, String username, String password, TvFragment fragment, int kind) {
        super(1);
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        ChannelItem channel = (ChannelItem) item;
        // This is set before playback starts, so the fragment already holds the new channel when
        // startPlayback runs.
        this.fragment.selectedChannel = channel;
        // Only streamId comes from the channel; the stream type is fixed to "live" and the
        // extension to "ts".
        String streamUrl = XtreamClient.streamUrl(this.serverUrl, "live", this.username, this.password, channel.streamId, "ts");
        TvFragment.startPlayback(this.fragment, channel, streamUrl);
        return Unit.INSTANCE;
    }
}
