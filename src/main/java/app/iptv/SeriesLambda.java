/*
 * A one-argument callback whose behaviour is picked by caseIndex. Any index other than 0 handles a
 * clicked Channel: it binds its details and builds a get_series_info URL from the first
 * xtreamUsers entry. It then clears the adapters on the UI thread and starts a RemoteFetchTask
 * whose result goes to a new SeriesLambda with index 0. Index 0 takes the fetched Series and
 * builds one Seasons entry per season key in ascending order. It leaves out season "0" and passes
 * the list to the UI thread. Both paths return Unit.
 */
package app.iptv;

import android.app.Activity;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.RemoteFetchTask;
import app.iptv.data.Series;
import app.iptv.data.UserInfo;
import app.iptv.data.Channel;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Seasons;
import app.worker.DispatchTask;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class SeriesLambda extends Lambda implements Function1 {
    public SeriesLambda(SeriesFragment fragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {


        int caseIndex = this.caseIndex;
        SeriesFragment fragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                Series series = (Series) argument;

                // A null argument makes case 0 do nothing.
                if (series != null) {
                    String message = "seriesList " + series;
                    System.out.println(message);
                    Map episodesBySeason = series.episodes;
                    Collection seasonKeys = episodesBySeason.keySet();
                    List sortedKeys;
                    // The keys in their natural order (every key must be a comparable Number).
                    sortedKeys = CollectionsKt.sorted(seasonKeys);
                    ArrayList seasons = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedKeys, 10));
                    for (Number key : (Iterable<Number>) sortedKeys) {
                        int seasonNumber = key.intValue();
                        List seasonEpisodes = (List) episodesBySeason.get(Integer.valueOf(seasonNumber));
                        // Key 3 with ten episodes gives (10, "Season 3", "3", map), and a key with
                        // no list gets a count of 0. Every entry shares the whole episode map.
                        seasons.add(new Seasons(seasonEpisodes != null ? seasonEpisodes.size() : 0,
                                "Season " + seasonNumber, String.valueOf(seasonNumber), episodesBySeason));
                    }
                    // Season "0" is not listed
                    ArrayList seasonsList = new ArrayList();
                    for (Object item : seasons) {
                        // The string form is compared, so only key 0 yields "0".
                        if (!Intrinsics.areEqual(((Seasons) item).seasonNumber, "0")) {
                            seasonsList.add(item);
                        }
                    }

                    Activity activity = fragment.getActivity();
                    // When getActivity() gives null, the built season list is discarded.
                    if (activity != null) {
                        // DispatchTask runs on the UI thread, so the season list reaches the
                        // fragment's views only there.
                        activity.runOnUiThread(new DispatchTask(fragment, seasonsList, 9));
                    }
                }

                break;
            }
            default: {
                Channel clickedChannel = (Channel) argument;
                // A null channel throws here before anything is bound.
                Intrinsics.checkNotNullParameter(clickedChannel, "clickedChannel");
                SeriesFragment.bindSeriesDetails(fragment, clickedChannel);
                // An empty id skips the request, but the RecyclerView settings below still apply.
                if (clickedChannel.id.length() > 0) {
                    // Reads only the first entry of xtreamUsers, which must not be empty. The
                    // request answer returns to case 0 through the SeriesLambda created below.
                    String seriesInfoUrl = ((UserInfo) fragment.xtreamUsers.get(0)).url + "/player_api.php?username=" +
                            Uri.encode(((UserInfo) fragment.xtreamUsers.get(0)).username) +
                            "&password=" + Uri.encode(((UserInfo) fragment.xtreamUsers.get(0)).password) +
                            "&action=get_series_info" +
                            "&series_id=" + clickedChannel.id;

                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new ClearAdaptersRunnable(fragment, 0));
                    }
                    // The URL is passed as a one-element array.
                    new RemoteFetchTask(new SeriesLambda(fragment, 0)).execute(new String[]{seriesInfoUrl});

                    // The fragment's episodes adapter is replaced with one built on an empty list.
                    fragment.episodesAdapter = new ContentAdapter(new ArrayList(), new FragmentHolder(fragment));
                }

                RecyclerView recyclerView = fragment.episodeRecyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                    throw null;
                }

                // Both RecyclerView settings run on every click, whatever the id.
                recyclerView.setNestedScrollingEnabled(false);
                RecyclerView recyclerView1 = fragment.episodeRecyclerView;
                if (recyclerView1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                    throw null;
                }

                recyclerView1.setHasFixedSize(true);

                return unit;
            }
        }
        return unit;
    }

    public final int caseIndex;
    public final SeriesFragment fragment;
}
