package app.worker;

import effects.TransitionInfo;
import effects.TransitionOperation;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.telridex.foxiptvplayer.MainActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.activity.tools.AddFromId;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import app.iptv.ui.ChannelAdapter;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Seasons;
import adapters.TvChannelAdapter;
import analytics.AnalyticsDispatcher;
import analytics.ErrorEvent;
import analytics.EventContext;
import analytics.ProviderHandler;
import analytics.StringEvent;
import binding.MoviesBinding;
import binding.TvBinding;
import callbacks.CallbackAdapter;
import components.DeferredProvider;
import components.LazyValueSet;
import consumers.ValueConsumer;
import dispatch.ListenerEvent;
import drm.SessionManager;
import drm.SessionReference;
import inject.ValueProvider;
import kotlin.jvm.internal.Intrinsics;
import media.AudioOutput;
import media.Checks;
import models.ChannelItem;
import playback.EventForwarder;
import playback.MediaFormat;
import playback.MediaTimeline;
import playback.PeriodInfo;
import playback.PlaybackFailure;
import playback.PlaybackState;
import playback.PlayerCallbacks;
import playback.PlayerCore;
import playback.PlayerInternal;
import playback.PlaylistSnapshot;
import playback.QueuedMessage;
import playback.SourceHolder;
import playlist.PlaylistBundle;
import app.iptv.data.IptvSession;
import portal.PortalClient;
import rendering.SurfaceRenderer;
import app.iptv.ChannelSelectLambda;
import app.iptv.EpisodeListUpdater;
import screens.MovieSelectLambda;
import app.iptv.MoviesFragment;
import app.iptv.SeriesFragment;
import seeking.NonSeekableTable;
import seeking.SeekTable;
import source.PeriodId;
import source.ProgressiveLoader;
import strict.Policy;
import strict.PolicyViolation;
import strict.StrictPolicies;
import sync.ReleaseSignal;
import text.CueDispatcher;
import updates.PlaybackUpdate;
import util.Logger;
import util.ValueSource;
import video.FrameSize;
import video.VideoEventDispatcher;
import video.VideoListener;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that carries one deferred action: kind picks the branch, and target and arg are cast to
 * the types that branch expects. A mismatched pair fails with ClassCastException when the task
 * runs, not when it is built. Kinds with no case of their own, such as 3 and 18, fall to the
 * default branch.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;


    @Override
    public final void run() {
        try {
            switch (kind) {
                case 16: {
                    SessionReference reference = (SessionReference) target;
                    MediaFormat format = (MediaFormat) arg;

                    SessionManager manager = reference.manager;
                    // A session is acquired only while the manager is still prepared and the
                    // reference has not been released. Otherwise nothing is acquired and the
                    // reference is not tracked.
                    if (manager.prepareCount != 0 && !reference.released) {
                        Looper looper = manager.playbackLooper;
                        // Throws NullPointerException here if no playback looper is set, before
                        // any session is acquired.
                        looper.getClass();
                        reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
                        manager.sessionReferences.add(reference);
                    }
                    return;
                }

                case 17: {
                    ProgressiveLoader loader = (ProgressiveLoader) target;
                    SeekTable refreshedSeekMap = (SeekTable) arg;

                    // When stream metadata is present, the refreshed seek map is replaced by a
                    // non-seekable one. The duration and seekability passed on below still come
                    // from the refreshed map.
                    loader.seekMap = loader.streamMetadata == null ? refreshedSeekMap : new NonSeekableTable(-9223372036854775807L);
                    loader.durationUs = refreshedSeekMap.getDurationUs();
                    // Treated as live only when the length is not known and the duration is
                    // unknown.
                    loader.live = !loader.lengthKnown && refreshedSeekMap.getDurationUs() == -9223372036854775807L;
                    loader.dataType = loader.live ? 7 : 1;
                    loader.listener.onSourceInfoRefreshed(loader.durationUs, refreshedSeekMap.isSeekable(), loader.live);
                    // Preparation is finished once, on the first seek-map refresh after start.
                    if (!loader.prepared) {
                        loader.maybeFinishPrepare();
                    }
                    return;
                }

                case 14: {
                    EventForwarder forwarder = (EventForwarder) target;
                    String name = (String) arg;

                    PlayerCallbacks callbacks = (PlayerCallbacks) forwarder.listener;
                    AnalyticsDispatcher analyticsCollector = (AnalyticsDispatcher) callbacks.player.analyticsCollector;
                    EventContext eventTime = analyticsCollector.currentEventTime();
                    analyticsCollector.sendEvent(eventTime, 1012, new StringEvent(eventTime, name, 1));
                    return;
                }

                case 12: {
                    PlayerCore player = (PlayerCore) target;
                    PlaybackUpdate update = (PlaybackUpdate) arg;

                    // Each update acknowledges some number of queued operations. The state is
                    // applied only once the count reaches zero. For example, with 3 pending and an
                    // update acknowledging 2, the update is held back except for the discontinuity
                    // and reason flags below, which carry over to a later update.
                    player.pendingOperationAcks -= update.operationAcks;

                    boolean positionDiscontinuity = update.positionDiscontinuity;
                    if (positionDiscontinuity) {
                        player.pendingDiscontinuityReason = update.discontinuityReason;
                        player.pendingDiscontinuity = true;
                    }

                    boolean hasPlayWhenReadyChangeReason = update.hasPlayWhenReadyChangeReason;
                    if (hasPlayWhenReadyChangeReason) {
                        player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                    }

                    if (player.pendingOperationAcks == 0) {
                        PlaybackState playbackInfo = (PlaybackState) update.playbackInfo;
                        MediaTimeline timeline = playbackInfo.timeline;

                        // If the timeline goes from non-empty to empty, the masked window index
                        // and position are reset so they no longer point into a timeline that is
                        // gone.
                        if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                            player.maskingWindowIndex = -1;
                            player.maskingWindowPositionMs = 0L;
                        }

                        if (!timeline.isEmpty()) {
                            List remaining = Arrays.asList(((PlaylistSnapshot) timeline).timelines);
                            // The snapshot must hold exactly one child timeline per source holder,
                            // in the same order; the loop copies them across by index.
                            Checks.checkState(remaining.size() == player.sourceHolders.size());
                            for (int i = 0; i < remaining.size(); i++) {
                                ((SourceHolder) player.sourceHolders.get(i)).timeline = (MediaTimeline) remaining.get(i);
                            }
                        }

                        long discontinuityStartPositionUs = -9223372036854775807L;
                        boolean isDiscontinuityStartNeeded = false;
                        if (player.pendingDiscontinuity) {
                            // A discontinuity start is reported only if the period changed or the
                            // new start position differs from the current position.
                            isDiscontinuityStartNeeded = !(playbackInfo.periodId.equals(player.playbackInfo.periodId)
                                    && playbackInfo.startPositionUs == player.playbackInfo.positionUs);
                            if (isDiscontinuityStartNeeded) {
                                if (!timeline.isEmpty() && !playbackInfo.periodId.isAd()) {
                                    PeriodId period = playbackInfo.periodId;
                                    long periodPositionUs = playbackInfo.startPositionUs;
                                    Object periodUid = period.uid;
                                    PeriodInfo periodForDiscontinuity = player.period;
                                    timeline.lookupPeriod(periodUid, periodForDiscontinuity);
                                    // Converts a period-relative position to a window-relative
                                    // one. With startPositionUs 2_000_000 and positionInWindowUs
                                    // 500_000, the result is 2_500_000. Ad periods and empty
                                    // timelines keep the raw start position.
                                    discontinuityStartPositionUs = periodPositionUs + periodForDiscontinuity.positionInWindowUs;
                                } else {
                                    discontinuityStartPositionUs = playbackInfo.startPositionUs;
                                }
                            }
                        }

                        // This is cleared before updatePlaybackInfo, so a later update must set
                        // the flag again before another discontinuity is reported.
                        player.pendingDiscontinuity = false;
                        player.updatePlaybackInfo(playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, isDiscontinuityStartNeeded, player.pendingDiscontinuityReason, discontinuityStartPositionUs, -1, false);
                    }
                    return;
                }

                case 15: {
                    releaseAudioTrack();
                    return;
                }

                case 13: {
                    PlayerInternal internal = (PlayerInternal) target;
                    QueuedMessage message = (QueuedMessage) arg;

                    internal.getClass();
                    try {
                        // declares the checked exception so the catch below compiles
                        if (false) {
                            // Never runs. Without this statement the compiler would reject the
                            // catch clause for the checked PlaybackFailure.
                            throw (PlaybackFailure) null;
                        }
                        PlayerInternal.deliverMessage(message);
                        return;
                    } catch (PlaybackFailure e) {
                        Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                        // A delivery failure is logged, then wrapped as unchecked so it reaches
                        // the thread that runs this task.
                        throw new RuntimeException(e);
                    }
                }

                case 11: {
                    PortalClient client = (PortalClient) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(client, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    Toast.makeText(client.context, message, Toast.LENGTH_SHORT).show();
                    return;
                }

                case 10: {
                    String responseBody = (String) target;
                    TvFragment tvFragment = (TvFragment) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(tvFragment, "this$0");

                    List<ChannelItem> newChannels = new ArrayList();

                    // A parse error stops the loop but keeps the channels already parsed, so a
                    // malformed entry drops itself and everything after it. Each entry needs id,
                    // name, logo and a non-empty cmds array whose first element has a url.
                    try {
                        JSONObject json = new JSONObject(responseBody);
                        JSONArray data = json.getJSONObject("js").getJSONArray("data");

                        int len = data.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject c = data.getJSONObject(i);
                            String id = c.getString("id");
                            String name = c.getString("name");
                            String icon_url = c.getString("logo");
                            JSONArray cmds = c.getJSONArray("cmds");
                            JSONObject firstCmd = cmds.getJSONObject(0);
                            String channelUrl = firstCmd.getString("url");

                            Intrinsics.checkNotNull(id);
                            Intrinsics.checkNotNull(name);
                            Intrinsics.checkNotNull(icon_url);
                            Intrinsics.checkNotNull(channelUrl);
                            ChannelItem channel = new ChannelItem(id, name, icon_url, channelUrl);
                            newChannels.add(channel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The fragment list grows even if the adapter update below fails.
                    tvFragment.channelList.addAll(newChannels);

                    View view = tvFragment.loadingProgressBar;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                        throw null;
                    }
                    view.setVisibility(8);

                    try {
                        TvBinding tvBinding = tvFragment.binding;
                        Intrinsics.checkNotNull(tvBinding);
                        RecyclerView recyclerView = tvBinding.lstCanalsRecycler;
                        RecyclerView.Adapter existingAdapter = recyclerView.getAdapter();
                        TvChannelAdapter existingTvAdapter = null;
                        if (existingAdapter instanceof TvChannelAdapter) {
                            existingTvAdapter = (TvChannelAdapter) existingAdapter;
                        }
                        if (existingTvAdapter != null) {
                            List existingList = existingTvAdapter.items;
                            int oldSize = existingList.size();
                            existingList.addAll(newChannels);
                            int insertedCount = newChannels.size();
                            // The new rows are appended after the existing ones. With 40 rows and
                            // 20 new, this notifies the range starting at 40 with a count of 20.
                            existingTvAdapter.notifyItemRangeInserted(oldSize, insertedCount);
                        } else {
                            TvBinding binding3 = tvFragment.binding;
                            Intrinsics.checkNotNull(binding3);
                            RecyclerView lstCanalsRecycler = binding3.lstCanalsRecycler;
                            RecyclerView.Adapter adapterCheck = lstCanalsRecycler.getAdapter();
                            if (adapterCheck == null) {
                                Context context = tvFragment.L();
                                ArrayList initialChannels = x9.k_2.n0(newChannels);
                                ChannelSelectLambda clickListener = new ChannelSelectLambda(tvFragment, 0);

                                TvChannelAdapter newAdapter = new TvChannelAdapter(context, initialChannels, clickListener);

                                TvBinding tvBinding2 = tvFragment.binding;
                                Intrinsics.checkNotNull(tvBinding2);
                                tvBinding2.lstCanalsRecycler.setAdapter(newAdapter);
                            } else if (adapterCheck instanceof TvChannelAdapter) {
                                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
                            }
                        }
                    } catch (NullPointerException e) {
                    }

                    // An empty page leaves isLoading unchanged and pageNumber where it was.
                    if (newChannels.size() > 0) {
                        tvFragment.pageNumber++;
                        tvFragment.isLoading = false;
                        Log.w("isLoadingNextPage", ":" + tvFragment.isLoading);
                    }
                    return;
                }

                case 9: {
                    SeriesFragment fragment = (SeriesFragment) target;
                    List filteredSeasonsList = (List) arg;

                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(filteredSeasonsList, "$filteredSeasonsList");

                    EpisodeListUpdater listener = new EpisodeListUpdater(fragment);
                    ContentAdapter localSeasonsAdapter = new ContentAdapter(filteredSeasonsList, listener);

                    // The field is assigned before it is read back below, so the null check there
                    // only fails if something else clears it in between.
                    fragment.seasonsAdapterM3u = localSeasonsAdapter;
                    RecyclerView recyclerView = fragment.seasonsRecyclerView;

                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                        throw null;
                    }
                    recyclerView.setAdapter(fragment.seasonsAdapterM3u);

                    // The first season is shown only when X returns one.
                    Seasons firstFilteredSeason = (Seasons) x9.k_2.X(filteredSeasonsList);
                    if (firstFilteredSeason != null) {
                        ContentAdapter seasonsAdapter = fragment.seasonsAdapterM3u;
                        if (seasonsAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seasonsAdapterM3u");
                            throw null;
                        }
                        ((EpisodeListUpdater) seasonsAdapter.listener).showSeason(firstFilteredSeason);
                    }
                    return;
                }

                case 8: {
                    String responseBody = (String) target;
                    MoviesFragment fragment = (MoviesFragment) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");

                    List<ChannelItem> newChannels;
                    newChannels = com.bumptech.glide.c_2.G(responseBody);

                    // The fragment list grows even if the adapter update below fails.
                    fragment.items.addAll(newChannels);

                    try {
                        View view = fragment.loadingProgressBar;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingProgressBar");
                            throw null;
                        }
                        view.setVisibility(8);
                        MoviesBinding binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        RecyclerView recyclerView = binding.moviesRecycler;
                        RecyclerView.Adapter existingAdapter = recyclerView.getAdapter();
                        ChannelAdapter existingChannelAdapter = null;
                        if (existingAdapter instanceof ChannelAdapter) {
                            existingChannelAdapter = (ChannelAdapter) existingAdapter;
                        }

                        if (existingChannelAdapter != null) {
                            List existingList = existingChannelAdapter.items;
                            int oldSize = existingList.size();
                            existingList.addAll(newChannels);
                            int insertedCount = newChannels.size();
                            // The new rows are appended after the existing ones, so the notified
                            // range starts at the old size.
                            existingChannelAdapter.notifyItemRangeInserted(oldSize, insertedCount);
                        } else {
                            MoviesBinding binding2 = fragment.binding;
                            Intrinsics.checkNotNull(binding2);
                            RecyclerView lstCanalsRecycler = binding2.moviesRecycler;
                            RecyclerView.Adapter adapterCheck = lstCanalsRecycler.getAdapter();
                            if (adapterCheck == null) {

                                Context context = fragment.L();
                                ArrayList initialChannels = x9.k_2.n0(newChannels);
                                MovieSelectLambda clickListener = new MovieSelectLambda(fragment, 0);

                                ChannelAdapter newAdapter = new ChannelAdapter(context, initialChannels, clickListener);

                                MoviesBinding binding23 = fragment.binding;
                                Intrinsics.checkNotNull(binding23);
                                binding23.moviesRecycler.setAdapter(newAdapter);
                            } else if (adapterCheck instanceof ChannelAdapter) {
                                Log.w("TvFragment", "Unexpected adapter type set for lstCanalsRecycler");
                            }
                        }
                    } catch (NullPointerException e) {
                    }

                    // An empty page leaves isLoading unchanged and pageNumber where it was.
                    if (newChannels.size() > 0) {
                        fragment.pageNumber++;
                        fragment.isLoading = false;
                        Log.w("isLoadingNextPage", ":" + fragment.isLoading);
                    }
                    return;
                }

                case 7: {
                    AddFromId activity = (AddFromId) target;
                    String message = (String) arg;

                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(message, "$message");
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    return;
                }

                case 6: {
                    String responseBody = (String) target;
                    VideoPlayerActivityVod activity = (VideoPlayerActivityVod) arg;

                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(activity, "this$0");

                    PrintStream out = System.out;
                    out.println("--------------createVodLink: " + responseBody);

                    JSONObject jsonno = com.bumptech.glide.c_2.E(responseBody);
                    if (jsonno != null) {
                        // getString throws JSONException if cmd is missing. The exception
                        // propagates through rethrow and loadStream is not called.
                        String cmd = jsonno.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String finalstream = na.i_2.t0(cmd, "ffmpeg ");
                        out.println("CMD: " + finalstream);

                        activity.loadStream(finalstream);

                    } else {
                        out.println("Failed to parse channel link.");
                    }
                    return;
                }

                case 5: {
                    String responseBody = (String) target;
                    MainActivity activity = (MainActivity) arg;
                    Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        JSONObject js = jsonObject.getJSONObject("js");
                        String token = js.getString("token");

                        IptvSession session = IptvSession.INSTANCE;
                        Intrinsics.checkNotNull(token);
                        // The token becomes the shared deviceKey. On a parse error the previous
                        // key stays and only a toast and a log entry result.
                        IptvSession.deviceKey = token;

                    } catch (JSONException e) {
                        Toast.makeText(activity.getApplicationContext(), "Error: Network or something went wrong", Toast.LENGTH_SHORT).show();
                        Log.e("JSONException", e.getMessage() != null ? e.getMessage() : "Unknown JSONException");
                    }
                    return;
                }

                case 4: {
                    String tag = (String) target;
                    PolicyViolation violation = (PolicyViolation) arg;
                    Policy policy = StrictPolicies.defaultPolicy;
                    Intrinsics.checkNotNullParameter(violation, "$violation");
                    Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + tag, violation);
                    // The violation is thrown on purpose, so it ends whatever thread runs this
                    // task.
                    throw violation;
                }

                case 2: {
                    TransitionInfo transitionInfo = (TransitionInfo) target;
                    TransitionOperation operation = (TransitionOperation) arg;
                    Intrinsics.checkNotNullParameter(transitionInfo, "$transitionInfo");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    // The transition is marked complete before the optional verbose log line, so
                    // logging cannot delay it.
                    transitionInfo.complete();
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    }
                    return;
                }

                case 1: {
                    CallbackAdapter launcher = (CallbackAdapter) target;
                    Typeface arg0 = (Typeface) arg;
                    launcher.onTypefaceLoaded(arg0);
                    return;
                }

                case 0: {
                    SerialExecutor executor = (SerialExecutor) target;
                    Runnable r = (Runnable) arg;

                    executor.getClass();
                    try {
                        r.run();
                    } finally {
                        executor.scheduleNext();
                    }
                    return;
                }

                case 24: {
                    VideoEventDispatcher mediaObserver = (VideoEventDispatcher) target;
                    Exception exception = (Exception) arg;

                    VideoListener listener2 = (VideoListener) mediaObserver.listener;
                    PlayerCore player2 = ((PlayerCallbacks) listener2).player;

                    AnalyticsDispatcher analyticsCollector = (AnalyticsDispatcher) player2.analyticsCollector;
                    EventContext eventTime2 = analyticsCollector.currentEventTime();
                    analyticsCollector.sendEvent(eventTime2, 1030, new ErrorEvent(eventTime2, exception, 0));
                    return;
                }

                case 23: {
                    VideoEventDispatcher mediaObserver = (VideoEventDispatcher) target;
                    FrameSize frameSize = (FrameSize) arg;

                    VideoListener listener = (VideoListener) mediaObserver.listener;
                    PlayerCore player = ((PlayerCallbacks) listener).player;

                    // The size is stored before listeners are notified, so a listener that reads
                    // player.videoSize sees the new value.
                    player.videoSize = frameSize;
                    ListenerEvent event = new ListenerEvent(9, frameSize);
                    player.listeners.sendEvent(25, event);
                    return;
                }

                case 22: {
                    VideoEventDispatcher mediaObserver = (VideoEventDispatcher) target;
                    String message = (String) arg;

                    VideoListener listener = (VideoListener) mediaObserver.listener;
                    AnalyticsDispatcher analyticsCollector = (AnalyticsDispatcher) ((PlayerCallbacks) listener).player.analyticsCollector;
                    EventContext eventTime = analyticsCollector.currentEventTime();
                    analyticsCollector.sendEvent(eventTime, 1019, new StringEvent(eventTime, message, 0));
                    return;
                }

                case 21: {
                    ValueSource valueSource = (ValueSource) target;
                    ((ValueConsumer) arg).accept(valueSource.current());
                    return;
                }

                case 20: {
                    CueDispatcher dispatcher = (CueDispatcher) target;
                    List commands = (List) arg;
                    CueDispatcher.dispatch(dispatcher, commands);
                    return;
                }

                case 19: {
                    PlaylistBundle bundle = (PlaylistBundle) target;
                    Uri url = (Uri) arg;

                    // The pending flag is cleared before loading, so a load requested during
                    // loadPlaylist is not lost.
                    bundle.loadPending = false;
                    bundle.loadPlaylist(url);
                    return;
                }

                case 25: {
                    SurfaceRenderer renderer = (SurfaceRenderer) target;
                    SurfaceTexture texture = (SurfaceTexture) arg;

                    SurfaceTexture oldTexture = renderer.surfaceTexture;
                    Surface oldSurface = renderer.surface;
                    Surface newSurface = new Surface(texture);
                    renderer.surfaceTexture = texture;
                    renderer.surface = newSurface;
                    // Every player gets the new surface before the old texture and surface are
                    // released. A player is never left pointing at a released surface.
                    for (PlayerCallbacks callbacks : (CopyOnWriteArrayList<PlayerCallbacks>) renderer.listeners) {
                        callbacks.player.setVideoSurface(newSurface);
                    }
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }

                case 26: {
                    DeferredProvider whenReady = (DeferredProvider) target;
                    ValueProvider provide = (ValueProvider) arg;
                    completeProvide(whenReady, provide);
                    return;
                }

                default: {
                    LazyValueSet set = (LazyValueSet) target;
                    ValueProvider value = (ValueProvider) arg;

                    Object item = value;
                    // Under the set's lock, the provider itself is stored while values is still
                    // null. Once values exists, the provider is resolved with get() and its result
                    // stored instead.
                    synchronized (set) {
                        Set values;
                        if (set.values == null) {
                            values = set.providers;
                        } else {
                            values = set.values;
                            item = value.get();
                        }
                        values.add(item);
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable leaves unchanged, including checked ones such as JSONException from
            // the JSON branches, because rethrow hides them from the compiler.
            throw rethrow(thrown);
        }
    }


    public DispatchTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    private void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) target;
        ReleaseSignal releaseListener = (ReleaseSignal) arg;

        Object closeLock = AudioOutput.releaseLock;

        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // The signal and the counter update run even if flush or release throws.
            releaseListener.signal();

            synchronized (AudioOutput.releaseLock) {
                // When the last pending release completes, the executor is shut down and cleared,
                // so the next release needs a new one.
                if (--AudioOutput.pendingReleaseCount == 0) {
                    AudioOutput.releaseExecutor.shutdown();
                    AudioOutput.releaseExecutor = null;
                }
            }
        }
    }

    private static void completeProvide(DeferredProvider provider, ValueProvider instance) {
        // A second call throws, because delegate no longer equals the EMPTY marker.
        if (provider.delegate != DeferredProvider.EMPTY) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        ProviderHandler previousHandler;
        // The handler swap and the delegate assignment happen together under the provider's lock.
        synchronized (provider) {
            previousHandler = provider.handler;
            provider.handler = null;
            provider.delegate = instance;
        }
        previousHandler.getClass();
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
