package app.iptv;

import android.content.SharedPreferences;

import app.databinding.MoviesBinding;
import app.databinding.TvBinding;
import app.iptv.data.UserInfo;
import com.telridex.foxiptvplayer.fragment.TvFragment;
import pa.j1_2;

import java.util.List;

/**
 * Genre click handler. Kind 0 drives a MoviesFragment host and any other kind a TvFragment host; a
 * host of the wrong type fails with ClassCastException on the cast.
 */
public final class GenreClickAction extends ga.g_2 implements fa.q_2 {
    public final a1.z_2 host;
    public final int kind;
    public final ga.l_2 genreResult;
    public final SharedPreferences preferences;

    public GenreClickAction(a1.z_2 host, ga.l_2 genreResult, SharedPreferences preferences, int kind) {
        super(3);
        this.kind = kind;
        this.host = host;
        this.genreResult = genreResult;
        this.preferences = preferences;
    }

    @Override
    public final w9.s_2 i(Object id, String title, Object censored) {
        // id and censored arrive as Object and are cast to String. censored is only checked, never
        // used.
        onGenreSelected((String) id, title, (String) censored);
        return w9.s_2.a;
    }

    public final void onGenreSelected(String id, String title, String censored) {
        switch (this.kind) {
            case 0:
                q8.b_2.k(id, "id");
                q8.b_2.k(title, "title");
                q8.b_2.k(censored, "censored");
                // Titles that na.i_2.U matches against any marker below skip the direct load and
                // go through n7.a_2.X instead. toLowerCase uses the default locale.
                String lowerCase = title.toLowerCase();
                q8.b_2.j(lowerCase, "toLowerCase(...)");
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
                                    MoviesFragment movies = (MoviesFragment) this.host;
                                    MoviesBinding binding = movies.binding;
                                    q8.b_2.g(binding);
                                    // The old adapter is detached and items are cleared before
                                    // paging restarts at 1.
                                    binding.recyclerView.setAdapter(null);
                                    List items = movies.items;
                                    if (items != null) {
                                        items.clear();
                                    }
                                    movies.pageNumber = 1;
                                    movies.currentCategory = id;
                                    // Credentials come from the first UserInfo in genreResult.G.
                                    // An empty list throws IndexOutOfBoundsException here, before
                                    // anything is saved.
                                    MoviesFragment.playStream(movies, ((UserInfo) ((List) this.genreResult.G).get(0)).url, ((UserInfo) ((List) this.genreResult.G).get(0)).username, ((UserInfo) ((List) this.genreResult.G).get(0)).password, movies.currentCategory);
                                    SharedPreferences.Editor editor = this.preferences.edit();
                                    editor.putString("genre_movies_id", id);
                                    editor.putString("genre_movies_title", title);
                                    // apply writes asynchronously. The movie keys are updated only
                                    // for titles that passed every marker check.
                                    editor.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                MoviesFragment moviesHost = (MoviesFragment) this.host;
                // Marked titles change neither the list, the page number nor the saved genre here.
                n7.a_2.X(moviesHost.L(), new LazyChainResolver(moviesHost, id, this.genreResult, 0));
                return;
            default:
                q8.b_2.k(id, "id");
                q8.b_2.k(title, "title");
                q8.b_2.k(censored, "censored");
                String lowerCase6 = title.toLowerCase();
                q8.b_2.j(lowerCase6, "toLowerCase(...)");
                if (!na.i_2.U(lowerCase6, "adult")) {
                    String lowerCase7 = title.toLowerCase();
                    q8.b_2.j(lowerCase7, "toLowerCase(...)");
                    if (!na.i_2.U(lowerCase7, "adulto")) {
                        String lowerCase8 = title.toLowerCase();
                        q8.b_2.j(lowerCase8, "toLowerCase(...)");
                        if (!na.i_2.U(lowerCase8, "xxx")) {
                            String lowerCase9 = title.toLowerCase();
                            q8.b_2.j(lowerCase9, "toLowerCase(...)");
                            if (!na.i_2.U(lowerCase9, "+18")) {
                                String lowerCase10 = title.toLowerCase();
                                q8.b_2.j(lowerCase10, "toLowerCase(...)");
                                if (!na.i_2.U(lowerCase10, "+ 18")) {
                                    TvFragment tvFragment = (TvFragment) this.host;
                                    TvBinding tvBinding = tvFragment.binding;
                                    q8.b_2.g(tvBinding);
                                    tvBinding.recyclerView.setAdapter(null);
                                    List channelList = tvFragment.channelList;
                                    if (channelList != null) {
                                        channelList.clear();
                                    }
                                    tvFragment.pageNumber = 1;
                                    // The TV branch keeps the genre id in lastQuery and loads
                                    // through TvChannelLoader instead of playStream.
                                    tvFragment.lastQuery = id;
                                    String str = ((UserInfo) ((List) this.genreResult.G).get(0)).url;
                                    String str2 = ((UserInfo) ((List) this.genreResult.G).get(0)).username;
                                    String str3 = ((UserInfo) ((List) this.genreResult.G).get(0)).password;
                                    String str4 = tvFragment.lastQuery;
                                    ua.c_2 dispatcher = pa.e0_2.b;
                                    TvChannelLoader channelLoader = new TvChannelLoader(tvFragment, str, str2, str3, str4, null);
                                    // The context starts from o8.d_2.o with pa.e0_2.b. When it
                                    // differs from pa.e0_2.a and has no z9.f_2.G element,
                                    // pa.e0_2.a is added.
                                    z9.j_2 coroutineContext = o8.d_2.o(z9.k_2.G, dispatcher, true);
                                    ua.d_2 defaultDispatcher = pa.e0_2.a;
                                    if (coroutineContext != defaultDispatcher) {
                                        if (coroutineContext.d(z9.f_2.G) == null) {
                                            coroutineContext = coroutineContext.r(defaultDispatcher);
                                        }
                                    }
                                    pa.a_2 coroutine = new j1_2(coroutineContext, true);
                                    coroutine.L(1, coroutine, channelLoader);
                                    // The loader is already started here, so the genre is saved
                                    // without waiting for the load to finish.
                                    SharedPreferences.Editor editor2 = this.preferences.edit();
                                    editor2.putString("genre_tv_id", id);
                                    editor2.putString("genre_tv_title", title);
                                    editor2.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                TvFragment tvFragment2 = (TvFragment) this.host;
                n7.a_2.X(tvFragment2.L(), new LazyChainResolver(tvFragment2, id, this.genreResult, 1));
                return;
        }
    }
}
