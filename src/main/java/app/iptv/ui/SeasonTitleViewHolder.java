package app.iptv.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonTitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    /**
     * Same lookup as SeasonViewHolder; ContentAdapter uses this holder for list type 4 on the same
     * item_seasons layout.
     */
    public SeasonTitleViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.textViewTitle);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
    }
}
