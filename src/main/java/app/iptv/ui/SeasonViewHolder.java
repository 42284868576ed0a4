package app.iptv.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    /**
     * item_seasons must contain a TextView with id textViewTitle; ContentAdapter inflates it for
     * list type 3.
     */
    public SeasonViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.textViewTitle);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleView = (TextView) title;
    }
}
