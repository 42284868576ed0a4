package com.telridex.foxiptvplayer.fragment;

import support.BaseFragment;
import support.StringConcat;

import network.HttpClient;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import app.iptv.TvFragmentLoader;

import app.iptv.data.FetchRetry;
import app.iptv.data.IptvSession;

import app.iptv.ui.ContentAdapter;

import app.player.async.ActionClickListener;

import app.xtream.XtreamClient;

import model.ChannelItem;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

import ads.AdLoader;
import ads.AdRequest;
import ads.AdRequestBuilder;

import assertions.Assertions;

import database.DatabaseHelper;

import player.DrmConfiguration;
import player.ExoPlayerBuilder;
import player.MediaItem;
import player.PlayerState;
import player.TrackSelector;

import upstream.DataSourceFactory;

import util.Clock;

import ref.EmojiCompat;

import source.MediaSource;
import source.ProgressiveMediaSource;

import drm.DrmSessionManager;
import drm.DrmSessionManagerFactory;

import java.util.ArrayList;
import java.util.List;

import registry.DrmRegistry;

import coroutines.CoroutineLauncher;

import common.AppDispatchers;
import common.GlobalScope;
import common.ViewUtils;

import policy.LoadErrorPolicy;

import provider.DrmProvider;

import checks.Intrinsics;

import mainthread.DispatcherHolder;

import scheduling.DefaultDispatcher;

import collections.EmptyItems;

import databinding.FragmentTvBinding;

public final class TvFragment extends BaseFragment {
    public FragmentTvBinding binding;
    public AdView adView;
    public ImageView playButton;
    public ProgressBar loadingProgressBar;
    /**
     * Starts true and is set true again each time a page request begins.
     */
    public boolean isLoading = true;
    /**
     * Pages are numbered from 1, and onCreateView resets this to 1.
     */
    public int pageNumber = 1;
    public final XtreamClient pagingState;
    public final String sortBy;
    public final int spanCount;
    public String lastQuery = "";
    /**
     * Set by startPlayback before the media source is built.
     */
    public String currentStreamUrl = "";
    public ChannelItem selectedChannel;
    public int savedIndex;
    /**
     * Copied into the intent by openFullscreen; the copy is what the player activity receives.
     */
    public final ArrayList channelList;
    public ArrayList loadedChannels = new ArrayList<>();
    public List channels = EmptyItems.INSTANCE;
    public ContentAdapter channelAdapter;

    public PlayerState exoPlayer;
    public PlayerView playerView;

    public static final int DEFAULT_INDEX = 0;


    /**
     * Static entry that fetches one page of the channel list for the page number currently held in
     * tvFragment.pageNumber, so callers must set that field before calling. isLoading is raised
     * and the spinner is shown before either branch runs.
     */
    public static final void loadPage(TvFragment tvFragment, String url, String macAddress, String genre) {
        String sortBy = tvFragment.sortBy;
        tvFragment.isLoading = true;
        ProgressBar progressBar = tvFragment.loadingProgressBar;
        if (progressBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
            throw null;
        }
        progressBar.setVisibility(0);
        Log.w("nextPage", ":" + tvFragment.pageNumber);
        ChannelSelectLambda callback = new ChannelSelectLambda(tvFragment, 1);
        int pageNumber = tvFragment.pageNumber;
        // All four strings, including the fragment's sortBy, are checked for null before any of
        // them goes into the request.
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(sortBy, "sortby");

        // The cache key is the request URL plus the MAC address
        String cacheKey = StringConcat.build(new StringBuilder().append(url)
                .append("/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=").append(sortBy)
                .append("&hd=0&JsHttpRequest=1-xml&genre=").append(genre).append("&p=").append(pageNumber), "&mac=", macAddress);
        // Same string as cacheKey but without the "&mac=<macAddress>" tail. For example, with
        // sortBy "number", genre "5" and page 2, the request ends in
        // "sortby=number&hd=0&JsHttpRequest=1-xml&genre=5&p=2". The cache key is that string plus
        // "&mac=" and the address, so two MAC addresses on one portal never share a cached page.
        String apiUrl = url + "/portal.php?type=itv&action=get_ordered_list&force_ch_link_check=&fav=0&sortby=" + sortBy + "&hd=0&JsHttpRequest=1-xml&genre=" + genre + "&p=" + pageNumber;

        // A cache hit calls the callback synchronously on the caller's thread. A miss only
        // delivers through FetchRetry on the IO dispatcher, so the callback must cope with either
        // thread.
        if (IptvSession.cache.containsKey(cacheKey)) {
            Object obj = IptvSession.cache.get(cacheKey);
            // A key that is present but mapped to null fails here instead of reaching the
            // callback.
            Intrinsics.checkNotNull(obj);
            callback.onLoaded(obj);
        } else {
            HttpClient httpClient = new HttpClient();
            CoroutineLauncher.launch(
                    GlobalScope.INSTANCE,
                    AppDispatchers.IO,
                    new FetchRetry(apiUrl, url, macAddress, httpClient, cacheKey, callback, null),
                    2
            );
        }
    }

    /**
     * Static; shows the inline player for one channel. The order matters: set the source, attach
     * it to the view, add the listener, prepare, then play. The title and ad come last, so they
     * are skipped if any player step throws. It needs onCreateView to have run, because binding,
     * playButton, exoPlayer and adView are all dereferenced.
     */
    public static final void startPlayback(TvFragment fragment, ChannelItem clickedChannel, String streamUrl) {
        FragmentTvBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        View LinearPlayer = binding.linearPlayer;
        Intrinsics.checkNotNullExpressionValue(LinearPlayer, "LinearPlayer");
        FragmentTvBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        PlayerView playerView = binding2.playerView;
        Intrinsics.checkNotNullExpressionValue(playerView, "playerView");
        LinearPlayer.setVisibility(0);
        FragmentTvBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        TextView channelTitle = binding3.channelTitle;
        Intrinsics.checkNotNullExpressionValue(channelTitle, "channelTitle");
        FragmentTvBinding binding4 = fragment.binding;
        Intrinsics.checkNotNull(binding4);
        ProgressBar loadingProgressBar2 = binding4.loadingProgressBar2;
        Intrinsics.checkNotNullExpressionValue(loadingProgressBar2, "loadingProgressBar2");
        loadingProgressBar2.setVisibility(0);
        ImageView imageView = fragment.playButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        // The play button stays hidden while a channel plays; pausePlayer shows it again.
        imageView.setVisibility(8);
        // Kept so later code can see which stream was last started, even if building the source
        // below throws.
        fragment.currentStreamUrl = streamUrl;
        // Prepare ExoPlayer
        PlayerState exoPlayer = fragment.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }

        // Rejects a null URL before endsWith is called on it.
        Intrinsics.checkNotNullParameter(streamUrl, "<this>");

        final MediaSource mediaSource2;
        DataSourceFactory dataSourceFactory = new DataSourceFactory();
        // The check is case-sensitive and looks at the literal end of the string. "a.M3U8" or
        // "a.m3u8?t=1" therefore takes the progressive branch, not HLS.
        if (streamUrl.endsWith(".m3u8")) {
            HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            mediaSource2 = factory.createMediaSource(mediaItem);
        } else {
            DrmRegistry drmRegistry = new DrmRegistry();
            DrmProvider drmProvider = new DrmProvider(12, drmRegistry);
            Object handlerExecutor = new Object();
            LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy();
            // 1048576 bytes is 1024 * 1024, one MiB.
            int checkIntervalBytes = 1048576;

            MediaItem mediaItem = MediaItem.fromUri(streamUrl);
            // getClass() on a null localConfiguration throws NullPointerException here, before
            // drmConfiguration is read.
            mediaItem.localConfiguration.getClass();
            mediaItem.localConfiguration.getClass();
            DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // A DRM session manager is built only when the item carries a DRM configuration and
            // SDK_INT is at least 18. Every other case uses DUMMY.
            if (drmConfiguration != null && Clock.SDK_INT >= 18) {
                synchronized (handlerExecutor) {
                    drmSessionManager = Clock.areEqual(drmConfiguration, null) ? null : DrmSessionManagerFactory.create(drmConfiguration);
                    if (drmSessionManager == null) {
                        // A factory result of null ends playback setup with a
                        // NullPointerException; no fallback to DUMMY is tried.
                        throw null;
                    }
                }
            } else {
                drmSessionManager = DrmSessionManager.DUMMY;
            }
            mediaSource2 = new ProgressiveMediaSource(mediaItem, dataSourceFactory, drmProvider, drmSessionManager, loadErrorPolicy, checkIntervalBytes);
        }
        // The source must be set before prepare() below, otherwise prepare has nothing to load.
        exoPlayer.setMediaSource(mediaSource2);
        // Set player to PlayerView
        PlayerState exoPlayer2 = fragment.exoPlayer;
        if (exoPlayer2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        playerView.setPlayer(exoPlayer2);

        // Add progress listener for retry logic
        PlayerState exoPlayer3 = fragment.exoPlayer;
        if (exoPlayer3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // The listener holds the second spinner, this fragment and the URL, so it can act on this
        // exact stream later.
        RetryPlaybackListener listener = new RetryPlaybackListener(loadingProgressBar2, fragment, streamUrl);
        exoPlayer3.listeners.addListener(listener);

        // Prepare before playing
        PlayerState exoPlayer4 = fragment.exoPlayer;
        if (exoPlayer4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        // Prepare runs before playWhenReady is set, so playback starts as soon as the player is
        // ready rather than on a second call.
        exoPlayer4.prepare();

        // Play channel
        TrackSelector exoPlayer5 = fragment.exoPlayer;
        if (exoPlayer5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        exoPlayer5.setPlayWhenReady(true);
        Log.w("clickedChannel.streamUrl", streamUrl);

        // Set title
        channelTitle.setText(clickedChannel.title);

        // Load ad
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(4);
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        AdLoader adView = fragment.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewTv");
            throw null;
        }
        adView.loadAd(adRequest);
    }

    @Override
    public final void onPause() {
        // mCalled is set directly in place of calling the superclass method.
        mCalled = true;
        // Pausing here and again in onStop is harmless, because setting playWhenReady to false
        // twice has no further effect.
        pausePlayer();
    }

    @Override
    public final void onStop() {
        mCalled = true;
        pausePlayer();
    }

    /**
     * Pauses without releasing the player, so startPlayback or the play button can resume the same
     * instance. It throws if onCreateView has not yet set playButton and exoPlayer.
     */
    public final void pausePlayer() {
        ImageView imageView = this.playButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        imageView.setVisibility(0);
        TrackSelector exoPlayer = this.exoPlayer;
        if (exoPlayer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        exoPlayer.setPlayWhenReady(false);
    }



    /**
     * Hands the selected channel and the full channel list to VideoPlayerActivity. It does not
     * pause the inline player itself.
     */
    public final void openFullscreen() {
        ImageView imageView = this.playButton;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
            throw null;
        }
        imageView.setVisibility(0);
        Intent intent = new Intent(requireContext(), (Class<?>) VideoPlayerActivity.class);
        ChannelItem channelItem = this.selectedChannel;
        // With no selected channel every extra below is null, and the receiving activity gets a
        // null id, title, url and logo.
        intent.putExtra("id", channelItem != null ? channelItem.id : null);
        ChannelItem channelItem2 = this.selectedChannel;
        intent.putExtra("title", channelItem2 != null ? channelItem2.title : null);
        ChannelItem channelItem3 = this.selectedChannel;
        intent.putExtra("url", channelItem3 != null ? channelItem3.url : null);
        ChannelItem channelItem4 = this.selectedChannel;
        intent.putExtra("logo", channelItem4 != null ? channelItem4.logo : null);
        ChannelItem channelItem5 = this.selectedChannel;
        // "stream_id" carries the same value as "id".
        intent.putExtra("stream_id", channelItem5 != null ? channelItem5.id : null);
        // Passed as a new ArrayList, so the list added to the intent is separate from the
        // fragment's own channelList.
        intent.putExtra("channels", new ArrayList(this.channelList));
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_tv, container, false);
        // i always holds the id being looked up, so a failed lookup can name the missing view in
        // the exception at the end.
        int i = R.id.LinearPlayer;
        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(view, R.id.LinearPlayer);
        if (linearLayout != null) {
            i = R.id.RLPlayer;
            RelativeLayout relativeLayout = (RelativeLayout) ViewUtils.findChildViewById(view, R.id.RLPlayer);
            if (relativeLayout != null) {
                i = R.id.adViewTv;
                AdView adView = (AdView) ViewUtils.findChildViewById(view, R.id.adViewTv);
                if (adView != null) {
                    i = R.id.addToFavorites;
                    ImageButton imageButton = (ImageButton) ViewUtils.findChildViewById(view, R.id.addToFavorites);
                    if (imageButton != null) {
                        i = R.id.btn_fullscreen_channel;
                        ImageView imageView = (ImageView) ViewUtils.findChildViewById(view, R.id.btn_fullscreen_channel);
                        if (imageView != null) {
                            i = R.id.btnGoToAdd;
                            Button button = (Button) ViewUtils.findChildViewById(view, R.id.btnGoToAdd);
                            if (button != null) {
                                i = R.id.btn_open_exit;
                                ImageButton imageButton2 = (ImageButton) ViewUtils.findChildViewById(view, R.id.btn_open_exit);
                                if (imageButton2 != null) {
                                    i = R.id.btn_play_channel;
                                    ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(view, R.id.btn_play_channel);
                                    if (imageView2 != null) {
                                        i = R.id.btn_share;
                                        ImageButton imageButton3 = (ImageButton) ViewUtils.findChildViewById(view, R.id.btn_share);
                                        if (imageButton3 != null) {
                                            i = R.id.channelTitle;
                                            TextView textView = (TextView) ViewUtils.findChildViewById(view, R.id.channelTitle);
                                            if (textView != null) {
                                                i = R.id.controlAds;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.controlAds);
                                                if (linearLayout2 != null) {
                                                    i = R.id.loadingProgressBar;
                                                    ProgressBar progressBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.loadingProgressBar);
                                                    if (progressBar != null) {
                                                        i = R.id.loadingProgressBar2;
                                                        ProgressBar progressBar2 = (ProgressBar) ViewUtils.findChildViewById(view, R.id.loadingProgressBar2);
                                                        if (progressBar2 != null) {
                                                            i = R.id.lst_canals_recycler;
                                                            RecyclerView recyclerView = (RecyclerView) ViewUtils.findChildViewById(view, R.id.lst_canals_recycler);
                                                            if (recyclerView != null) {
                                                                i = R.id.placeholder_NoData;
                                                                LinearLayout linearLayout3 = (LinearLayout) ViewUtils.findChildViewById(view, R.id.placeholder_NoData);
                                                                if (linearLayout3 != null) {
                                                                    i = R.id.player_view;
                                                                    PlayerView playerView = (PlayerView) ViewUtils.findChildViewById(view, R.id.player_view);
                                                                    if (playerView != null) {
                                                                        i = R.id.recyclerView;
                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewUtils.findChildViewById(view, R.id.recyclerView);
                                                                        if (recyclerView2 != null) {
                                                                            i = R.id.videoPlayer;
                                                                            FrameLayout frameLayout = (FrameLayout) ViewUtils.findChildViewById(view, R.id.videoPlayer);
                                                                            if (frameLayout != null) {
                                                                                // The layout's root must be a LinearLayout, or this
                                                                                // cast throws ClassCastException.
                                                                                LinearLayout linearLayout4 = (LinearLayout) view;
                                                                                this.binding = new FragmentTvBinding(linearLayout4, linearLayout, relativeLayout, adView, imageButton, imageView, button, imageButton2, imageView2, imageButton3, textView, progressBar, progressBar2, recyclerView, linearLayout3, playerView, recyclerView2, frameLayout);
                                                                                Intrinsics.checkNotNullExpressionValue(linearLayout4, "getRoot(...)");
                                                                                FragmentTvBinding fragmentTvBinding = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding);
                                                                                RecyclerView recyclerView3 = fragmentTvBinding.recyclerView;
                                                                                Intrinsics.checkNotNullExpressionValue(recyclerView3, "recyclerView");
                                                                                FragmentTvBinding fragmentTvBinding2 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding2);
                                                                                AdView adView2 = fragmentTvBinding2.adViewTv;
                                                                                Intrinsics.checkNotNullExpressionValue(adView2, "adViewTv");
                                                                                this.adView = adView2;
                                                                                FragmentTvBinding fragmentTvBinding3 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding3);
                                                                                ImageView imageView3 = fragmentTvBinding3.btnPlayChannel;
                                                                                Intrinsics.checkNotNullExpressionValue(imageView3, "btnPlayChannel");
                                                                                this.playButton = imageView3;
                                                                                // Each control gets its own TvClickListener index;
                                                                                // handlers are matched by these numbers, so they
                                                                                // must not be reused or reordered.
                                                                                imageView3.setOnClickListener(new TvClickListener(this, 0));
                                                                                FragmentTvBinding fragmentTvBinding4 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding4);
                                                                                ImageView imageView4 = fragmentTvBinding4.btnFullscreenChannel;
                                                                                Intrinsics.checkNotNullExpressionValue(imageView4, "btnFullscreenChannel");
                                                                                imageView4.setOnClickListener(new TvClickListener(this, 1));
                                                                                FragmentTvBinding fragmentTvBinding5 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding5);
                                                                                ImageButton imageButton4 = fragmentTvBinding5.btnOpenExit;
                                                                                Intrinsics.checkNotNullExpressionValue(imageButton4, "btnOpenExit");
                                                                                imageButton4.setOnClickListener(new TvClickListener(this, 2));
                                                                                FragmentTvBinding fragmentTvBinding6 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding6);
                                                                                ImageButton imageButton5 = fragmentTvBinding6.btnShare;
                                                                                Intrinsics.checkNotNullExpressionValue(imageButton5, "btnShare");
                                                                                imageButton5.setOnClickListener(new TvClickListener(this, 3));
                                                                                FragmentTvBinding fragmentTvBinding7 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding7);
                                                                                ImageButton imageButton6 = fragmentTvBinding7.addToFavorites;
                                                                                Intrinsics.checkNotNullExpressionValue(imageButton6, "addToFavorites");
                                                                                imageButton6.setOnClickListener(new ActionClickListener(this, imageButton6, 2));
                                                                                FragmentTvBinding fragmentTvBinding8 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding8);
                                                                                RelativeLayout relativeLayout2 = fragmentTvBinding8.rlPlayer;
                                                                                Intrinsics.checkNotNullExpressionValue(relativeLayout2, "RLPlayer");
                                                                                relativeLayout2.setOnClickListener(new TvClickListener(this, 4));
                                                                                FragmentTvBinding fragmentTvBinding9 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding9);
                                                                                ProgressBar progressBar3 = fragmentTvBinding9.loadingProgressBar;
                                                                                Intrinsics.checkNotNullExpressionValue(progressBar3, "loadingProgressBar");
                                                                                this.loadingProgressBar = progressBar3;


                                                                                // The result is discarded; the call only throws if
                                                                                // the fragment is not attached to a context.
                                                                                requireContext();
                                                                                recyclerView3.setLayoutManager(new LinearLayoutManager(1));
                                                                                FragmentTvBinding fragmentTvBinding10 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding10);
                                                                                RecyclerView recyclerView4 = fragmentTvBinding10.lstCanalsRecycler;
                                                                                Intrinsics.checkNotNullExpressionValue(recyclerView4, "lstCanalsRecycler");
                                                                                requireContext();
                                                                                recyclerView4.setLayoutManager(new GridLayoutManager());
                                                                                // Paging restarts at the first page every time the
                                                                                // view is recreated.
                                                                                this.pageNumber = 1;
                                                                                SharedPreferences prefs = requireContext().getSharedPreferences("genre_prefs", 0);
                                                                                // Null when no genre has been saved yet, and it is
                                                                                // passed on to the loader as null.
                                                                                String genre_id = prefs.getString("genre_tv_id", null);
                                                                                Context context = requireContext();
                                                                                DatabaseHelper db = new DatabaseHelper(context);
                                                                                FragmentTvBinding fragmentTvBinding12 = this.binding;
                                                                                Intrinsics.checkNotNull(fragmentTvBinding12);
                                                                                PlayerView playerView2 = fragmentTvBinding12.playerView;
                                                                                Intrinsics.checkNotNullExpressionValue(playerView2, "playerView");
                                                                                this.playerView = playerView2;
                                                                                Context context2 = requireContext();
                                                                                ExoPlayerBuilder exoPlayerBuilder = new ExoPlayerBuilder(context2);
                                                                                // A builder may produce only one player. The flag is
                                                                                // set before construction, so a second build from
                                                                                // the same builder fails this check.
                                                                                Assertions.checkState(!exoPlayerBuilder.built);
                                                                                exoPlayerBuilder.built = true;
                                                                                PlayerState exoPlayerImpl = new PlayerState(exoPlayerBuilder, null);
                                                                                this.exoPlayer = exoPlayerImpl;
                                                                                PlayerView playerView3 = this.playerView;
                                                                                if (playerView3 == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                                                                    throw null;
                                                                                }
                                                                                // The player is attached to the view now and
                                                                                // attached again in startPlayback; both calls use
                                                                                // the same instance.
                                                                                playerView3.setPlayer(exoPlayerImpl);



                                                                                // The adapter starts empty; the loader launched
                                                                                // below supplies the items.
                                                                                ContentAdapter contentAdapter = new ContentAdapter(EmptyItems.INSTANCE, FieldCheckLambda.CHECK_THREE);
                                                                                this.channelAdapter = contentAdapter;
                                                                                recyclerView3.setAdapter(contentAdapter);

                                                                                EmojiCompat emojiCompat = new EmojiCompat();
                                                                                emojiCompat.items = EmptyItems.INSTANCE;
                                                                                DefaultDispatcher defaultDispatcher = AppDispatchers.DEFAULT;
                                                                                // Runs on the main dispatcher, so the loader can
                                                                                // touch both RecyclerViews directly.
                                                                                CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherHolder.MAIN), null, new TvFragmentLoader(emojiCompat, this, recyclerView4, recyclerView3, prefs, genre_id, null), 3);


                                                                                return linearLayout4;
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
        // Reached only when one of the lookups above returned null; i then holds the id that was
        // not found.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // The player is paused before the binding is dropped, while playButton is still usable. It
        // is not released here.
        mCalled = true;

        pausePlayer();

        // After this, startPlayback fails its binding null check until onCreateView runs again.
        this.binding = null;
    }

    public TvFragment() {
        // Sent as the sortby parameter of every page request in loadPage.
        sortBy = "number";
        channelList = new ArrayList<>();
        pagingState = new XtreamClient("", "", "");
        // Fixed at 2 for the lifetime of the fragment.
        spanCount = 2;
    }
}
