/*
 * Holds the title view of one genre row. It attaches an ActionClickListener, carrying the adapter,
 * this holder and code 1, once per holder instead of once per bind.
 */
package app.iptv.ui;

import android.view.View;
import android.widget.TextView;

import app.player.async.ActionClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class GenreViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public GenreViewHolder(ContentAdapter contentAdapter, View view) {
        super(view);
        View title = view.findViewById(R.id.titleTextView);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
        view.setOnClickListener(new ActionClickListener(contentAdapter, this, 1));
    }
}
