/*
 * Holds direct references to the Live TV screen's views so the screen can reach them without
 * repeated lookups. The constructor only stores what it is given and checks nothing, so a null
 * argument stays null in its field. All fields are final and set once, so one binding reflects a
 * single inflation of the layout.
 */
package com.telridex.foxiptvplayer.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

/** The views of fragment_tv.xml that the Live TV screen binds, as TvFragment.onCreateView finds them. */
public final class FragmentTvBinding {
    /**
     * rootView is the outermost view, the one the other views sit inside.
     */
    public final LinearLayout rootView;
    public final LinearLayout linearPlayer;
    public final RelativeLayout rlPlayer;
    public final AdView adViewTv;
    public final ImageButton addToFavorites;
    public final ImageView btnFullscreenChannel;
    public final Button btnGoToAdd;
    public final ImageButton btnOpenExit;
    public final ImageView btnPlayChannel;
    public final ImageButton btnShare;
    public final TextView channelTitle;
    /**
     * There are two separate progress bars; which wait each one shows is decided by the screen,
     * not here.
     */
    public final ProgressBar loadingProgressBar;
    public final ProgressBar loadingProgressBar2;
    public final RecyclerView lstCanalsRecycler;
    public final LinearLayout placeholderNoData;
    /**
     * This PlayerView is from the com.google.android.exoplayer2 UI package, so a player attached
     * to it must come from that same library.
     */
    public final PlayerView playerView;
    public final RecyclerView recyclerView;
    public final FrameLayout videoPlayer;

    /**
     * Parameters follow the field order. Adding a view therefore means a field, a parameter and an
     * assignment, and two neighbouring parameters of the same type can be swapped without a
     * compile error.
     */
    public FragmentTvBinding(LinearLayout rootView, LinearLayout linearPlayer, RelativeLayout rlPlayer, AdView adViewTv,
                             ImageButton addToFavorites, ImageView btnFullscreenChannel, Button btnGoToAdd,
                             ImageButton btnOpenExit, ImageView btnPlayChannel, ImageButton btnShare, TextView channelTitle,
                             ProgressBar loadingProgressBar, ProgressBar loadingProgressBar2, RecyclerView lstCanalsRecycler,
                             LinearLayout placeholderNoData, PlayerView playerView, RecyclerView recyclerView,
                             FrameLayout videoPlayer) {
        this.rootView = rootView;
        this.linearPlayer = linearPlayer;
        this.rlPlayer = rlPlayer;
        this.adViewTv = adViewTv;
        this.addToFavorites = addToFavorites;
        this.btnFullscreenChannel = btnFullscreenChannel;
        this.btnGoToAdd = btnGoToAdd;
        this.btnOpenExit = btnOpenExit;
        this.btnPlayChannel = btnPlayChannel;
        this.btnShare = btnShare;
        this.channelTitle = channelTitle;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingProgressBar2 = loadingProgressBar2;
        this.lstCanalsRecycler = lstCanalsRecycler;
        this.placeholderNoData = placeholderNoData;
        this.playerView = playerView;
        this.recyclerView = recyclerView;
        this.videoPlayer = videoPlayer;
    }
}
