/*
 * Shows a paged list of live TV channels from a portal, with an embedded ExoPlayer preview of the
 * chosen channel. onCreateView finds every view, builds the binding, wires the click listeners,
 * creates a new player, and hands the rest of the setup to a coroutine on the main thread.
 * loadPage builds the portal's ordered-list request for one genre and page, then answers it from
 * IptvSession.cache or by launching FetchRetry on the IO dispatcher; both paths end in the same
 * callback. startPlayback points the shared player at a stream and swaps its retry listener, while
 * pausePlayer, onDestroyView and the lifecycle hooks stop and release it. Every one of these needs
 * onCreateView to have run first.
 */
package com.telridex.foxiptvplayer.fragment;

import androidx.fragment.app.Fragment;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ChannelSelectLambda;
import app.iptv.FieldCheckLambda;
import app.iptv.RetryPlaybackListener;
import app.iptv.TvClickListener;
import app.iptv.TvFragmentLoaderKt;

import app.iptv.data.FetchRetry;
import app.iptv.data.IptvSession;

import app.iptv.ui.ContentAdapter;

import app.player.async.ActionClickListener;

import app.iptv.data.ChannelItem;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.telridex.foxiptvplayer.databinding.FragmentTvBinding;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.viewbinding.ViewBindings;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class TvFragment extends Fragment {
    /**
     * Set in onCreateView and set back to null in onDestroyView, so code that reads it through
     * checkNotNull throws NullPointerException once the view is gone.
     */
    public FragmentTvBinding binding;
    public AdView adView;
    public ImageView playButton;
    public ProgressBar loadingProgressBar;
    /**
     * loadPage sets this to true at the start of every page request.
     */
    public boolean isLoading = true;
    /**
     * One-based page index, sent as the p= query parameter. onCreateView resets it to 1, and
     * loadPage reads it once per request.
     */
    public int pageNumber = 1;
    /**
     * Fixed to "number" by the constructor and sent as the sortby= parameter of every list
     * request.
     */
    public final String sortBy;
    public final int maxPlaybackAttempts;
    public String currentCategory = "";
    /**
     * Holds the URL that startPlayback was last given, even if that stream later fails.
     */
    public String currentStreamUrl = "";
    public ChannelItem selectedChannel;
    public int playbackAttempts;
    /**
     * openFullscreen passes a copy of this list to the player screen, so later changes here do not
     * reach an intent that has already been sent.
     */
    public final ArrayList channelList;
    public ArrayList favoriteChannels = new ArrayList<>();
    public List genres = CollectionsKt.emptyList();
    public ContentAdapter genreAdapter;

    /**
     * One player per view. onCreateView builds it and attaches it to playerView, startPlayback
     * reuses it for every channel, and onDestroyView releases it.
     */
    public ExoPlayer exoPlayer;
    /** The listener of the stream that startPlayback started last. */
    public RetryPlaybackListener retryListener;
    public PlayerView playerView;



    /**
     * Static and takes the fragment explicitly, so outside callers can run it. It shows the list
     * spinner, builds the request for the given portal URL, MAC and genre at the current page, and
     * calls the callback with the response body. A cache hit calls it at once on the calling
     * thread; a miss calls it later from the fetch job.
     */
    public static final void loadPage(TvFragment tvFragment, String url, String macAddress, String genre) {
        String sortBy = tvFragment.sortBy;
        tvFragment.isLoading = true;
        ProgressBar progressBar = tvFragment.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        // The spinner is shown before the null checks below, so a null argument throws with the
        // spinner already visible.
        progressBar.setVisibility(View.VISIBLE);
        Log.w("nextPage", ":" + tvFragment.pageNumber);
        // The same callback object serves both the cached path and the network path, so the two
        // are handled alike.
        ChannelSelectLambda callback = new ChannelSelectLambda(tvFragment, 1);
        // Read once here, so a change to pageNumber while the fetch is running does not alter this
        // request.
        int pageNumber = tvFragment.pageNumber;
        // Each check throws NullPointerException when its argument is null, before any request is
        // built.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(sortBy, "sortby");

        // The cache key is the request URL plus the MAC address
        String cacheKey = new StringBuilder().append(url)
                .append("/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=").append(sortBy)
                .append("&hd=0&JsHttpRequest=1-xml&genre=").append(genre).append("&p=").append(pageNumber).append("&mac=").append(macAddress).toString();
        // The request omits the MAC that the key carries. With url "U", genre "G", page 2 and
        // sortBy "number", apiUrl ends "...sortby=number&hd=0&JsHttpRequest=1-xml&genre=G&p=2",
        // and the key is that same string plus "&mac=M" for MAC "M". The same page therefore
        // caches separately for each MAC.
        String apiUrl = url + "/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=" + sortBy + "&hd=0&JsHttpRequest=1-xml&genre=" + genre + "&p=" + pageNumber;

        // A cache hit needs no client, no coroutine and no retry; the stored body goes straight to
        // the callback.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object cachedBody = IptvSession.cache.get(cacheKey);
            // containsKey can be true while the stored value is null, and then this check throws
            // rather than passing null to the callback.
            Intrinsics.checkNotNull(cachedBody);
            callback.invoke(cachedBody);
        } else {
            // A new client is built for every page that misses the cache.
            OkHttpClient httpClient = new OkHttpClient();
            // Runs in GlobalScope on the IO dispatcher, so the job is not tied to this fragment
            // and keeps going after its view is destroyed. FetchRetry receives both URLs, the MAC,
            // the client, the cache key and the callback.
            BuildersKt.launch(
                    GlobalScope.INSTANCE,
                    Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new FetchRetry(apiUrl, url, macAddress, httpClient, cacheKey, callback, null)
            );
        }
    }

    /**
     * Static and takes the fragment explicitly. It shows the player area and its spinner, hides
     * the play button, loads streamUrl into the shared player, and swaps in a new retry listener.
     * It then prepares and starts playback, sets the title and loads an ad. It needs binding,
     * playButton, exoPlayer and adView from onCreateView, or it throws.
     */
    public static final void startPlayback(TvFragment fragment, ChannelItem clickedChannel, String streamUrl) {
        FragmentTvBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        View linearPlayer = binding.linearPlayer;
        Intrinsics.checkNotNullExpressionValue(linearPlayer, "LinearPlayer");
        PlayerView playerView = binding.playerView;
        Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
        // Makes the player container visible before any media is set, so the spinner below shows
        // while the stream connects.
        linearPlayer.setVisibility(View.VISIBLE);
        TextView channelTitle = binding.channelTitle;
        Intrinsics.checkNotNullExpressionValue(channelTitle, "channelTitle");
        ProgressBar loadingProgressBar2 = binding.loadingProgressBar2;
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar2, "loadingProgressBar2");
        loadingProgressBar2.setVisibility(View.VISIBLE);
        ImageView playButton = fragment.playButton;
        if (playButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        playButton.setVisibility(View.GONE);
        // Recorded before the player is touched, so it already holds the new URL if a later step
        // throws.
        fragment.currentStreamUrl = streamUrl;
        // Prepare ExoPlayer
        ExoPlayer exoPlayer = fragment.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }

        Intrinsics.checkNotNullParameter(streamUrl, "<this>");

        final MediaSource mediaSource;
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // The match is on the exact suffix. "a/live.m3u8" goes to the HLS source, while
        // "a/live.ts", "a/live.M3U8" and "a/live.m3u8?x=1" all go to the progressive source.
        if (streamUrl.endsWith(".m3u8")) {
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            mediaSource = factory.createMediaSource(mediaItem);
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(streamUrl));
        }
        // Replaces whatever media the player held before, and stops the earlier channel.
        exoPlayer.setMediaSource(mediaSource);
        // Set player to PlayerView
        ExoPlayer exoPlayer2 = fragment.exoPlayer;
        if (exoPlayer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // Attaches the player to the binding's PlayerView on every call. The binding may be newer
        // than the one onCreateView attached the player to.
        playerView.setPlayer(exoPlayer2);

        // Add progress listener for retry logic
        ExoPlayer exoPlayer3 = fragment.exoPlayer;
        if (exoPlayer3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // The listener gets the stream spinner, the fragment and this URL, so it can act on this
        // stream only.
        RetryPlaybackListener listener = new RetryPlaybackListener(loadingProgressBar2, fragment, streamUrl);
        // The previous stream's listener is removed, so that only this one acts on errors.
        if (fragment.retryListener != null) {
            exoPlayer3.removeListener(fragment.retryListener);
        }
        fragment.retryListener = listener;
        exoPlayer3.addListener(listener);

        // Prepare before playing
        ExoPlayer exoPlayer4 = fragment.exoPlayer;
        if (exoPlayer4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // Must come after setMediaSource: prepare loads the media that is set now.
        exoPlayer4.prepare();

        // Play channel
        ExoPlayer exoPlayer5 = fragment.exoPlayer;
        if (exoPlayer5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // Playback begins once the player has buffered enough; until then the spinner stays as the
        // listener leaves it.
        exoPlayer5.setPlayWhenReady(true);
        Log.w("clickedChannel.streamUrl", streamUrl);

        // Set title
        channelTitle.setText(clickedChannel.title);

        // Load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = fragment.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewTv");
            throw null;
        }
        adView.loadAd(adRequest);
    }

    /**
     * Pauses when the fragment loses focus, and shows the play button again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pausePlayer();
    }

    /**
     * Called after onPause as well. Setting playWhenReady to false twice has no further effect, so
     * the repeat is harmless.
     */
    @Override
    public final void onStop() {
        super.onStop();
        pausePlayer();
    }

    /**
     * Keeps the player and its media so that playback can resume, and shows the play button as the
     * way back in. It throws if onCreateView has not set playButton or exoPlayer.
     */
    public final void pausePlayer() {
        ImageView playButton = this.playButton;
        if (playButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        playButton.setVisibility(View.VISIBLE);
        ExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        exoPlayer.setPlayWhenReady(false);
    }



    /** Opens the add-playlist screen; the no-data placeholder's button calls it. */
    public final void launchPlaylist() {
        // Uses requireContext, which throws IllegalStateException if the fragment is not attached
        // when the button is pressed.
        startActivity(new Intent(requireContext(), NewActivity.class));
    }

    /** Runs once an account is found: the no-data placeholder stays hidden. */
    public final void hideNoDataPlaceholder() {
        // Throws NullPointerException if it runs after onDestroyView has cleared the binding.
        FragmentTvBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        binding.placeholderNoData.setVisibility(View.GONE);
    }

    /**
     * Starts the full-screen player for selectedChannel with a snapshot of the channel list. The
     * play button is shown because the preview here is left unstarted. With no channel selected,
     * id, title, url, logo and stream_id are all sent as null.
     */
    public final void openFullscreen() {
        ImageView playButton = this.playButton;
        if (playButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        playButton.setVisibility(View.VISIBLE);
        Intent intent = new Intent(requireContext(), VideoPlayerActivity.class);
        ChannelItem channel = this.selectedChannel;
        intent.putExtra("id", channel != null ? channel.id : null);
        intent.putExtra("title", channel != null ? channel.title : null);
        intent.putExtra("url", channel != null ? channel.url : null);
        intent.putExtra("logo", channel != null ? channel.logo : null);
        // stream_id carries the same value as id.
        intent.putExtra("stream_id", channel != null ? channel.id : null);
        // A new ArrayList copies the current elements, so the started screen gets a fixed
        // snapshot.
        intent.putExtra("channels", new ArrayList(this.channelList));
        startActivity(intent);
    }

    /**
     * Inflates the layout and looks up each required child in turn; the first one missing ends in
     * the exception at the bottom. When all are found, it builds the binding, keeps the views
     * other methods use, wires the clicks, sets up both lists and a new player, and launches the
     * loader coroutine.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        // viewId always holds the id being looked up, so a failed lookup can name the missing view in
        // the exception at the end.
        int viewId = R.id.LinearPlayer;
        // Each lookup runs only if the one before it succeeded, and each assigns viewId just
        // before its search. Whichever lookup fails therefore leaves its own id in viewId.
        LinearLayout linearPlayer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.LinearPlayer);
        if (linearPlayer != null) {
            viewId = R.id.RLPlayer;
            RelativeLayout rlPlayer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.RLPlayer);
            if (rlPlayer != null) {
                viewId = R.id.adViewTv;
                AdView adViewTv = (AdView) ViewBindings.findChildViewById(view, R.id.adViewTv);
                if (adViewTv != null) {
                    viewId = R.id.addToFavorites;
                    ImageButton addToFavorites = (ImageButton) ViewBindings.findChildViewById(view, R.id.addToFavorites);
                    if (addToFavorites != null) {
                        viewId = R.id.btn_fullscreen_channel;
                        ImageView btnFullscreenChannel = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_fullscreen_channel);
                        if (btnFullscreenChannel != null) {
                            viewId = R.id.btnGoToAdd;
                            Button btnGoToAdd = (Button) ViewBindings.findChildViewById(view, R.id.btnGoToAdd);
                            if (btnGoToAdd != null) {
                                viewId = R.id.btn_open_exit;
                                ImageButton btnOpenExit = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_open_exit);
                                if (btnOpenExit != null) {
                                    viewId = R.id.btn_play_channel;
                                    ImageView btnPlayChannel = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_play_channel);
                                    if (btnPlayChannel != null) {
                                        viewId = R.id.btn_share;
                                        ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(view, R.id.btn_share);
                                        if (btnShare != null) {
                                            viewId = R.id.channelTitle;
                                            TextView channelTitle = (TextView) ViewBindings.findChildViewById(view, R.id.channelTitle);
                                            if (channelTitle != null) {
                                                viewId = R.id.controlAds;
                                                LinearLayout controlAds = (LinearLayout) ViewBindings.findChildViewById(view, R.id.controlAds);
                                                if (controlAds != null) {
                                                    viewId = R.id.loadingProgressBar;
                                                    ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgressBar);
                                                    if (loadingProgressBar != null) {
                                                        viewId = R.id.loadingProgressBar2;
                                                        ProgressBar loadingProgressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loadingProgressBar2);
                                                        if (loadingProgressBar2 != null) {
                                                            viewId = R.id.lst_canals_recycler;
                                                            RecyclerView lstCanalsRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.lst_canals_recycler);
                                                            if (lstCanalsRecycler != null) {
                                                                viewId = R.id.placeholder_NoData;
                                                                LinearLayout placeholderNoData = (LinearLayout) ViewBindings.findChildViewById(view, R.id.placeholder_NoData);
                                                                if (placeholderNoData != null) {
                                                                    viewId = R.id.player_view;
                                                                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, R.id.player_view);
                                                                    if (playerView != null) {
                                                                        viewId = R.id.recyclerView;
                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                                                        if (recyclerView != null) {
                                                                            viewId = R.id.videoPlayer;
                                                                            FrameLayout videoPlayer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.videoPlayer);
                                                                            if (videoPlayer != null) {
                                                                                // The layout's root must be a LinearLayout; any
                                                                                // other root type makes this cast throw
                                                                                // ClassCastException.
                                                                                LinearLayout rootView = (LinearLayout) view;
                                                                                // The argument order must match FragmentTvBinding's
                                                                                // constructor. Two views of the same type placed in
                                                                                // the wrong order would bind silently to the wrong
                                                                                // fields.
                                                                                this.binding = new FragmentTvBinding(rootView, linearPlayer, rlPlayer, adViewTv, addToFavorites, btnFullscreenChannel, btnGoToAdd, btnOpenExit, btnPlayChannel, btnShare, channelTitle, loadingProgressBar, loadingProgressBar2, lstCanalsRecycler, placeholderNoData, playerView, recyclerView, videoPlayer);
                                                                                Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                                                FragmentTvBinding fragmentTvBinding = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding);
                                                                                RecyclerView genreList = fragmentTvBinding.recyclerView;
                                                                                Intrinsics.checkNotNullExpressionValue(genreList, "recyclerView");
                                                                                FragmentTvBinding fragmentTvBinding2 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding2);
                                                                                AdView adView = fragmentTvBinding2.adViewTv;
                                                                                Intrinsics.checkNotNullExpressionValue(adView, "adViewTv");
                                                                                this.adView = adView;
                                                                                FragmentTvBinding fragmentTvBinding3 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding3);
                                                                                ImageView playButton = fragmentTvBinding3.btnPlayChannel;
                                                                                Intrinsics.checkNotNullExpressionValue(playButton, "btnPlayChannel");
                                                                                this.playButton = playButton;
                                                                                // TvClickListener takes an index, 0 to 4, that picks
                                                                                // the action: 0 is the play button, 1 full screen, 2
                                                                                // open external, 3 share and 4 the player area.
                                                                                playButton.setOnClickListener(new TvClickListener(this, 0));
                                                                                FragmentTvBinding fragmentTvBinding4 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding4);
                                                                                ImageView fullscreenButton = fragmentTvBinding4.btnFullscreenChannel;
                                                                                Intrinsics.checkNotNullExpressionValue(fullscreenButton, "btnFullscreenChannel");
                                                                                fullscreenButton.setOnClickListener(new TvClickListener(this, 1));
                                                                                FragmentTvBinding fragmentTvBinding5 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding5);
                                                                                ImageButton openExternalButton = fragmentTvBinding5.btnOpenExit;
                                                                                Intrinsics.checkNotNullExpressionValue(openExternalButton, "btnOpenExit");
                                                                                openExternalButton.setOnClickListener(new TvClickListener(this, 2));
                                                                                FragmentTvBinding fragmentTvBinding6 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding6);
                                                                                ImageButton shareButton = fragmentTvBinding6.btnShare;
                                                                                Intrinsics.checkNotNullExpressionValue(shareButton, "btnShare");
                                                                                shareButton.setOnClickListener(new TvClickListener(this, 3));
                                                                                FragmentTvBinding fragmentTvBinding7 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding7);
                                                                                ImageButton favoriteButton = fragmentTvBinding7.addToFavorites;
                                                                                Intrinsics.checkNotNullExpressionValue(favoriteButton, "addToFavorites");
                                                                                // This listener also takes the button itself, so it
                                                                                // can work on the view that was clicked.
                                                                                favoriteButton.setOnClickListener(new ActionClickListener(this, favoriteButton, 2));
                                                                                FragmentTvBinding fragmentTvBinding8 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding8);
                                                                                RelativeLayout playerLayout = fragmentTvBinding8.rlPlayer;
                                                                                Intrinsics.checkNotNullExpressionValue(playerLayout, "RLPlayer");
                                                                                playerLayout.setOnClickListener(new TvClickListener(this, 4));
                                                                                FragmentTvBinding fragmentTvBinding9 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding9);
                                                                                ProgressBar progressBar = fragmentTvBinding9.loadingProgressBar;
                                                                                Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
                                                                                // Kept in a field because loadPage reads it through
                                                                                // the fragment, not through the binding.
                                                                                this.loadingProgressBar = progressBar;


                                                                                // Genres are laid out as a vertical list, and
                                                                                // channels below as a three-column grid.
                                                                                genreList.setLayoutManager(new LinearLayoutManager(requireContext()));
                                                                                FragmentTvBinding fragmentTvBinding10 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding10);
                                                                                RecyclerView channelGrid = fragmentTvBinding10.lstCanalsRecycler;
                                                                                Intrinsics.checkNotNullExpressionValue(channelGrid, "lstCanalsRecycler");
                                                                                channelGrid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
                                                                                // Every new view starts from the first page again,
                                                                                // whatever page the previous view reached.
                                                                                this.pageNumber = 1;
                                                                                SharedPreferences prefs = requireContext().getSharedPreferences("genre_prefs", Context.MODE_PRIVATE);
                                                                                // Null when no genre has been saved yet; the loader
                                                                                // receives it as it is.
                                                                                String savedGenreId = prefs.getString("genre_tv_id", null);
                                                                                Context context = requireContext();
                                                                                // Built with the fragment's context; nothing later
                                                                                // in this method reads it.
                                                                                DatabaseHelper db = new DatabaseHelper(context);
                                                                                FragmentTvBinding fragmentTvBinding12 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding12);
                                                                                PlayerView boundPlayerView = fragmentTvBinding12.playerView;
                                                                                Intrinsics.checkNotNullExpressionValue(boundPlayerView, "playerView");
                                                                                this.playerView = boundPlayerView;
                                                                                // A new player for each view. onDestroyView releases
                                                                                // the old one, so none is carried over.
                                                                                ExoPlayer exoPlayerImpl = new ExoPlayer.Builder(requireContext()).build();
                                                                                this.exoPlayer = exoPlayerImpl;
                                                                                PlayerView storedPlayerView = this.playerView;
                                                                                if (storedPlayerView == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                                                                    throw null;
                                                                                }
                                                                                // Attached here so the PlayerView has a player
                                                                                // before startPlayback ever runs.
                                                                                storedPlayerView.setPlayer(exoPlayerImpl);



                                                                                // Starts with an empty genre list, so the
                                                                                // RecyclerView has an adapter before any data
                                                                                // arrives.
                                                                                ContentAdapter contentAdapter = new ContentAdapter(CollectionsKt.emptyList(), FieldCheckLambda.FOR_TV);
                                                                                this.genreAdapter = contentAdapter;
                                                                                genreList.setAdapter(contentAdapter);

                                                                                // A mutable holder that starts as an empty list. It
                                                                                // is passed to the loader so the coroutine can
                                                                                // replace the list it holds.
                                                                                Ref.ObjectRef users = new Ref.ObjectRef();
                                                                                users.element = CollectionsKt.emptyList();
                                                                                // Runs the loader on the main dispatcher, so it can
                                                                                // touch the views it receives: the channel grid, the
                                                                                // genre list, the prefs and the saved genre id. The
                                                                                // scope is new and held by nothing else, so leaving
                                                                                // the fragment does not cancel it.
                                                                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TvFragmentLoaderKt.loadTvFragment(users, this, channelGrid, genreList, prefs, savedGenreId, continuation));


                                                                                // The root view goes back to the framework only
                                                                                // after every lookup and every listener is in place.
                                                                                return rootView;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; viewId then holds the id that was
        // not found.
        String missingId = view.getResources().getResourceName(viewId);
        // getResourceName turns the id into its resource name. If placeholder_NoData were the
        // missing view, the message would name that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Pauses and releases the player, then drops the binding. A later startPlayback or
     * hideNoDataPlaceholder then fails its binding null check.
     */
    @Override
    public final void onDestroyView() {
        // The player is paused before the binding is dropped, while playButton is still usable. It
        // is then released, because the next onCreateView builds a new one.
        super.onDestroyView();

        pausePlayer();
        // Release frees the player's resources; after this it must not be used again, and the next
        // onCreateView builds a new one.
        this.exoPlayer.release();

        // Cleared last, because pausePlayer above still needs the views.
        this.binding = null;
    }

    /**
     * Sets the final fields: the sort order sent with every list request, the list openFullscreen
     * copies, and an attempt limit of 2.
     */
    public TvFragment() {
        sortBy = "number";
        channelList = new ArrayList<>();
        maxPlaybackAttempts = 2;
    }
}
