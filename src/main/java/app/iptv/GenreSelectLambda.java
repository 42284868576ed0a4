package app.iptv;

import android.content.SharedPreferences;

import app.iptv.data.IptvSession;
import app.iptv.data.UserInfo;
import app.iptv.databinding.SeriesFragmentBinding;
import app.iptv.util.NetworkUtils;
import java.util.ArrayList;

/**
 * Genre-click callback for SeriesFragment. $kind picks the rule that keeps a genre from loading
 * directly: 0 checks the title, any other value checks the censored flag.
 */
public final class GenreSelectLambda extends ga.g_2 implements fa.q_2 {
    public final int $kind;
    public final SharedPreferences $preferences;
    public final SeriesFragment this$0;

    public GenreSelectLambda(SeriesFragment seriesFragment, SharedPreferences sharedPreferences, int i) {
        super(3);
        this.$kind = i;
        this.this$0 = seriesFragment;
        this.$preferences = sharedPreferences;
    }

    /**
     * Both branches reset the list the same way before loading. Only the test that diverts a genre
     * to ReloadAction differs.
     */
    public final void selectGenre(String genreId, String title, String censored) {
        int i = this.$kind;
        SharedPreferences sharedPreferences = this.$preferences;
        SeriesFragment seriesFragment = this.this$0;
        switch (i) {
            case 0:
                q8.b_2.k(genreId, "id");
                q8.b_2.k(title, "title");
                q8.b_2.k(censored, "censored");
                // Genres whose title looks like adult content are not loaded directly
                String lowerCase = title.toLowerCase();
                q8.b_2.j(lowerCase, "toLowerCase(...)");
                // Each check works on a fresh lowercase copy of the title. If any of the five
                // checks hits, control falls through to the ReloadAction call below, and nothing
                // is cleared or saved.
                if (!na.i_2.U(lowerCase, "adult")) {
                    String lowerCase2 = title.toLowerCase();
                    q8.b_2.j(lowerCase2, "toLowerCase(...)");
                    if (!na.i_2.U(lowerCase2, "adulto")) {
                        String lowerCase3 = title.toLowerCase();
                        q8.b_2.j(lowerCase3, "toLowerCase(...)");
                        if (!na.i_2.U(lowerCase3, "xxx")) {
                            String lowerCase4 = title.toLowerCase();
                            q8.b_2.j(lowerCase4, "toLowerCase(...)");
                            if (!na.i_2.U(lowerCase4, "+18")) {
                                String lowerCase5 = title.toLowerCase();
                                q8.b_2.j(lowerCase5, "toLowerCase(...)");
                                if (!na.i_2.U(lowerCase5, "+ 18")) {
                                    SeriesFragmentBinding seriesFragmentBinding = seriesFragment.binding;
                                    q8.b_2.g(seriesFragmentBinding);
                                    // The old adapter is detached and the items cleared before the
                                    // page is reset to 1, so the new genre starts from its first
                                    // page and not from an empty adapter.
                                    seriesFragmentBinding.recyclerView.setAdapter(null);
                                    ArrayList arrayList = seriesFragment.items;
                                    if (arrayList != null) {
                                        arrayList.clear();
                                    }
                                    seriesFragment.page = 1;
                                    seriesFragment.categoryId = genreId;
                                    // Needs at least one UserInfo entry. An empty list throws
                                    // IndexOutOfBoundsException here, after the list has already
                                    // been cleared.
                                    String serverUrl = ((UserInfo) seriesFragment.userInfoList.get(0)).serverUrl;
                                    String username = ((UserInfo) seriesFragment.userInfoList.get(0)).username;
                                    String password = ((UserInfo) seriesFragment.userInfoList.get(0)).password;
                                    // Reads back the genreId that was just stored.
                                    String selectedCategoryId = seriesFragment.categoryId;
                                    p7.f_2.x(pa.o0_2.G, pa.e0_2.b, new LoadSeriesCoroutine(seriesFragment, serverUrl, username, password, selectedCategoryId, null), 2);
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.putString("genre_series_id", genreId);
                                    edit.putString("genre_series_title", title);
                                    // apply() writes asynchronously, so the saved genre may lag
                                    // briefly behind the load that has already started.
                                    edit.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                NetworkUtils.checkAndRun(seriesFragment.L(), new ReloadAction(seriesFragment, genreId, 0));
                return;
            default:
                q8.b_2.k(genreId, "id");
                q8.b_2.k(title, "title");
                q8.b_2.k(censored, "censored");
                // This kind ignores the title. Only an exact "1" diverts; any other value loads
                // normally.
                if (q8.b_2.a(censored, "1")) {
                    NetworkUtils.checkAndRun(seriesFragment.L(), new ReloadAction(seriesFragment, genreId, 1));
                    return;
                }
                SeriesFragmentBinding seriesFragmentBinding = seriesFragment.binding;
                q8.b_2.g(seriesFragmentBinding);
                seriesFragmentBinding.recyclerView.setAdapter(null);
                ArrayList arrayList = seriesFragment.items;
                if (arrayList != null) {
                    arrayList.clear();
                }
                seriesFragment.page = 1;
                seriesFragment.categoryId = genreId;
                // This kind uses the session base URL and token rather than the first UserInfo
                // entry.
                SeriesFragment.loadSeries(seriesFragment, IptvSession.baseUrl, IptvSession.token, genreId);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("genre_series_id", genreId);
                edit.putString("genre_series_title", title);
                edit.apply();
                return;
        }
    }

    /**
     * Both kinds route to selectGenre. The casts throw ClassCastException if the id or censored
     * argument is not a String.
     */
    @Override
    public final w9.s_2 i(Object obj, String str, Object obj2) {
        w9.s_2 unit = w9.s_2.a;
        switch (this.$kind) {
            case 0:
                this.selectGenre((String) obj, str, (String) obj2);
                return unit;
            default:
                this.selectGenre((String) obj, str, (String) obj2);
                return unit;
        }
    }
}
