/*
 * Holds the logo and title views of one channel row, looked up by id once per holder so binding
 * need not search the layout again. Construction throws if the layout lacks channel_image or
 * channel_title.
 */
package app.iptv.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public ChannelViewHolder(View view) {
        super(view);
        View image = view.findViewById(R.id.channel_image);
        Intrinsics.checkNotNullExpressionValue(image, "findViewById(...)");
        this.imageView = (ImageView) image;
        View title = view.findViewById(R.id.channel_title);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
    }
}
