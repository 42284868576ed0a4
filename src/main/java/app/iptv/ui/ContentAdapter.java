package app.iptv.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * One adapter class serves five lists. listType is fixed by the constructor and picks the row
 * layout, holder class and item class for every row of this instance.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which kind of list this adapter shows (0..4)
    public final int listType;
    /**
     * Items are cast according to listType when bound: 0 and 1 hold Episode, 2 Genre, 3
     * EpisodeItem, 4 Seasons. An item of another kind throws ClassCastException.
     */
    public List items;
    public final Object listener;
    /**
     * -1 matches no adapter position, so no row is highlighted until a selection is set.
     */
    public int selectedPosition;

    // Constructor for the genre list
    public ContentAdapter(List items, Function3 listener) {
        // Only the genre list rejects a null list here. The other constructors accept null, which
        // then fails as soon as the row count is read.
        Intrinsics.checkNotNullParameter(items, "genres");
        this.listType = 2;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        // Every list type counts the whole list, so items must be non-null.
        return switch (listType) {
            case 0 -> items.size();
            case 1 -> items.size();
            case 2 -> items.size();
            case 3 -> items.size();
            default -> items.size();
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type RecyclerView supplies is not consulted: every row of an instance gets the
        // same holder. Types 0 and 1 share item_episode, and 3 and 4 share item_seasons; within
        // each pair only the holder class differs.
        switch (listType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_episode, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new EpisodeViewHolder(itemView);
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_episode, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new EpisodeViewHolder(itemView);
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_genre, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new GenreViewHolder(this, itemView);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_seasons, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new SeasonViewHolder(itemView);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_seasons, parent, false);
                Intrinsics.checkNotNull(itemView);
                return new SeasonTitleViewHolder(itemView);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int listType = this.listType;
        // Each branch casts the holder to the class onCreateViewHolder creates for the same
        // listType, so the two switches must stay in step.
        switch (listType) {
            case 2: {
                // No click listener is set for genre rows here; GenreViewHolder registers one once
                // when it is created.
                GenreViewHolder chGroupsViewHolder = (GenreViewHolder) holder;
                Genre group = (Genre) items.get(position);
                boolean isSelected = (position == selectedPosition);
                // A null item throws NullPointerException here, before its title is read.
                Intrinsics.checkNotNullParameter(group, "genre");

                TextView textView = chGroupsViewHolder.titleView;
                textView.setText(group.title);

                textView.setTextColor(isSelected ? Color.YELLOW : Color.WHITE);
                // A TextView with MARQUEE ellipsize scrolls only while selected, so only the
                // highlighted genre scrolls.
                textView.setSelected(isSelected);

                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee scrolling works only on single-line text.
                textView.setSingleLine(true);
                textView.setMarqueeRepeatLimit(-1); // Marquee repeats indefinitely
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
            } break;
        }
    }

}
