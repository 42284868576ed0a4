/*
 * Coroutine body that fills the series genre list and reselects a saved genre. It builds a
 * ContentAdapter over the fragment's genres with a kind 0 GenreSelectLambda as the click handler
 * and attaches it to the given RecyclerView. It then finds the position of selectedGenreId,
 * scrolls there and posts a click runnable for that position. When the id is absent, it posts one
 * for the first item instead.
 */
package app.iptv;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class GenreSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String selectedGenreId;
    public final SharedPreferences preferences;
    public final RecyclerView genreRecycler;
    public final SeriesFragment fragment;

    public GenreSetupCoroutine(SeriesFragment seriesFragment, RecyclerView genreRecycler, SharedPreferences preferences, String selectedGenreId, Continuation continuation) {
        super(2, continuation);
        this.fragment = seriesFragment;
        this.genreRecycler = genreRecycler;
        this.preferences = preferences;
        this.selectedGenreId = selectedGenreId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GenreSetupCoroutine(this.fragment, this.genreRecycler, this.preferences, this.selectedGenreId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call makes a fresh instance through create and runs its body at once, returning
        // whatever invokeSuspend returns.
        return ((GenreSetupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SeriesFragment seriesFragment = this.fragment;
        List list = seriesFragment.genres;
        // Kind 0 means clicks in this list go through the title-based content check in
        // GenreSelectLambda.
        GenreSelectLambda onGenreClick = new GenreSelectLambda(seriesFragment, this.preferences, 0);
        seriesFragment.categoryAdapter = new ContentAdapter(list, onGenreClick);
        RecyclerView genreRecycler = this.genreRecycler;
        genreRecycler.setLayoutManager(new LinearLayoutManager(genreRecycler.getContext()));
        ContentAdapter categoryAdapter = seriesFragment.categoryAdapter;
        if (categoryAdapter != null) {
            genreRecycler.setAdapter(categoryAdapter);
            RecyclerView.Adapter scrollAdapter = seriesFragment.categoryAdapter;
            if (scrollAdapter != null) {
                scrollAdapter.notifyDataSetChanged();
                // Position of the previously selected genre, or -1 when it is not in the list
                Iterator it = seriesFragment.genres.iterator();
                // Linear search by id: for genre ids "5", "9", "12" and a saved id "9", the loop
                // stops with position 1; a saved id of "40" runs off the end and yields -1.
                int position = 0;
                while (true) {
                    if (!it.hasNext()) {
                        position = -1;
                        break;
                    } else if (Intrinsics.areEqual(((Genre) it.next()).id, this.selectedGenreId)) {
                        break;
                    } else {
                        position++;
                    }
                }
                if (position != -1) {
                    // Scrolling first brings the target row into view before the posted click
                    // runs.
                    genreRecycler.scrollToPosition(position);
                }
                // post queues the runnable on the view's message queue, so the click runs later on
                // the UI thread rather than inside this call; the boolean from post becomes the
                // coroutine's result.
                return genreRecycler.post(position != -1 ? (Runnable) new ClickRunnable(genreRecycler, position, 2) : (Runnable) new FirstItemClickRunnable(genreRecycler, 2));
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
        throw null;
    }
}
