/*
 * Caches the title, number, duration and image views of one episode row. It finds them by id in
 * item_episode, the layout ContentAdapter inflates for list types 0 and 1. Each lookup is checked,
 * so a layout missing any of the four ids throws during construction instead of leaving a null
 * field that would fail later, during binding.
 */
package app.iptv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView numberView;
    public final TextView durationView;
    public final ImageView imageView;

    public EpisodeViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.textViewTitle);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
        View number = view.findViewById(R.id.textViewNumber);
        Intrinsics.checkNotNullExpressionValue(number, "findViewById(...)");
        this.numberView = (TextView) number;
        View duration = view.findViewById(R.id.textViewDuration);
        Intrinsics.checkNotNullExpressionValue(duration, "findViewById(...)");
        this.durationView = (TextView) duration;
        View image = view.findViewById(R.id.episode_image);
        Intrinsics.checkNotNullExpressionValue(image, "findViewById(...)");
        this.imageView = (ImageView) image;
    }
}
