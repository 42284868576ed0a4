/*
 * Series-screen callback with two kinds fixed at construction. Kind 0 takes a clicked Channel. It
 * binds the series details and posts ClearAdaptersRunnable, then gets the episode list from
 * IptvSession.cache or a background fetch and hands it to an EpisodeResultHandler of kind 2.
 * Finally it configures episodeRecyclerView. Other kinds take a response body and post it to a
 * SeriesLoader. portalUrl and macAddress are set once and used for both the request and the cache
 * key.
 */
package app.iptv;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.FetchRetry;
import app.iptv.data.IptvSession;
import callbacks.EpisodeResultHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.iptv.data.Channel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import okhttp3.OkHttpClient;

/**
 * One-argument callback. Kind 0 handles a click on a series; any other kind handles a series-list
 * response body.
 */
public final class SeriesClickHandler extends Lambda implements Function1 {

    public final int kind;
    public final SeriesFragment fragment;
    public final String portalUrl;
    public final String macAddress;

    public SeriesClickHandler(SeriesFragment seriesFragment, String portalUrl, String macAddress, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = seriesFragment;
        this.portalUrl = portalUrl;
        this.macAddress = macAddress;
    }

    @Override
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Channel channel = (Channel) argument;
                Intrinsics.checkNotNullParameter(channel, "clickedChannel");
                // Details are bound before any fetch starts, so they show while the episodes are
                // still loading.
                SeriesFragment.bindSeriesDetails(this.fragment, channel);
                String movieId = channel.id;
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    // UI work is posted through the activity. If the fragment has no activity,
                    // this step is skipped.
                    activity.runOnUiThread(new ClearAdaptersRunnable(this.fragment, 1));
                }

                // One handler serves both paths, so a cached answer and a fetched answer reach the
                // same code with the same movieId.
                EpisodeResultHandler onResult = new EpisodeResultHandler(this.fragment, portalUrl, macAddress, movieId, 2);

                // These throw if any of the three values is null, before a key or URL is built
                // from them.
                Intrinsics.checkNotNullParameter(portalUrl, "url");
                Intrinsics.checkNotNullParameter(macAddress, "macAddress");
                Intrinsics.checkNotNullParameter(movieId, "id");

                // The cache key is the request URL plus the MAC, so the same series fetched under
                // two MACs is cached twice. The URL that is actually requested leaves the MAC out.
                String cacheKey = portalUrl + "/portal.php?type=series&action=get_ordered_list&season_id=0&episode_id=0&fav=0&sortby=added&hd=0&not_ended=0&JsHttpRequest=1-xml&movie_id=" + movieId + "&p=1&mac=" + macAddress;
                // For movieId 42 the URL ends in movie_id=42&p=1, so only the first page of the
                // ordered episode list is requested.
                String seriesUrl = portalUrl + "/portal.php?type=series&action=get_ordered_list&season_id=0&episode_id=0&fav=0&sortby=added&hd=0&not_ended=0&JsHttpRequest=1-xml&movie_id=" + movieId + "&p=1";

                // On a cache hit, onResult runs at once on the current thread. On a miss, a
                // background fetch is started and gets the same cache key.
                if (IptvSession.cache.containsKey(cacheKey)) {
                    Object cachedResponse = IptvSession.cache.get(cacheKey);
                    // A key mapped to null throws here instead of reaching onResult.
                    Intrinsics.checkNotNull(cachedResponse);
                    onResult.invoke(cachedResponse);
                } else {
                    OkHttpClient httpClient = new OkHttpClient();
                    // GlobalScope ties the fetch to no lifecycle, so it keeps running on the IO
                    // dispatcher after the click returns; FetchRetry also gets the request URL and
                    // onResult to deliver to.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchRetry(seriesUrl, portalUrl, macAddress, httpClient, cacheKey, onResult, null));
                }

                RecyclerView recyclerView = this.fragment.episodeRecyclerView;
                // An unset episodeRecyclerView throws UninitializedPropertyAccessException here,
                // after the fetch has already started.
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                    throw null;
                }

                // The episode list settings are applied after every click, whether or not the
                // response was cached.
                recyclerView.setNestedScrollingEnabled(false);
                RecyclerView recyclerView2 = this.fragment.episodeRecyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setHasFixedSize(true);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                throw null;
            }
            default: {
                // The cast fails on a non-String argument, so only response bodies belong to this
                // kind.
                String responseBody = (String) argument;
                Intrinsics.checkNotNullParameter(responseBody, "responseBody");
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    // The response body goes to a kind 0 SeriesLoader on the UI thread. It is
                    // dropped if the fragment has no activity.
                    activity.runOnUiThread(new SeriesLoader(this.fragment, responseBody, portalUrl, macAddress));
                }
                return unit;
            }
        }

    }
}
