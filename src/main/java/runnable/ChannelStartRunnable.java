/*
 * Runs as a completion handler that receives the job's failure cause, ignores it, and branches on
 * the first saved account. The portal branch does not play anything itself. It stores a request
 * tag on the activity and hands the answer to DispatchRunnable on the UI thread, so a later
 * channel start that overwrites the tag makes an earlier answer stale.
 */
package runnable;

import app.core.AppUtils;
import app.emoji.DispatchRunnable;
import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import app.xtream.XtreamClient;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Starts a channel of the live player once its saved accounts are loaded (kind 2, run when
 * accountsLoadJob completes). An Xtream account (non-empty password) plays the channel's live URL;
 * a portal account asks the portal for a link to the channel's cmd, and DispatchRunnable (kind 4)
 * plays the answer on the UI thread if this channel is still the one asked for.
 */
public final class ChannelStartRunnable implements Function1<Throwable, Unit> {
    public final VideoPlayerActivity activity;
    public final String streamId;
    public final String url;
    public final int kind;

    public ChannelStartRunnable(VideoPlayerActivity activity, String streamId, String url, int kind) {
        this.activity = activity;
        this.streamId = streamId;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        // Only the first account is used, so accounts must hold at least one UserInfo by the time
        // the job completes.
        UserInfo user = (UserInfo) this.activity.accounts.get(0);
        // An empty password selects the portal branch. Portal accounts are saved with the portal's
        // identifier as the username and an empty password.
        if (user.password.length() > 0) {
            VideoPlayerActivity.startPlayback(this.activity, XtreamClient.streamUrl(user.url, "live", user.username, user.password, this.streamId, "ts"));
        } else {
            // The tag is captured in a local before the asynchronous call, so the callback carries
            // this request's id even after currentRequestTag changes. For example, starting 101
            // and then 102 leaves 101's answer with tag 101, which no longer matches.
            String requestTag = this.streamId;
            this.activity.currentRequestTag = requestTag;
            AppUtils.sendCreateLinkRequest(IptvSession.baseUrl, IptvSession.macAddress, this.url, body -> {
                this.activity.runOnUiThread(new DispatchRunnable(body, requestTag, this.activity, 4));
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
