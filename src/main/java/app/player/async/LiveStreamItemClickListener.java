/*
 * Handles a tap on a live stream row. It passes that stream's name, icon, id and URL to the
 * activity's showChannel, then moves the list highlight to the tapped position. It throws
 * UninitializedPropertyAccessException if the activity has not set liveStreamAdapter.
 */
package app.player.async;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.iptv.ui.LiveStream;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamItemClickListener implements AdapterView.OnItemClickListener {
    public final VideoPlayerActivity activity;

    public LiveStreamItemClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayAdapter<LiveStream> adapter = activity.liveStreamAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamAdapter");
            throw null;
        }
        LiveStream liveStream = adapter.getItem(position);
        // A null item still calls showChannel, with all four values null.
        activity.showChannel(liveStream != null ? liveStream.name : null, liveStream != null ? liveStream.streamIcon : null, liveStream != null ? liveStream.streamId : null, liveStream != null ? liveStream.url : null);
        LiveStreamAdapter liveStreamAdapter = activity.liveStreamAdapter;
        if (liveStreamAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("liveStreamAdapter");
            throw null;
        }
        liveStreamAdapter.selectedPosition = position;
        // notifyDataSetChanged redraws every visible row, so getView clears the old highlight and
        // draws the new one.
        liveStreamAdapter.notifyDataSetChanged();
    }
}
