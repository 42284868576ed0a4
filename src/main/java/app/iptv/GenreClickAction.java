/*
 * Handles a genre click from a ContentAdapter. Kind 0 serves the movies list, with host a
 * MoviesFragment, and any other kind serves the TV channel list, with host a TvFragment. A title
 * that looks adult is sent through ParentalControl.checkAndRun with an XtreamCategoryReloadAction.
 * Any other genre clears the host's list, resets paging to page 1, starts loading the genre with
 * the first user's credentials, and saves the genre id and title in SharedPreferences. users is a
 * Ref.ObjectRef whose element is read at click time, so a list placed there after construction is
 * still seen.
 */
package app.iptv;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import app.iptv.data.UserInfo;
import app.iptv.databinding.MoviesBinding;
import app.iptv.util.ParentalControl;
import com.telridex.foxiptvplayer.databinding.FragmentTvBinding;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class GenreClickAction extends Lambda implements Function3 {
    /**
     * Cast to MoviesFragment or TvFragment according to kind, so a mismatched pair throws
     * ClassCastException on the first click.
     */
    public final Fragment host;
    public final int kind;
    /**
     * Its element must be a List of UserInfo, and only index 0 is ever read.
     */
    public final Ref.ObjectRef users;
    public final SharedPreferences preferences;

    public GenreClickAction(Fragment host, Ref.ObjectRef users, SharedPreferences preferences, int kind) {
        super(3);
        this.kind = kind;
        this.host = host;
        this.users = users;
        this.preferences = preferences;
    }

    @Override
    public final Unit invoke(Object id, Object title, Object censored) {
        // All three arguments are cast to String. censored is only null-checked and plays no other
        // part.
        onGenreSelected((String) id, (String) title, (String) censored);
        return Unit.INSTANCE;
    }

    public final void onGenreSelected(String id, String title, String censored) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(censored, "censored");
                // Titles that contain any marker below skip the direct load and go through
                // ParentalControl.checkAndRun instead. toLowerCase uses the default locale.
                String lowerCase = title.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                // Each check is a substring test on the lowercased title. For example, "XXX
                // Movies" becomes "xxx movies" and takes the ParentalControl path, while "Action"
                // falls through every check to the direct load.
                if (!lowerCase.contains("adult")) {
                    String lowerCase2 = title.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    if (!lowerCase2.contains("adulto")) {
                        String lowerCase3 = title.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                        if (!lowerCase3.contains("xxx")) {
                            String lowerCase4 = title.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                            if (!lowerCase4.contains("+18")) {
                                String lowerCase5 = title.toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(lowerCase5, "toLowerCase(...)");
                                if (!lowerCase5.contains("+ 18")) {
                                    MoviesFragment movies = (MoviesFragment) this.host;
                                    MoviesBinding binding = movies.binding;
                                    Intrinsics.checkNotNull(binding);
                                    // The adapter is detached and the items cleared before the new
                                    // genre loads, so entries from the old genre are not kept in
                                    // the list.
                                    binding.lstMovies.setAdapter(null);
                                    List items = movies.items;
                                    if (items != null) {
                                        items.clear();
                                    }
                                    // Paging for the new genre restarts at page 1.
                                    movies.pageNumber = 1;
                                    movies.currentCategory = id;
                                    // Credentials come from the first UserInfo in users.element.
                                    // An empty list throws IndexOutOfBoundsException here, before
                                    // anything is saved.
                                    MoviesFragment.launchVodRequest(movies, ((UserInfo) ((List) this.users.element).get(0)).url, ((UserInfo) ((List) this.users.element).get(0)).username, ((UserInfo) ((List) this.users.element).get(0)).password, movies.currentCategory);
                                    // Reached only on the direct path, so a genre routed through
                                    // ParentalControl is not saved here. apply writes the
                                    // preferences to disk asynchronously.
                                    SharedPreferences.Editor editor = this.preferences.edit();
                                    editor.putString("genre_movies_id", id);
                                    editor.putString("genre_movies_title", title);
                                    editor.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                MoviesFragment moviesHost = (MoviesFragment) this.host;
                // The reload action gets the raw id and the users ref with tag 0 for movies, while
                // the TV branch below passes 1.
                ParentalControl.checkAndRun(moviesHost.requireContext(), new XtreamCategoryReloadAction(moviesHost, id, this.users, 0));
                return;
            default:
                Intrinsics.checkNotNullParameter(id, "id");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(censored, "censored");
                String lowerCase6 = title.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase6, "toLowerCase(...)");
                if (!lowerCase6.contains("adult")) {
                    String lowerCase7 = title.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerCase7, "toLowerCase(...)");
                    if (!lowerCase7.contains("adulto")) {
                        String lowerCase8 = title.toLowerCase();
                        Intrinsics.checkNotNullExpressionValue(lowerCase8, "toLowerCase(...)");
                        if (!lowerCase8.contains("xxx")) {
                            String lowerCase9 = title.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerCase9, "toLowerCase(...)");
                            if (!lowerCase9.contains("+18")) {
                                String lowerCase10 = title.toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(lowerCase10, "toLowerCase(...)");
                                if (!lowerCase10.contains("+ 18")) {
                                    TvFragment tvFragment = (TvFragment) this.host;
                                    FragmentTvBinding tvBinding = tvFragment.binding;
                                    Intrinsics.checkNotNull(tvBinding);
                                    // Detaching matters for the TV list. ChannelListCoroutine
                                    // appends to an existing TvChannelAdapter, but with no adapter
                                    // set it installs a new one holding only the new genre's first
                                    // page.
                                    tvBinding.lstCanalsRecycler.setAdapter(null);
                                    List channelList = tvFragment.channelList;
                                    if (channelList != null) {
                                        channelList.clear();
                                    }
                                    // ChannelListCoroutine increments pageNumber after each
                                    // non-empty page, so resetting it here starts the new genre's
                                    // paging again.
                                    tvFragment.pageNumber = 1;
                                    // The TV branch keeps the genre id in currentCategory and loads
                                    // through TvChannelLoader instead of launchVodRequest.
                                    tvFragment.currentCategory = id;
                                    String url = ((UserInfo) ((List) this.users.element).get(0)).url;
                                    String username = ((UserInfo) ((List) this.users.element).get(0)).username;
                                    String password = ((UserInfo) ((List) this.users.element).get(0)).password;
                                    String query = tvFragment.currentCategory;
                                    TvChannelLoader channelLoader = new TvChannelLoader(tvFragment, url, username, password, query);
                                    // GlobalScope is not bound to the fragment, and
                                    // Dispatchers.getIO() runs the loader off the main thread. The
                                    // lambda only forwards its continuation to channelLoader.load.
                                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> channelLoader.load(continuation));
                                    // The TV keys differ from the movies keys genre_movies_id and
                                    // genre_movies_title, so each list keeps its own saved genre.
                                    SharedPreferences.Editor editor = this.preferences.edit();
                                    editor.putString("genre_tv_id", id);
                                    editor.putString("genre_tv_title", title);
                                    editor.apply();
                                    return;
                                }
                            }
                        }
                    }
                }
                TvFragment tvHost = (TvFragment) this.host;
                ParentalControl.checkAndRun(tvHost.requireContext(), new XtreamCategoryReloadAction(tvHost, id, this.users, 1));
                return;
        }
    }
}
