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

/**
 * One Runnable covers several list updates. The type picks the branch in run, and the meaning of
 * the four generic fields depends on that type. Types 0, 2 and any other value expect a fragment,
 * a response body, a category, a RecyclerView and SharedPreferences. Type 1 expects strings and a
 * SeriesFragment.
 */
public final class ListUpdateTask implements Runnable {
    public final int type;
    public final Object subject;
    public final String firstText;
    public final String secondText;
    public final Object viewOrBody;
    public final Object prefsOrFragment;

    /**
     * The caller chooses the type here. Type 1 must not be passed, because run would then cast
     * these fields to String and fail.
     */
    public ListUpdateTask(Fragment mvFrag, String str, String str2, RecyclerView recyclerView, SharedPreferences sharedPreferences, int i) {
        this.type = i;
        this.subject = mvFrag;
        this.firstText = str;
        this.secondText = str2;
        this.viewOrBody = recyclerView;
        this.prefsOrFragment = sharedPreferences;
    }

    /**
     * Always type 1. The fragment goes in prefsOrFragment, and str3 (the id) and str4 (the
     * response body) go in subject and viewOrBody, which is where run reads them back.
     */
    public ListUpdateTask(SeriesFragment tv_entry_ptf, String str, String str2, String str3, String str4) {
        this.type = 1;
        this.firstText = str;
        this.secondText = str2;
        this.subject = str3;
        this.viewOrBody = str4;
        this.prefsOrFragment = tv_entry_ptf;
    }

    @Override
    public final void run() {
        String itemId;

        switch (this.type) {
            case 1:
                String str2 = this.firstText;
                String str3 = this.secondText;
                String str4 = (String) this.subject;
                String str5 = (String) this.viewOrBody;
                SeriesFragment seriesFragment = (SeriesFragment) this.prefsOrFragment;
                Intrinsics.checkNotNullParameter(str2, "$portalUrl");
                Intrinsics.checkNotNullParameter(str3, "$macAddress");
                Intrinsics.checkNotNullParameter(str4, "$id");
                Intrinsics.checkNotNullParameter(str5, "$responseBody");
                Intrinsics.checkNotNullParameter(seriesFragment, "this$0");
                Log.w("getSeriesItemList", ": " + str2 + " , " + str4 + " // " + str5);
                ArrayList arrayList = new ArrayList();
                // A parse error ends the loop but is swallowed. Items added before it stay, so a
                // partial list is shown, and a body that fails outright gives an empty list.
                try {
                    JSONObject jSONObject = new JSONObject(str5);
                    JSONArray jSONArray = jSONObject.getJSONObject("js").getJSONArray("data");
                    int length = jSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        // getString and getJSONArray throw on a missing key. Every item therefore
                        // needs all eleven fields and a "series" array of integers, or parsing
                        // stops at that item.
                        String string = jSONObject2.getString("id");
                        String string2 = jSONObject2.getString("name");
                        String string3 = jSONObject2.getString("screenshot_uri");
                        String string4 = jSONObject2.getString("description");
                        String string5 = jSONObject2.getString("age");
                        String string6 = jSONObject2.getString("added");
                        String string7 = jSONObject2.getString("cmd");
                        String string8 = jSONObject2.getString("director");
                        String string9 = jSONObject2.getString("actors");
                        String string10 = jSONObject2.getString("year");
                        String string11 = jSONObject2.getString("rating_imdb");
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("series");
                        ArrayList arrayList2 = new ArrayList();
                        int length2 = jSONArray2.length();
                        for (int i3 = 0; i3 < length2; i3++) {
                            arrayList2.add(Integer.valueOf(jSONArray2.getInt(i3)));
                        }
                        Intrinsics.checkNotNull(string);
                        Intrinsics.checkNotNull(string2);
                        Intrinsics.checkNotNull(string3);
                        Intrinsics.checkNotNull(string4);
                        Intrinsics.checkNotNull(string5);
                        Intrinsics.checkNotNull(string6);
                        Intrinsics.checkNotNull(string7);
                        Intrinsics.checkNotNull(string8);
                        Intrinsics.checkNotNull(string9);
                        Intrinsics.checkNotNull(string10);
                        Intrinsics.checkNotNull(string11);
                        arrayList.add(new EpisodeItem(string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, arrayList2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ItemComparator comparator = new ItemComparator(3);
                List sortedList;
                // Zero or one item is copied as it is. Larger lists are sorted with ItemComparator
                // mode 3. For example, 5 parsed items are sorted, and 1 item is not.
                if (arrayList.size() <= 1) {
                    sortedList = CollectionsKt.toList(arrayList);
                } else {
                    Object[] items = arrayList.toArray(new Object[0]);
                    Intrinsics.checkNotNullParameter(items, "<this>");
                    if (items.length > 1) {
                        Arrays.sort(items, comparator);
                    }
                    sortedList = ArraysKt.asList(items);
                }
                FragmentHolder seasonClickListener = new FragmentHolder(seriesFragment);
                ContentAdapter contentAdapter = new ContentAdapter(sortedList, seasonClickListener);
                RecyclerView recyclerView4 = seriesFragment.seasonsRecyclerView;
                // seasonsRecyclerView must already be set when this runs. Otherwise an
                // uninitialized-property exception is thrown and no adapter is attached.
                if (recyclerView4 != null) {
                    recyclerView4.setAdapter(contentAdapter);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("seasonsRecyclerView");
                    throw null;
                }

            case 2:
            SeriesFragment sr_frg = (SeriesFragment) this.subject;
            String str7 = this.firstText;
            String selectedCategory = this.secondText;
            RecyclerView recyclerView2 = (RecyclerView) this.viewOrBody;
            SharedPreferences sharedPreferences2 = (SharedPreferences) this.prefsOrFragment;
            Intrinsics.checkNotNullParameter(sr_frg, "this$0");
            Intrinsics.checkNotNullParameter(str7, "$responseBody");
            Intrinsics.checkNotNullParameter(recyclerView2, "$recyclerView");

            // Parse response into Genre list
            sr_frg.genres = PortalResponse.parseGenres(str7);
            // This mirrors type 0 for series: a null category falls back to "*" before the page
            // load.
            sr_frg.categoryId = (selectedCategory != null) ? selectedCategory : "*";

            // Setup adapter
            sr_frg.categoryAdapter = new ContentAdapter(
                    sr_frg.genres,
                    new GenreSelectLambda(sr_frg, sharedPreferences2, 1)
            );
            recyclerView2.setAdapter(sr_frg.categoryAdapter);

            // Scroll to the selected category if present
            int pos = -1;
            // Same first-match search as type 0, compared against the raw category.
            for (int i2 = 0; i2 < sr_frg.genres.size(); i2++) {
                itemId = ((Genre) sr_frg.genres.get(i2)).id;
                if (Intrinsics.areEqual(itemId, selectedCategory)) {
                    pos = i2;
                    break;
                }
            }
            if (pos != -1) {
                recyclerView2.scrollToPosition(pos);

                ClickRunnable scrollTask = new ClickRunnable(recyclerView2, pos, 3);
                recyclerView2.post(scrollTask);
            } else {
                // Unlike type 0, the fallback scroll is posted even when genres is empty.
                FirstItemClickRunnable bottomTask = new FirstItemClickRunnable(recyclerView2, 3);
                recyclerView2.post(bottomTask);
            }

                return;

            case 0:
                MoviesFragment mvFrag = (MoviesFragment) this.subject;
                String str = this.firstText;
                String category = this.secondText;
                RecyclerView rv = (RecyclerView) this.viewOrBody;
                SharedPreferences sharedPreferences = (SharedPreferences) this.prefsOrFragment;
                Intrinsics.checkNotNullParameter(mvFrag, "this$0");
                Intrinsics.checkNotNullParameter(str, "$responseBody");
                Intrinsics.checkNotNullParameter(rv, "$recyclerView");

                // Parse response into Genre list
                mvFrag.genres = PortalResponse.parseGenres(str);
                // A null category becomes "*". The first page loads through the category click
                // posted below; loading it here too appended it twice.
                mvFrag.currentCategory = (category != null) ? category : "*";

                // Setup adapter
                mvFrag.adapter = new ContentAdapter(
                        mvFrag.genres,
                        new PortalGenreClickListener(mvFrag, sharedPreferences, 1)
                );
                rv.setAdapter(mvFrag.adapter);

                // Scroll to the selected category if present
                int index = -1;
                // The search compares ids against the raw category, not the "*" fallback. The
                // first matching genre wins. A null category can only match a genre whose id is
                // also null.
                for (int j = 0; j < mvFrag.genres.size(); j++) {
                    itemId = ((Genre) mvFrag.genres.get(j)).id;
                    if (Intrinsics.areEqual(itemId, category)) {
                        index = j;
                        break;
                    }
                }
                // The found index is applied at once and again in a task posted to the view's
                // queue, which runs after work already queued, such as the layout for the new
                // adapter.
                if (index != -1) {
                    rv.scrollToPosition(index);

                    ClickRunnable scrollTask = new ClickRunnable(rv, index, 1);
                    rv.post(scrollTask);
                } else {
                    // Otherwise post the fallback scroll if the list has entries
                    if (!mvFrag.genres.isEmpty()) {
                        FirstItemClickRunnable bottomTask = new FirstItemClickRunnable(rv, 1);
                        rv.post(bottomTask);
                    }
                }
                return;

            default:
                TvFragment mvFrag2 = (TvFragment) this.subject;
                String responseBody3 = this.firstText;
                String query = this.secondText;
                RecyclerView recyclerView = (RecyclerView) this.viewOrBody;
                SharedPreferences prefs2 = (SharedPreferences) this.prefsOrFragment;
                Intrinsics.checkNotNullParameter(mvFrag2, "this$0");
                Intrinsics.checkNotNullParameter(responseBody3, "$responseBody");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");

                // Parse response into Genre list
                mvFrag2.channels = PortalResponse.parseGenres(responseBody3);
                // The TV branch handles type 3 and any other unlisted type, with the same "*"
                // fallback for a null query.
                mvFrag2.lastQuery = (query != null) ? query : "*";

                // Setup adapter
                mvFrag2.channelAdapter = new ContentAdapter(
                        mvFrag2.channels,
                        new PortalGenreClickListener(mvFrag2, prefs2, 2)
                );
                recyclerView.setAdapter(mvFrag2.channelAdapter);

                // Scroll to the selected category if present
                int defaultPos = -1;
                for (int j = 0; j < mvFrag2.channels.size(); j++) {
                    String id2 = ((Genre) mvFrag2.channels.get(j)).id;
                    if (Intrinsics.areEqual(id2, query)) {
                        defaultPos = j;
                        break;
                    }
                }
                // When no channel matches the query, nothing is posted and the list keeps its
                // default position.
                if (defaultPos != -1) {
                    recyclerView.scrollToPosition(defaultPos);

                    ClickRunnable scrollTask = new ClickRunnable(recyclerView, defaultPos, 5);
                    recyclerView.post(scrollTask);
                } else {
                    // A matched genre loads through the posted click; loading it here too appended
                    // its first page twice.
                    TvFragment.loadPage(
                            mvFrag2,
                            IptvSession.baseUrl,
                            IptvSession.token,
                            mvFrag2.lastQuery
                    );
                }
        }
    }
}
