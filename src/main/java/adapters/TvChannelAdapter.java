/*
 * Shows each ChannelItem of items as a row inflated from list_item_vod, with its logo loaded by
 * Glide and its name as the title. selectedPosition is the adapter's only changing state:
 * onBindViewHolder reads it to colour the title, and the ItemClickListener attached on each bind
 * (kind 5) handles a click. items is held by reference, so the caller's list is the one shown.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.ChannelItem;
import app.iptv.ui.ChannelViewHolder;
import app.iptv.ui.ItemClickListener;

import com.bumptech.glide.Glide;

import com.telridex.foxiptvplayer.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The Live TV channel grid: logo and name of each ChannelItem; the row at selectedPosition is drawn
 * yellow. A click selects the row and hands its channel to the listener.
 */
public final class TvChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {
    public final Context context;
    public final List items;
    public final Function1 listener;
    /**
     * -1 matches no position, so every title is white until a row is selected.
     */
    public int selectedPosition = -1;

    public TvChannelAdapter(Context context, List items, Function1 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_vod, parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        ChannelItem channel = (ChannelItem) this.items.get(position);
        Glide.with(this.context).load(channel.logo).placeholder(R.drawable.live_tv_128).error(R.drawable.live_tv_128).into(holder.imageView);
        holder.titleView.setText(channel.name);
        // Both colours are set on every bind because holders are recycled; with selectedPosition
        // 3, only the row at position 3 turns yellow.
        holder.titleView.setTextColor(position == this.selectedPosition ? Color.YELLOW : Color.WHITE);
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, channel, 5));
    }
}
