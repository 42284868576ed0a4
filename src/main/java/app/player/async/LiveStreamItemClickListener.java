package app.player.async;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.iptv.ui.LiveStream;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays the tapped live stream and moves the highlight to it.
 */
public final class LiveStreamItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public LiveStreamItemClickListener(VideoPlayerActivity vodPlayer) {
        this.activity = vodPlayer;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        int i2 = VideoPlayerActivity.REQUEST_CODE;
        VideoPlayerActivity vodPlayer = this.activity;
        Intrinsics.checkNotNullParameter(vodPlayer, "this$0");
        ArrayAdapter<LiveStream> arrayAdapter = vodPlayer.liveStreamAdapter;
        if (arrayAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamAdapter");
            throw null;
        }
        LiveStream liveStream = (LiveStream) arrayAdapter.getItem(i);
        // A null item still calls showChannel, with all four values null.
        vodPlayer.showChannel(liveStream != null ? liveStream.name : null, liveStream != null ? liveStream.streamIcon : null, liveStream != null ? liveStream.streamId : null, liveStream != null ? liveStream.url : null);
        LiveStreamAdapter liveStreamAdapter = vodPlayer.liveStreamAdapter;
        if (liveStreamAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamAdapter");
            throw null;
        }
        liveStreamAdapter.selectedPosition = i;
        // Redraws the list so the old row loses the highlight and the new row gains it.
        liveStreamAdapter.notifyDataSetChanged();
    }
}
