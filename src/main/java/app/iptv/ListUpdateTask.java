package app.iptv;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.data.IptvSession;
import app.iptv.data.PortalResponse;
import app.iptv.listener.ChannelClickListener;
import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;

import com.telridex.foxiptvplayer.fragment.TvFragment;

import kotlin.jvm.internal.Intrinsics;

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

    @Override
    public final void run() {
        String itemId;

        switch (this.type) {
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
                        new ChannelClickListener(mvFrag, sharedPreferences, 1)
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

                TvFragment.loadPage(
                        mvFrag2,
                        IptvSession.baseUrl,
                        IptvSession.token,
                        mvFrag2.lastQuery
                );

                // Setup adapter
                mvFrag2.channelAdapter = new ContentAdapter(
                        mvFrag2.channels,
                        new ChannelClickListener(mvFrag2, prefs2, 2)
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
                }
        }
    }
}
