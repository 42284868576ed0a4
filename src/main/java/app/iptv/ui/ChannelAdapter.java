/*
 * Shows a list of Channel rows in a RecyclerView, each with a logo loaded by Glide and a title.
 * onCreateViewHolder inflates list_item_vod into a ChannelViewHolder. onBindViewHolder then fills
 * that holder from items, colours the row at selectedPosition yellow and attaches an
 * ItemClickListener carrying this adapter, the holder, the channel and code 5.
 */
package app.iptv.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.Channel;

import com.bumptech.glide.Glide;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> implements Serializable {
    public final Context context;
    public final List items;
    public final Function1 listener;
    /**
     * Index of the highlighted row. -1 matches no adapter position, so every title starts white.
     */
    public int selectedPosition;

    public ChannelAdapter(Context context, List items, Function1 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        // The list is raw, so each element must be a Channel or this cast throws
        // ClassCastException.
        Channel channel = (Channel) this.items.get(position);
        boolean isSelected = position == this.selectedPosition;
        // The same live_tv_128 drawable shows while the logo loads and also when loading fails, so
        // a row always has an image.
        Glide.with(this.context).load(channel.image).placeholder(R.drawable.live_tv_128).error(R.drawable.live_tv_128).into(holder.imageView);
        holder.titleView.setText(channel.title);
        holder.titleView.setTextColor(isSelected ? Color.YELLOW : Color.WHITE);
        // A new listener is built on every bind because a recycled holder may now be showing a
        // different channel.
        ItemClickListener itemClickListener = new ItemClickListener(this, holder, channel, 5);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.list_item_vod, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new ChannelViewHolder(itemView);
    }
}
