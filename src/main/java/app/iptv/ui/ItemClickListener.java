package app.iptv.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.TvChannelAdapter;

/**
 * Click on a list row: the row becomes the selected one (both the old and the new row are redrawn)
 * and its item goes to the list's listener. Code 5 is a row of the channel grid or the movie grid.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    public final int code;

    public ItemClickListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, Object item, int code) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.code) {
            case 5: {
                if (this.adapter instanceof ChannelAdapter) {
                    ChannelAdapter movies = (ChannelAdapter) this.adapter;
                    int previous = movies.selectedPosition;
                    movies.selectedPosition = this.holder.getAdapterPosition();
                    movies.notifyItemChanged(previous);
                    movies.notifyItemChanged(movies.selectedPosition);
                    movies.listener.invoke(this.item);
                    return;
                }
                TvChannelAdapter channels = (TvChannelAdapter) this.adapter;
                int previous = channels.selectedPosition;
                channels.selectedPosition = this.holder.getAdapterPosition();
                channels.notifyItemChanged(previous);
                channels.notifyItemChanged(channels.selectedPosition);
                channels.listener.invoke(this.item);
                return;
            }
        }
    }
}
