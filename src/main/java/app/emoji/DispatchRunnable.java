/*
 * Turns a portal response into playback, with the job chosen by type. Each handled case parses the
 * response body in first as JSON, takes its "cmd" field and strips a leading "ffmpeg " to get a
 * link. Type 6 plays that link in a TV fragment, type 5 starts a VOD player activity from a series
 * fragment, and type 4 plays it in a video player activity only if its request tag is still
 * current. The meaning and cast of second and third depend on type, so a mismatch throws
 * ClassCastException from run.
 */
package app.emoji;

import android.content.Intent;
import android.util.Log;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import com.google.android.exoplayer2.ui.PlayerView;

import app.iptv.SeriesFragment;
import app.iptv.data.ChannelItem;
import app.iptv.data.PortalResponse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/** Runs one of several deferred tasks, chosen by {@link #type}, on its three captured values. */
public final class DispatchRunnable implements Runnable {
    /**
     * In every handled case this is the portal response body string.
     */
    public final Object first;

    /**
     * The TV fragment (6), the series fragment (5) or the request tag (4).
     */
    public final Object second;

    /**
     * The clicked channel (6), the episode name (5) or the video player activity (4).
     */
    public final Object third;

    /**
     * Only 4, 5 and 6 do anything in run.
     */
    public final int type;

    public DispatchRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Everything thrown in a case, such as the JSONException from getString when "cmd" is
        // missing, passes through sneakyThrow unchanged.
        try {
            // A type without a case here does nothing.
            switch (this.type) {
                case 6: {
                    String responseBody = (String) this.first;
                    TvFragment fragment = (TvFragment) this.second;
                    ChannelItem clickedChannel = (ChannelItem) this.third;
                    // A null result means the body could not be parsed, and the else branch only
                    // logs it.
                    JSONObject object = PortalResponse.parseJs(responseBody);
                    if (object != null) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        // removePrefix returns the string unchanged when the prefix is absent, so
                        // "ffmpeg abc" gives "abc" and "abc" stays "abc".
                        String link = StringsKt.removePrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        PlayerView playerView = fragment.playerView;
                        // A null playerView means the property was never set, so this throws
                        // rather than continuing.
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // The view is detached from its current player before startPlayback gets
                        // the new link.
                        playerView.setPlayer(null);
                        TvFragment.startPlayback(fragment, clickedChannel, link);
                    } else {
                        System.out.println("Failed to parse channel link.");
                    }
                    return;
                }
                case 5: {
                    String responseBody = (String) this.first;
                    SeriesFragment seriesFragment = (SeriesFragment) this.second;
                    String name = (String) this.third;
                    Log.w("getepisodeItemList", ":".concat(responseBody));
                    JSONObject object = PortalResponse.parseJs(responseBody);
                    if (object != null) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String link = StringsKt.removePrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        // The name is used as both id and title, and logo is always empty.
                        Intent intent = new Intent(seriesFragment.getContext(), VideoPlayerActivityVod.class);
                        intent.putExtra("id", name);
                        intent.putExtra("title", name);
                        intent.putExtra("url", link);
                        intent.putExtra("logo", "");
                        seriesFragment.startActivity(intent);
                        return;
                    }
                    System.out.println("Failed to parse channel link.");
                    return;
                }
                case 4: {
                    String responseBody = (String) this.first;
                    String requestTag = (String) this.second;
                    VideoPlayerActivity activity = (VideoPlayerActivity) this.third;
                    JSONObject object = PortalResponse.parseJs(responseBody);
                    // Identity check: only the most recent request may start playback
                    if (object != null && requestTag == activity.currentRequestTag) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String link = StringsKt.removePrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        PlayerView playerView = activity.playerView;
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        playerView.setPlayer(null);
                        VideoPlayerActivity.startPlayback(activity, link);
                    } else {
                        System.out.println("Failed to parse channel link.");
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, and the RuntimeException return type lets
        // run write throw before the call so the case is seen to end.
        throw (T) thrown;
    }
}
