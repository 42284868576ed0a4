/*
 * Handles a click on a series genre by resetting the fragment's list, starting a load of the
 * chosen genre, and storing the genre id and title in SharedPreferences. Genres caught by the kind
 * rule are instead wrapped in a ReloadAction and passed to ParentalControl.checkAndRun. Kind 0
 * loads through a background coroutine with the first stored user's server and credentials. Other
 * kinds load through SeriesFragment.loadPage with the session's base URL and MAC address.
 */
package app.iptv;

import android.content.SharedPreferences;

import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import databinding.SeriesFragmentBinding;
import app.iptv.util.ParentalControl;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Genre-click callback for SeriesFragment. kind picks the rule that keeps a genre from loading
 * directly: 0 checks the title, any other value checks the censored flag.
 */
public final class GenreSelectLambda extends Lambda<Unit> implements Function3<Object, String, Object, Unit> {
    public final int kind;
    public final SharedPreferences preferences;
    public final SeriesFragment fragment;

    public GenreSelectLambda(SeriesFragment seriesFragment, SharedPreferences sharedPreferences, int kind) {
        super(3);
        this.kind = kind;
        this.fragment = seriesFragment;
        this.preferences = sharedPreferences;
    }

    /**
     * censored is checked for null on both paths, but only the non-zero kinds read its value.
     */
    public final void selectGenre(String genreId, String title, String censored) {
        SharedPreferences sharedPreferences = this.preferences;
        SeriesFragment seriesFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(genreId, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(censored, "censored");
                // Genres whose title looks like adult content are not loaded directly
                String lowerCase = title.toLowerCase();
                // Each test lowercases the title first, so "XXX Movies" becomes "xxx movies",
                // matches "xxx" and falls through to the parental check below.
                if (!lowerCase.contains("adult")) {
                    String lowerCase2 = title.toLowerCase();
                    if (!lowerCase2.contains("adulto")) {
                        String lowerCase3 = title.toLowerCase();
                        if (!lowerCase3.contains("xxx")) {
                            String lowerCase4 = title.toLowerCase();
                            if (!lowerCase4.contains("+18")) {
                                String lowerCase5 = title.toLowerCase();
                                if (!lowerCase5.contains("+ 18")) {
                                    SeriesFragmentBinding seriesFragmentBinding = seriesFragment.binding;
                                    Intrinsics.checkNotNull(seriesFragmentBinding);
                                    // Clearing the adapter and the item list and resetting page to
                                    // 1 happen before the load starts, so nothing from the
                                    // previous genre stays on screen and paging restarts at 1.
                                    seriesFragmentBinding.recyclerView.setAdapter(null);
                                    ArrayList items = seriesFragment.items;
                                    if (items != null) {
                                        items.clear();
                                    }
                                    seriesFragment.page = 1;
                                    seriesFragment.categoryId = genreId;
                                    // All three login values come from users.get(0), so the list
                                    // must hold at least one user or this throws
                                    // IndexOutOfBoundsException.
                                    String serverUrl = ((UserInfo) seriesFragment.users.get(0)).url;
                                    String username = ((UserInfo) seriesFragment.users.get(0)).username;
                                    String password = ((UserInfo) seriesFragment.users.get(0)).password;
                                    // categoryId is read after it was set above, so the lambda
                                    // captures the new genre id.
                                    String selectedCategoryId = seriesFragment.categoryId;
                                    // The load runs on the IO dispatcher in GlobalScope, so this
                                    // method returns before any series arrive.
                                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SeriesListLoaderKt.loadSeriesList(seriesFragment, serverUrl, username, password, selectedCategoryId, continuation));
                                    // apply writes the preferences asynchronously; the other path
                                    // writes the same two keys.
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putString("genre_series_id", genreId);
                                    edit.putString("genre_series_title", title);
                                    edit.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                // Reached when any of the five substrings matches; ReloadAction receives the genre
                // id and kind 0, and the preferences are not updated on this path.
                ParentalControl.checkAndRun(seriesFragment.requireContext(), new ReloadAction(seriesFragment, genreId, 0));
                return;
            default:
                Intrinsics.checkNotNullParameter(genreId, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(censored, "censored");
                // Only the exact string "1" counts as censored; values such as "0" or "true" load
                // directly.
                if (Intrinsics.areEqual(censored, "1")) {
                    ParentalControl.checkAndRun(seriesFragment.requireContext(), new ReloadAction(seriesFragment, genreId, 1));
                    return;
                }
                SeriesFragmentBinding seriesFragmentBinding = seriesFragment.binding;
                Intrinsics.checkNotNull(seriesFragmentBinding);
                seriesFragmentBinding.recyclerView.setAdapter(null);
                ArrayList items = seriesFragment.items;
                if (items != null) {
                    items.clear();
                }
                seriesFragment.page = 1;
                seriesFragment.categoryId = genreId;
                // This path calls loadPage with IptvSession's base URL and MAC address rather than
                // the first user's credentials.
                SeriesFragment.loadPage(seriesFragment, IptvSession.baseUrl, IptvSession.macAddress, genreId);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("genre_series_id", genreId);
                edit.putString("genre_series_title", title);
                edit.apply();
                return;
        }
    }

    @Override
    public final Unit invoke(Object id, String title, Object censored) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.selectGenre((String) id, title, (String) censored);
                return unit;
            default:
                this.selectGenre((String) id, title, (String) censored);
                return unit;
        }
    }
}
