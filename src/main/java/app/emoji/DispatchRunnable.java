package app.emoji;

import fragment.FragmentContainer;
import fragment.StringConcat;
import fragment.TransitionImpl;
import fragment.TransitionInfo;
import fragment.TransitionOperation;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import app.iptv.SeriesFragment;

import collect.ListUtils;
import collect.MediaPeriodHolder;
import collect.MediaSourceList;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivity;
import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.internal.ads.gh;

import model.ChannelItem;

import playback.AnalyticsListener;
import playback.MediaCodecAdapter;
import playback.PlaybackInfo;
import playback.PlayerMessage;
import playback.PlayerState;
import playback.RendererHolder;
import playback.TrackSelector;

import analytics.AnalyticsCollector;
import analytics.AnalyticsSession;
import analytics.EventDispatcher;
import analytics.EventRunnable;
import analytics.EventTime;

import util.Clock;

import media.MediaHolder;
import media.MediaSession;

import source.DataSink;
import source.DataSpec;
import source.MediaItemHolder;
import source.MediaKey;

import decoder.DecoderCounters;

import chunk.ChunkInfo;
import chunk.ChunkListener;

import text.CommandParser;

import download.DownloadManager;
import download.DownloadRequest;
import download.DownloadSession;
import download.DownloadStore;
import download.DownloadTask;
import download.ResponseTracker;
import download.StreamWriter;

import async.CoroutineLauncher;

import intrinsics.Intrinsics;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/** Runs one of several deferred tasks, chosen by {@link #type}, on its three captured values. */
public final class DispatchRunnable implements Runnable {
    public final Object first;

    public final Object second;

    public final Object third;

    public final int type;

    /**
     * Parameters are stored untyped; each case of run() casts them to the types it expects, so a
     * mismatch shows up only as a ClassCastException when run.
     */
    public DispatchRunnable(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        try {
            // Any type without its own case, such as 12, takes the default branch, wherever that
            // branch sits in the switch.
            switch (this.type) {
                case 14: {
                    StreamWriter writer = (StreamWriter) this.first;
                    byte[] bytes = (byte[]) this.second;
                    // getClass() calls here and below serve only as null checks that throw
                    // NullPointerException early.
                    writer.getClass();
                    try {
                        writer.output.write(bytes);
                    } catch (Exception ignored) {
                        // The write exception is not rethrown; when the task is not canceled, the
                        // listener is only checked for null.
                        if (!writer.task.canceled) {
                            writer.task.listener.getClass();
                        }
                    }
                    return;
                }
                case 13: {
                    DownloadTask task = (DownloadTask) this.first;
                    String url = (String) this.second;
                    DownloadRequest request = (DownloadRequest) this.third;
                    // The URL is set on the session before the manager update, so update() sees
                    // the new value.
                    DownloadSession session = (DownloadSession) task.sessionHolder.session;
                    session.url = url;
                    ResponseTracker tracker = request.getResponseTracker();
                    DownloadManager manager = session.manager;
                    // The tracker is registered under the request id and the flag is set only when
                    // a tracker exists; update() runs either way.
                    if (tracker != null) {
                        DownloadStore store = manager.store;
                        int id = request.getId();
                        store.responses.map.put(id, tracker);
                        manager.flag = true;
                    }
                    manager.update();
                    return;
                }
                // Same event path as case 9, but the session comes from a MediaHolder and the
                // runnable variant is 1 instead of 0.
                default: {
                    MediaHolder holder = (MediaHolder) this.first;
                    AnalyticsListener listener = (AnalyticsListener) this.second;
                    DecoderCounters counters = (DecoderCounters) this.third;
                    MediaSession session = (MediaSession) holder.session;
                    int now = Clock.now;
                    session.getClass();
                    PlayerState state = ((PlaybackInfo) session).state;
                    state.getClass();
                    AnalyticsCollector collector = (AnalyticsCollector) state.analyticsCollector;
                    EventTime eventTime = collector.createEventTime();
                    // The event time is created just before sending, so it reflects the moment
                    // this task runs, not when it was queued.
                    collector.sendEvent(eventTime, 1017, new EventRunnable(eventTime, listener, counters, 1));
                    return;
                }
                case 11: {
                    MediaKey key = (MediaKey) this.first;
                    DataSink sink = (DataSink) this.second;
                    DataSpec spec = (DataSpec) this.third;
                    sink.open(key.index, key.mediaItem, spec);
                    return;
                }
                case 10: {
                    ChunkInfo info = (ChunkInfo) this.first;
                    ChunkListener listener = (ChunkListener) this.second;
                    Exception exception = (Exception) this.third;
                    listener.onUpstreamError(info.index, info.mediaItem, exception);
                    return;
                }
                case 9: {
                    PlayerMessage message = (PlayerMessage) this.first;
                    AnalyticsListener listener = (AnalyticsListener) this.second;
                    DecoderCounters counters = (DecoderCounters) this.third;
                    PlaybackInfo target = (PlaybackInfo) message.target;
                    int now = Clock.now;
                    target.getClass();
                    PlayerState state = target.state;
                    state.getClass();
                    AnalyticsCollector collector = (AnalyticsCollector) state.analyticsCollector;
                    EventTime eventTime = collector.createEventTime();
                    collector.sendEvent(eventTime, 1009, new EventRunnable(eventTime, listener, counters, 0));
                    return;
                }
                case 8: {
                    PlayerMessage message = (PlayerMessage) this.first;
                    Pair pair = (Pair) this.second;
                    Exception exception = (Exception) this.third;
                    AnalyticsSession session = ((RendererHolder) message.target).session;
                    int index = (Integer) pair.first;
                    MediaItemHolder item = (MediaItemHolder) pair.second;
                    ((AnalyticsCollector) session).onUpstreamError(index, item, exception);
                    return;
                }
                case 7: {
                    MediaCodecAdapter adapter = (MediaCodecAdapter) this.first;
                    MediaPeriodHolder periodHolder = (MediaPeriodHolder) this.second;
                    MediaItemHolder lastItem = (MediaItemHolder) this.third;
                    adapter.getClass();
                    MediaSourceList mediaSourceList = periodHolder.getMediaSourceList();
                    AnalyticsCollector collector = (AnalyticsCollector) adapter.collector;
                    TrackSelector trackSelector = collector.trackSelector;
                    trackSelector.getClass();
                    EventDispatcher dispatcher = collector.dispatcher;
                    dispatcher.getClass();
                    dispatcher.mediaItems = ListUtils.copyOf(mediaSourceList);
                    // For an empty list, firstItem and lastItem keep their earlier values and only
                    // mediaItems is replaced.
                    if (!mediaSourceList.isEmpty()) {
                        dispatcher.firstItem = (MediaItemHolder) mediaSourceList.get(0);
                        lastItem.getClass();
                        dispatcher.lastItem = lastItem;
                    }
                    // The timeline is built once, on first use; later runs only refresh it through
                    // updateTimeline.
                    if (dispatcher.timeline == null) {
                        dispatcher.timeline = EventDispatcher.createEventTime(trackSelector, dispatcher.mediaItems, dispatcher.firstItem, dispatcher.id);
                    }
                    dispatcher.updateTimeline(trackSelector.getCurrentTimeline());
                    return;
                }
                case 6: {
                    String responseBody = (String) this.first;
                    TvFragment fragment = (TvFragment) this.second;
                    ChannelItem clickedChannel = (ChannelItem) this.third;
                    // A null result means the body could not be parsed; getString can still throw
                    // a JSONException if "cmd" is missing, and that leaves run() unchanged.
                    JSONObject object = com.bumptech.glide.c_2.E(responseBody);
                    if (object != null) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String link = CommandParser.stripPrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        PlayerView playerView = fragment.playerView;
                        // An unset playerView throws instead of continuing with a null view.
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        // The current player is detached before startPlayback hands the view a new
                        // one.
                        playerView.setPlayer(null);
                        TvFragment.startPlayback(fragment, clickedChannel, link);
                    } else {
                        System.out.println("Failed to parse channel link.");
                    }
                    return;
                }
                case 5: {
                    String responseBody = (String) this.first;
                    SeriesFragment seriesFragment = (SeriesFragment) this.second;
                    String name = (String) this.third;
                    Log.w("getepisodeItemList", ":".concat(responseBody));
                    JSONObject object = com.bumptech.glide.c_2.E(responseBody);
                    if (object != null) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String link = CommandParser.stripPrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        Intent intent = new Intent(seriesFragment.getContext(), VideoPlayerActivityVod.class);
                        // The same name is used as both the id and the title.
                        intent.putExtra("id", name);
                        intent.putExtra("title", name);
                        intent.putExtra("url", link);
                        intent.putExtra("logo", "");
                        seriesFragment.startActivity(intent);
                        return;
                    }
                    System.out.println("Failed to parse channel link.");
                    return;
                }
                case 4: {
                    String responseBody = (String) this.first;
                    String requestTag = (String) this.second;
                    VideoPlayerActivity activity = (VideoPlayerActivity) this.third;
                    JSONObject object = com.bumptech.glide.c_2.E(responseBody);
                    // Identity check: only the most recent request may start playback
                    if (object != null && requestTag == activity.currentRequestTag) {
                        String cmd = object.getString("cmd");
                        Intrinsics.checkNotNull(cmd);
                        String link = CommandParser.stripPrefix(cmd, "ffmpeg ");
                        System.out.println("CMD: ".concat(link));
                        PlayerView playerView = activity.playerView;
                        if (playerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("playerView");
                            throw null;
                        }
                        playerView.setPlayer(null);
                        VideoPlayerActivity.startStream(activity, link);
                    } else {
                        System.out.println("Failed to parse channel link.");
                    }
                    return;
                }
                case 3: {
                    FragmentContainer fragmentContainer = (FragmentContainer) this.first;
                    View view = (View) this.second;
                    TransitionInfo transitionInfo = (TransitionInfo) this.third;
                    // The view transition is ended before the transition is marked complete.
                    fragmentContainer.container.endViewTransition(view);
                    transitionInfo.complete();
                    return;
                }
                case 2: {
                    View view = (View) this.second;
                    Rect rect = (Rect) this.third;
                    TransitionImpl.setEpicenterRect(view, rect);
                    return;
                }
                case 1: {
                    List list = (List) this.first;
                    TransitionOperation operation = (TransitionOperation) this.second;
                    // The contains check makes a repeat run a no-op, so visibility is applied at
                    // most once per operation.
                    if (list.contains(operation)) {
                        list.remove(operation);
                        View view = operation.fragment.view;
                        Intrinsics.checkNotNullExpressionValue(view, "view");
                        StringConcat.applyVisibility(operation.type, view);
                    }
                    return;
                }
                case 0: {
                    gh contextHolder = (gh) this.first;
                    CoroutineLauncher callback = (CoroutineLauncher) this.second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                    contextHolder.getClass();
                    try {
                        // Any Throwable from lookup or load, including the missing-provider
                        // exception below, goes to onFailed and shuts the executor down.
                        FontProviderConfig config = Intrinsics.getFontProvider(contextHolder.H);
                        if (config != null) {
                            FontRequestLoader loader = (FontRequestLoader) config.loader;
                            // The executor is set under the loader's lock before load() is called,
                            // so the loader has it when loading begins.
                            synchronized (loader.lock) {
                                loader.executor = executor;
                            }
                            // On the normal path the wrapper shuts the executor down once the
                            // callback has been told the result.
                            config.loader.load(new FontCallbackWrapper(callback, executor));
                        } else {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                    } catch (Throwable e) {
                        callback.onFailed(e);
                        executor.shutdown();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped, whatever case raised it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
