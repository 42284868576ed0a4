/*
 * Backs the live stream list. Each row shows the stream name and an icon loaded by Glide; the row
 * at selectedPosition is drawn yellow at 15 sp, and all other rows are white at 13 sp.
 */
package app.player.async;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.iptv.ui.LiveStream;

import com.bumptech.glide.Glide;
import com.telridex.foxiptvplayer.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStreamAdapter extends ArrayAdapter<LiveStream> {
    // Position of the highlighted stream
    public int selectedPosition;

    public LiveStreamAdapter(Context context, int resource, List<LiveStream> streams) {
        super(context, resource, streams);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates only when the ListView has no row to recycle.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_live_stream, parent, false);
        }
        LiveStream liveStream = getItem(position);
        Intrinsics.checkNotNull(view);
        TextView nameView = (TextView) view.findViewById(R.id.streamNameTextView);
        ImageView iconView = (ImageView) view.findViewById(R.id.streamIconImageView);
        nameView.setText(liveStream != null ? liveStream.name : null);
        // live_tv_128 serves both as the placeholder while loading and as the error image, so a
        // missing or failed icon shows it.
        Glide.with(getContext()).load(liveStream != null ? liveStream.streamIcon : null).placeholder(R.drawable.live_tv_128).error(R.drawable.live_tv_128).into(iconView);
        float textSize = 13.0f;
        // A recycled row keeps its last color and size, so both branches set the color and the
        // size is applied every time.
        if (position == this.selectedPosition) {
            nameView.setTextColor(Color.YELLOW);
            textSize = 15.0f;
        } else {
            nameView.setTextColor(Color.WHITE);
        }
        nameView.setTextSize(textSize);
        return view;
    }
}
