/*
 * Shows the episodes of one chosen season in a series fragment's episode list. updateEpisodes
 * parses the season number, looks up that season's episodes in the season map, and copies each one
 * into a new list. It then diffs that list against the adapter's current items, swaps the items
 * in, and reattaches the adapter to the fragment's episode RecyclerView. The fragment's
 * episodesAdapter and episodeRecyclerView must both be set before the call, or it throws.
 */
package app.iptv;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.Episode;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.ItemDiffCallback;
import app.iptv.ui.Seasons;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EpisodeListUpdater {
    public final SeriesFragment fragment;

    public EpisodeListUpdater(SeriesFragment fragment) {
        this.fragment = fragment;
    }

    public final void updateEpisodes(Seasons season) {

        // When toIntOrNull gives null for the season number, nothing is updated or reattached.
        Integer intOrNull = StringsKt.toIntOrNull(season.seasonNumber);
        if (intOrNull != null) {
            int seasonNumberInt = intOrNull.intValue();

            // The map is keyed by Integer, so a seasonNumber of "2" looks up key 2.
            List seasonEpisodes = (List) season.episodes.get(Integer.valueOf(seasonNumberInt));
            if (seasonEpisodes == null) {
                // A season with no entry in the map falls back to emptyList(), so the diff still runs
                // and the old items are reported against it.
                seasonEpisodes = CollectionsKt.emptyList();
            }

            ArrayList newItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(seasonEpisodes, 10));
            Iterator it = seasonEpisodes.iterator();

            while (it.hasNext()) {
                Episode episode = (Episode) it.next();

                // Each item is a new Episode built field by field, so the adapter never holds the
                // same objects as the season map.
                Episode copy = new Episode(episode.id, episode.episodeNum, episode.title, episode.plot,
                        episode.duration, episode.image, episode.rating, episode.containerExtension);

                newItems.add(copy);
            }


            ContentAdapter adapter = this.fragment.episodesAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("episodeAdapterM3U");
                throw null;
            }

            // The diff must be calculated while adapter.items still holds the old list, before the
            // next assignment overwrites it.
            ItemDiffCallback diffCallback = new ItemDiffCallback(adapter.items, newItems);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            adapter.items = newItems;
            // Dispatch runs after the assignment, so rebinding reads the new items.
            diffResult.dispatchUpdatesTo(adapter);
            RecyclerView recyclerView = this.fragment.episodeRecyclerView;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("episodeRecyclerView");
                throw null;
            }
            ContentAdapter episodesAdapter = this.fragment.episodesAdapter;
            if (episodesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("episodeAdapterM3U");
                throw null;
            }
            // The same adapter is set again on the RecyclerView after the updates are dispatched.
            recyclerView.setAdapter(episodesAdapter);
            System.out.println(newItems);
        }
    }
}
