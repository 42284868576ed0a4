/*
 * Fills the TV genre list on the given RecyclerView from tvFragment.genres and reselects a genre.
 * Clicks go to a GenreClickAction of kind 1, which resets the channel list and loads channels for
 * the chosen genre through TvChannelLoader. A reselect click that finds a row fires that action
 * for the saved genre, or for the first one.
 */
package app.iptv;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * TV counterpart of GenreListCoroutine. It lists the genres held in tvFragment.genres and
 * selects one after a post.
 */
public final class TvGenreListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SharedPreferences preferences;
    public final TvFragment fragment;
    public final RecyclerView recyclerView;
    /**
     * Compared with Intrinsics.areEqual, so a null id selects a genre whose id is also null.
     */
    public final String selectedGenreId;
    /**
     * Passed to GenreClickAction as its users ref, so its element must hold a List of UserInfo by
     * the time a genre is clicked. Only index 0 is read.
     */
    public final Ref.ObjectRef genreResult;


    public TvGenreListCoroutine(SharedPreferences sharedPreferences, RecyclerView recyclerView, TvFragment tvFragment, String selectedGenreId, Continuation continuation, Ref.ObjectRef genreResult) {
        super(2, continuation);
        this.fragment = tvFragment;
        this.recyclerView = recyclerView;
        this.genreResult = genreResult;
        this.preferences = sharedPreferences;
        this.selectedGenreId = selectedGenreId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy carries every captured value, and value is ignored.
        return new TvGenreListCoroutine(this.preferences, this.recyclerView, this.fragment, this.selectedGenreId, continuation, this.genreResult);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TvGenreListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        TvFragment tvFragment = this.fragment;
        List list = tvFragment.genres;
        // Kind 1 sends clicks to the TV branch, which casts the host to TvFragment.
        GenreClickAction genreClickAction = new GenreClickAction(tvFragment, this.genreResult, this.preferences, 1);
        tvFragment.genreAdapter = new ContentAdapter(list, genreClickAction);

        RecyclerView recyclerView = this.recyclerView;
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        ContentAdapter adapter = tvFragment.genreAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        ContentAdapter adapter2 = tvFragment.genreAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
            throw null;
        }
        // Follows setAdapter so that every row of the new adapter is rebound.
        adapter2.notifyDataSetChanged();

        // Position of the previously selected genre, or -1 when absent
        Iterator it = tvFragment.genres.iterator();
        // For example, ids 5, 7 and 9 with selectedGenreId 9 give position 2. With no match the
        // loop ends with position set to -1.
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                position = -1;
                break;
            }
            if (Intrinsics.areEqual(((Genre) it.next()).id, selectedGenreId)) {
                break;
            }
            position++;
        }
        boolean post;
        // A found genre gets scrollToPosition(position) and a posted ClickRunnable tagged 4. Otherwise the first
        // row is clicked, and FirstItemClickRunnable treats 4 like any other index.
        if (position != -1) {
            // Scrolling first brings the target row on screen before the posted click looks up its
            // holder.
            recyclerView.scrollToPosition(position);
            post = recyclerView.post(new ClickRunnable(recyclerView, position, 4));
        } else {
            post = recyclerView.post(new FirstItemClickRunnable(recyclerView, 4));
        }
        // Becomes the coroutine's result: true when post queued the runnable.
        return post;
    }
}
