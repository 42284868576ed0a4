/*
 * Fills the movies genre list and reselects a genre once the genres are in moviesFragment.genres.
 * invokeSuspend wraps them in a new ContentAdapter whose clicks go to a GenreClickAction of kind
 * 0, then attaches it with a LinearLayoutManager. It then searches the genres for selectedGenreId.
 * A match is scrolled to and clicked through a posted ClickRunnable. With no match,
 * FirstItemClickRunnable clicks row 0, and that click goes through the same GenreClickAction and
 * loads that genre.
 */
package app.iptv;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;

import java.util.Iterator;
import java.util.List;

public final class GenreListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SharedPreferences preferences;
    /**
     * Compared with Intrinsics.areEqual, so a null id matches a genre whose id is also null.
     */
    public final String selectedGenreId;
    public final MoviesFragment moviesFragment;
    public final RecyclerView recyclerView;
    /**
     * Shared by reference with GenreClickAction, which reads its element only when a genre is
     * clicked.
     */
    public final Ref.ObjectRef users;


    public GenreListCoroutine(SharedPreferences sharedPreferences, RecyclerView recyclerView, MoviesFragment moviesFragment, String selectedGenreId, Continuation continuation, Ref.ObjectRef users) {
        super(2, continuation);
        this.moviesFragment = moviesFragment;
        this.recyclerView = recyclerView;
        this.users = users;
        this.preferences = sharedPreferences;
        this.selectedGenreId = selectedGenreId;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MoviesFragment moviesFragment = this.moviesFragment;
        RecyclerView recyclerView = this.recyclerView;
        Ref.ObjectRef users = this.users;
        SharedPreferences sharedPreferences = this.preferences;
        // The copy carries every captured value, and value is ignored.
        return new GenreListCoroutine(sharedPreferences, recyclerView, moviesFragment, this.selectedGenreId, continuation, users);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GenreListCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object
            result) {
        ResultKt.throwOnFailure(result);

        MoviesFragment moviesFragment = this.moviesFragment;
        List genres = moviesFragment.genres;
        Ref.ObjectRef users = this.users;
        SharedPreferences sharedPreferences = this.preferences;
        GenreClickAction genreClickAction = new GenreClickAction(moviesFragment, users, sharedPreferences, 0);
        // Each run replaces any earlier genreAdapter with a new one over the current genres list.
        moviesFragment.genreAdapter = new ContentAdapter(genres, genreClickAction);

        RecyclerView recyclerView = this.recyclerView;
        // A LinearLayoutManager built from a context alone lays rows out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        ContentAdapter adapter = moviesFragment.genreAdapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            ContentAdapter adapterToNotify = moviesFragment.genreAdapter;
            if (adapterToNotify != null) {
                // Follows setAdapter so that every row of the new adapter is rebound.
                adapterToNotify.notifyDataSetChanged();

                // Position of the previously selected genre, or -1 when absent
                Iterator it = moviesFragment.genres.iterator();
                // For example, genres with ids 10, 20 and 30 and selectedGenreId 20 stop the loop
                // at position 1. An id of 40 runs past the end and sets -1.
                int position = 0;
                while(true) {
                    if (!it.hasNext()){
                        position = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((Genre) it.next()).id, selectedGenreId)) {
                        break;
                    } else {
                        position++;
                    }
                }
                if (position != -1) {
                    // The scroll comes first so the target row is brought on screen before the
                    // posted click looks for its holder.
                    recyclerView.scrollToPosition(position);
                    // ClickRunnable is tagged 0 here. post returns true when the runnable was
                    // queued, and that boolean becomes the coroutine's result.
                    return recyclerView.post(new ClickRunnable(recyclerView, position, 0));
                } else {
                    return recyclerView.post(new FirstItemClickRunnable(recyclerView, 0));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("genreAdapter");
        }
        throw null;
    }
}
