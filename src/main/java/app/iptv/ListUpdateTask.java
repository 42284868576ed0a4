/*
 * Runs one of four UI updates chosen by type, from a portal response body that has already been
 * fetched. Type 1 turns a series response into EpisodeItem rows, sorts them and sets them on the
 * series fragment's seasons list. Types 0 and 2, and any other value, parse a genre list into the
 * movie, series or TV fragment, install a genre adapter on the given RecyclerView, then jump to
 * the selected genre or fall back. The two constructors put their arguments into the same six
 * fields in different places, and run casts them back according to type, so a task must be built
 * by the constructor that matches its type.
 */
package app.iptv;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.IptvSession;
import app.iptv.data.PortalResponse;
import app.iptv.listener.PortalGenreClickListener;
import app.iptv.model.EpisodeItem;
import app.iptv.sort.ItemComparator;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;

import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListUpdateTask implements Runnable {
    /**
     * Selects the branch in run: 1 for series episodes, 2 for series genres, 0 for movie genres,
     * and any other value for TV genres.
     */
    public final int type;
    /**
     * Holds the fragment for the genre types, but the series id string for type 1.
     */
    public final Object subject;
    public final String firstText;
    public final String secondText;
    /**
     * Holds the target RecyclerView for the genre types, or the response body for type 1.
     */
    public final Object viewOrBody;
    /**
     * Holds the SharedPreferences for the genre types, or the SeriesFragment for type 1.
     */
    public final Object prefsOrFragment;

    /**
     * Nothing here checks that type fits the fragment's class. run casts subject to MoviesFragment
     * for 0, SeriesFragment for 2 and TvFragment otherwise, so a mismatch only fails there with a
     * ClassCastException.
     */
    public ListUpdateTask(Fragment fragment, String responseBody, String genreId, RecyclerView recyclerView, SharedPreferences preferences, int type) {
        this.type = type;
        this.subject = fragment;
        this.firstText = responseBody;
        this.secondText = genreId;
        this.viewOrBody = recyclerView;
        this.prefsOrFragment = preferences;
    }

    /**
     * Always type 1. The fragment goes in prefsOrFragment, and id and responseBody go in subject
     * and viewOrBody, which is where run reads them back.
     */
    public ListUpdateTask(SeriesFragment seriesFragment, String portalUrl, String macAddress, String id, String responseBody) {
        this.type = 1;
        this.firstText = portalUrl;
        this.secondText = macAddress;
        this.subject = id;
        this.viewOrBody = responseBody;
        this.prefsOrFragment = seriesFragment;
    }

    /**
     * Each case ends in a return or a throw, so no branch falls through into the next.
     */
    @Override
    public final void run() {
        String itemId;

        switch (this.type) {
            case 1:
                String portalUrl = this.firstText;
                String macAddress = this.secondText;
                String seriesId = (String) this.subject;
                String responseBody = (String) this.viewOrBody;
                SeriesFragment seriesFragment = (SeriesFragment) this.prefsOrFragment;
                // These checks throw before any parsing or UI change if a captured value is null.
                Intrinsics.checkNotNullParameter(portalUrl, "$portalUrl");
                Intrinsics.checkNotNullParameter(macAddress, "$macAddress");
                Intrinsics.checkNotNullParameter(seriesId, "$id");
                Intrinsics.checkNotNullParameter(responseBody, "$responseBody");
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                // Logs the whole response body at warning level on every call.
                Log.w("getSeriesItemList", ": " + portalUrl + " , " + seriesId + " // " + responseBody);
                ArrayList episodes = new ArrayList();
                try {
                    // Any JSON failure, such as a missing key or wrong type, jumps to the catch
                    // and keeps the items added so far. If the third entry lacks "cmd", the list
                    // holds only the first two.
                    JSONObject root = new JSONObject(responseBody);
                    JSONArray data = root.getJSONObject("js").getJSONArray("data");
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject item = data.getJSONObject(i);
                        String id = item.getString("id");
                        String name = item.getString("name");
                        String screenshotUri = item.getString("screenshot_uri");
                        String description = item.getString("description");
                        String age = item.getString("age");
                        String added = item.getString("added");
                        String cmd = item.getString("cmd");
                        String director = item.getString("director");
                        String actors = item.getString("actors");
                        String year = item.getString("year");
                        String ratingImdb = item.getString("rating_imdb");
                        // The "series" array is read entry by entry as ints into its own list for
                        // each item.
                        JSONArray seriesArray = item.getJSONArray("series");
                        ArrayList series = new ArrayList();
                        int seriesCount = seriesArray.length();
                        for (int j = 0; j < seriesCount; j++) {
                            series.add(Integer.valueOf(seriesArray.getInt(j)));
                        }
                        // These checks sit inside the try, so a failure here also ends parsing
                        // quietly instead of crashing.
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(name);
                        Intrinsics.checkNotNull(screenshotUri);
                        Intrinsics.checkNotNull(description);
                        Intrinsics.checkNotNull(age);
                        Intrinsics.checkNotNull(added);
                        Intrinsics.checkNotNull(cmd);
                        Intrinsics.checkNotNull(director);
                        Intrinsics.checkNotNull(actors);
                        Intrinsics.checkNotNull(year);
                        Intrinsics.checkNotNull(ratingImdb);
                        episodes.add(new EpisodeItem(id, name, screenshotUri, description, age, added, cmd, director, actors, year, ratingImdb, series));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ItemComparator comparator = new ItemComparator(3);
                List sortedList;
                // With zero or one item there is nothing to order, so the list is just copied.
                // Otherwise the items are sorted as an array, which Arrays.sort does stably, and
                // wrapped as a fixed-size list backed by that array.
                if (episodes.size() <= 1) {
                    sortedList = CollectionsKt.toList(episodes);
                } else {
                    Object[] items = episodes.toArray(new Object[0]);
                    Intrinsics.checkNotNullParameter(items, "<this>");
                    if (items.length > 1) {
                        Arrays.sort(items, comparator);
                    }
                    sortedList = ArraysKt.asList(items);
                }
                // Each row click is routed back to the same series fragment through this holder.
                FragmentHolder seasonClickListener = new FragmentHolder(seriesFragment);
                ContentAdapter contentAdapter = new ContentAdapter(sortedList, seasonClickListener);
                RecyclerView seasonsRecyclerView = seriesFragment.seasonsRecyclerView;
                // The adapter is built before this check, so an uninitialized seasonsRecyclerView
                // still throws only after all the parsing work is done.
                if (seasonsRecyclerView != null) {
                    seasonsRecyclerView.setAdapter(contentAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                    throw null;
                }

            case 2:
            SeriesFragment seriesScreen = (SeriesFragment) this.subject;
            String seriesGenresBody = this.firstText;
            String selectedCategory = this.secondText;
            RecyclerView seriesGenreList = (RecyclerView) this.viewOrBody;
            SharedPreferences seriesPreferences = (SharedPreferences) this.prefsOrFragment;
            Intrinsics.checkNotNullParameter(seriesScreen, "this$0");
            Intrinsics.checkNotNullParameter(seriesGenresBody, "$responseBody");
            Intrinsics.checkNotNullParameter(seriesGenreList, "$recyclerView");

            // Parse response into Genre list
            seriesScreen.genres = PortalResponse.parseGenres(seriesGenresBody);
            // The stored category falls back to "*", but the search below still compares against
            // the raw selectedCategory.
            seriesScreen.categoryId = (selectedCategory != null) ? selectedCategory : "*";

            // Setup adapter
            seriesScreen.categoryAdapter = new ContentAdapter(
                    seriesScreen.genres,
                    new GenreSelectLambda(seriesScreen, seriesPreferences, 1)
            );
            seriesGenreList.setAdapter(seriesScreen.categoryAdapter);

            // Scroll to the selected category if present
            int pos = -1;
            // A linear search stops at the first genre whose id equals selectedCategory, and
            // areEqual treats two nulls as equal. With ids "*", "10", "12" and selection "12", pos
            // becomes 2.
            for (int i = 0; i < seriesScreen.genres.size(); i++) {
                itemId = ((Genre) seriesScreen.genres.get(i)).id;
                if (Intrinsics.areEqual(itemId, selectedCategory)) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                seriesGenreList.scrollToPosition(pos);

                // The click is posted, not run here, so it executes later on the view's message
                // queue, after the adapter has been set and the scroll requested.
                ClickRunnable clickTask = new ClickRunnable(seriesGenreList, pos, 3);
                seriesGenreList.post(clickTask);
            } else {
                // Unlike type 0, the fallback click is posted even when genres is empty.
                FirstItemClickRunnable firstItemClick = new FirstItemClickRunnable(seriesGenreList, 3);
                seriesGenreList.post(firstItemClick);
            }

                return;

            case 0:
                // Same flow as type 2, but for the movies fragment, with its own field names and
                // listener mode 1.
                MoviesFragment mvFrag = (MoviesFragment) this.subject;
                String movieGenresBody = this.firstText;
                String category = this.secondText;
                RecyclerView rv = (RecyclerView) this.viewOrBody;
                SharedPreferences sharedPreferences = (SharedPreferences) this.prefsOrFragment;
                Intrinsics.checkNotNullParameter(mvFrag, "this$0");
                Intrinsics.checkNotNullParameter(movieGenresBody, "$responseBody");
                Intrinsics.checkNotNullParameter(rv, "$recyclerView");

                // Parse response into Genre list
                mvFrag.genres = PortalResponse.parseGenres(movieGenresBody);
                // A null category becomes "*". The first page loads through the category click
                // posted below.
                mvFrag.currentCategory = (category != null) ? category : "*";

                // Setup adapter
                mvFrag.genreAdapter = new ContentAdapter(
                        mvFrag.genres,
                        new PortalGenreClickListener(mvFrag, sharedPreferences, 1)
                );
                rv.setAdapter(mvFrag.genreAdapter);

                // Scroll to the selected category if present
                int index = -1;
                // With ids "*", "5", "7" and category "5", index is 1, so the list scrolls to row
                // 1 and a click on row 1 is posted.
                for (int j = 0; j < mvFrag.genres.size(); j++) {
                    itemId = ((Genre) mvFrag.genres.get(j)).id;
                    if (Intrinsics.areEqual(itemId, category)) {
                        index = j;
                        break;
                    }
                }
                if (index != -1) {
                    rv.scrollToPosition(index);

                    // The click on the matched row is what leads on to the category's content,
                    // since this branch loads nothing directly.
                    ClickRunnable clickTask = new ClickRunnable(rv, index, 1);
                    rv.post(clickTask);
                } else {
                    // Otherwise post the fallback click if the list has entries
                    if (!mvFrag.genres.isEmpty()) {
                        FirstItemClickRunnable firstItemClick = new FirstItemClickRunnable(rv, 1);
                        rv.post(firstItemClick);
                    }
                }
                return;

            default:
                // Handles TvFragment for type 3 and any unlisted type, so a wrong type value lands
                // here and fails at this cast.
                TvFragment tvFragment = (TvFragment) this.subject;
                String tvGenresBody = this.firstText;
                String selectedGenreId = this.secondText;
                RecyclerView recyclerView = (RecyclerView) this.viewOrBody;
                SharedPreferences tvPreferences = (SharedPreferences) this.prefsOrFragment;
                Intrinsics.checkNotNullParameter(tvFragment, "this$0");
                Intrinsics.checkNotNullParameter(tvGenresBody, "$responseBody");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");

                // Parse response into Genre list
                tvFragment.genres = PortalResponse.parseGenres(tvGenresBody);
                // The TV branch handles type 3 and any other unlisted type, with the same "*"
                // fallback for a null selectedGenreId.
                tvFragment.currentCategory = (selectedGenreId != null) ? selectedGenreId : "*";

                // Setup adapter
                tvFragment.genreAdapter = new ContentAdapter(
                        tvFragment.genres,
                        new PortalGenreClickListener(tvFragment, tvPreferences, 2)
                );
                recyclerView.setAdapter(tvFragment.genreAdapter);

                // Scroll to the selected category if present
                int position = -1;
                // Uses the same first-match search as the other genre branches, comparing against
                // the raw selectedGenreId rather than the "*" fallback.
                for (int j = 0; j < tvFragment.genres.size(); j++) {
                    String genreId = ((Genre) tvFragment.genres.get(j)).id;
                    if (Intrinsics.areEqual(genreId, selectedGenreId)) {
                        position = j;
                        break;
                    }
                }
                // When no genre matches the selectedGenreId, nothing is posted and the list keeps its
                // default position.
                if (position != -1) {
                    recyclerView.scrollToPosition(position);

                    // Unlike the movie and series branches, a match here only posts a click and no
                    // page load. The load then has to come from the clicked row.
                    ClickRunnable clickTask = new ClickRunnable(recyclerView, position, 5);
                    recyclerView.post(clickTask);
                } else {
                    // Only an unmatched genre loads its first page here; a matched one loads
                    // through the posted click.
                    TvFragment.loadPage(
                            tvFragment,
                            IptvSession.baseUrl,
                            IptvSession.macAddress,
                            tvFragment.currentCategory
                    );
                }
        }
    }
}
