/*
 * One RecyclerView adapter serves five lists, and the constructor that runs picks which one:
 * episodes (types 0 and 1), genres (2) and seasons (3 and 4). listType decides which layout and
 * holder onCreateViewHolder builds, and how onBindViewHolder casts that holder and the item at a
 * position, so the two switches must stay in step. The row whose index equals selectedPosition
 * gets a yellow title and the others get white. Episode and season rows get a new
 * ItemClickListener on each bind, tagged with a code from 1 to 4. Genre rows get their listener
 * from GenreViewHolder instead.
 */
package app.iptv.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.EpisodeListUpdater;
import app.iptv.FragmentHolder;
import app.iptv.ItemHolder;
import app.iptv.data.Episode;
import app.iptv.model.EpisodeItem;

import com.bumptech.glide.Glide;

import com.telridex.foxiptvplayer.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Selects which kind of list this adapter shows (0..4)
    public final int listType;
    /**
     * This field is not final, so the list can be replaced. Every cast in onBindViewHolder still
     * expects the element type of the current listType.
     */
    public List items;
    /**
     * Held as Object because its type depends on which constructor was used.
     */
    public final Object listener;
    /**
     * -1 means no row is highlighted, since adapter positions start at 0.
     */
    public int selectedPosition;

    // Constructor for the genre list
    public ContentAdapter(List items, Function3 listener) {
        // Throws if items is null. The other constructors do no such check.
        Intrinsics.checkNotNullParameter(items, "genres");
        this.listType = 2;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    // Constructor for the portal episode list
    public ContentAdapter(ArrayList items, ItemHolder listener) {
        this.listType = 0;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    // Constructor for the Xtream episode list
    public ContentAdapter(ArrayList items, FragmentHolder listener) {
        // Java resolves overloads by the argument's static type. An ArrayList passed with a
        // FragmentHolder picks this more specific overload over the List one below.
        this.listType = 1;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    // Constructor for the portal season list
    public ContentAdapter(List items, FragmentHolder listener) {
        // Runs only when the list's static type is List rather than ArrayList. Otherwise the
        // overload above applies and sets type 1.
        this.listType = 3;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    // Constructor for the Xtream season list
    public ContentAdapter(List items, EpisodeListUpdater listener) {
        this.listType = 4;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        // Every branch returns items.size(), so the count does not depend on listType.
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
        // viewType is ignored. Every row of one adapter gets the same holder class, picked by
        // listType.
        switch (listType) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_episode, parent, false);
                Intrinsics.checkNotNull(itemView);
                // Types 0 and 1 share the item_episode layout and EpisodeViewHolder. They differ
                // only in how they bind.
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
                // The adapter is passed in so that the click listener, which the holder sets once
                // in its constructor, can reach it.
                return new GenreViewHolder(this, itemView);
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflate the item layout and create the view holder
                View itemView = inflater.inflate(R.layout.item_seasons, parent, false);
                Intrinsics.checkNotNull(itemView);
                // Types 3 and 4 inflate the same item_seasons layout but wrap it in different
                // holder classes. onBindViewHolder casts to those classes.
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


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (listType) {
            case 0:
                // Rows of types 0 and 1 hold Episode items, and a holder or element of another
                // type throws ClassCastException here. Each bind installs a new listener with code
                // 1, because a recycled holder may now show a different episode.
                EpisodeViewHolder portalEpisodeHolder = (EpisodeViewHolder) holder;
                Episode portalEpisode = (Episode) items.get(position);
                portalEpisodeHolder.titleView.setText(portalEpisode.title);
                // Builds the label from a fixed prefix and the number, so episodeNum 3 shows
                // "Episode 3". The prefix is not localized, which is why the SetTextI18n warning
                // is suppressed.
                portalEpisodeHolder.numberView.setText("Episode " + portalEpisode.episodeNum);
                portalEpisodeHolder.durationView.setText(portalEpisode.duration);

                // Load image using Glide
                Glide.with(portalEpisodeHolder.itemView.getContext())
                    .load(portalEpisode.image)
                    .placeholder(R.drawable.ic_serie_32) // Placeholder image while loading
                    .error(R.drawable.ic_serie_32)       // Error image if loading fails
                    .into(portalEpisodeHolder.imageView);

                // Set text color based on selected position
                portalEpisodeHolder.titleView.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);

                // Set click listener
                portalEpisodeHolder.itemView.setOnClickListener(new ItemClickListener(this, portalEpisodeHolder, portalEpisode, 1));
                break;
            case 1:
                // Same binding as list type 0, but with the live_tv_128 fallback image and click
                // code 2.
                EpisodeViewHolder viewHolder = (EpisodeViewHolder) holder;
                Episode episode = (Episode) items.get(position);
                viewHolder.titleView.setText(episode.title);
                viewHolder.numberView.setText("Episode " + episode.episodeNum);
                viewHolder.durationView.setText(episode.duration);

                // Load image using Glide
                Glide.with(viewHolder.itemView.getContext())
                    .load(episode.image)
                    .placeholder(R.drawable.live_tv_128) // Placeholder image while loading
                    .error(R.drawable.live_tv_128)       // Error image if loading fails
                    .into(viewHolder.imageView);

                // Set text color based on selected position
                viewHolder.titleView.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);

                // Set click listener
                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, episode, 2));
                break;
            case 2: {
                GenreViewHolder genreViewHolder = (GenreViewHolder) holder;
                // No listener is set for genre rows here, because GenreViewHolder installs one
                // when it is created.
                Genre genre = (Genre) items.get(position);
                boolean isSelected = (position == selectedPosition);
                // Throws on a null element before any view is touched.
                Intrinsics.checkNotNullParameter(genre, "genre");

                TextView textView = genreViewHolder.titleView;
                textView.setText(genre.title);

                textView.setTextColor(isSelected ? Color.YELLOW : Color.WHITE);
                // A MARQUEE TextView scrolls only while it is selected or focused. Selecting just
                // the highlighted row therefore makes only that title scroll.
                textView.setSelected(isSelected);

                textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // Marquee needs a single line. A title that wrapped would never overflow sideways,
                // so it would have nothing to scroll.
                textView.setSingleLine(true);
                textView.setMarqueeRepeatLimit(-1); // Marquee repeats indefinitely
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
            } break;
            case 3: {
                SeasonViewHolder seasonViewHolder = (SeasonViewHolder) holder;
                // Portal season rows hold EpisodeItem objects, and each row shows the item's
                // title.
                EpisodeItem season = (EpisodeItem) items.get(position);
                seasonViewHolder.titleView.setText(season.title);
                seasonViewHolder.titleView.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);

                // Set the item click listener
                View.OnClickListener clickListener = new ItemClickListener(this, seasonViewHolder, season, 3);
                // Code 3 tags a click on a portal season row.
                seasonViewHolder.itemView.setOnClickListener(clickListener);
            } break;
            default: {
                SeasonTitleViewHolder seasonTitleViewHolder = (SeasonTitleViewHolder) holder;
                // Xtream season rows hold Seasons objects, and each row shows the season's name.
                Seasons season = (Seasons) items.get(position);
                seasonTitleViewHolder.titleView.setText(season.name);
                seasonTitleViewHolder.titleView.setTextColor(position == selectedPosition ? Color.YELLOW : Color.WHITE);

                // Set the item click listener
                View.OnClickListener clickListener = new ItemClickListener(this, seasonTitleViewHolder, season, 4);
                // Code 4 tags a click on an Xtream season row.
                seasonTitleViewHolder.itemView.setOnClickListener(clickListener);
            }
        }
    }

}
