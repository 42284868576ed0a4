package app.iptv;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;

import java.util.Iterator;
import java.util.List;

/**
 * Builds the movie genre list, then clicks one genre after a post. It picks the saved
 * selectedGenreId when found, otherwise the first item.
 */
public final class GenreListCoroutine extends ba.h_2
        implements fa.p_2 {

    public final SharedPreferences preferences;
    public final String selectedGenreId;
    public final MoviesFragment genreFragment;
    public final RecyclerView recyclerView;
    public final ga.l_2 genreResult;


    public GenreListCoroutine(SharedPreferences sharedPreferences, RecyclerView recyclerView, MoviesFragment moviesFragment, String str, z9.e_2 continuation, ga.l_2 genreResult) {
        super(continuation);
        this.genreFragment = moviesFragment;
        this.recyclerView = recyclerView;
        this.genreResult = genreResult;
        this.preferences = sharedPreferences;
        this.selectedGenreId = str;
    }

    @Override
    public final z9.e_2 a(Object value, z9.e_2 continuation) {
        MoviesFragment moviesFragment = this.genreFragment;
        RecyclerView recyclerView = this.recyclerView;
        ga.l_2 genreResult = this.genreResult;
        SharedPreferences sharedPreferences = this.preferences;
        return new GenreListCoroutine(sharedPreferences, recyclerView, moviesFragment, this.selectedGenreId, continuation, genreResult);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((GenreListCoroutine) a((pa.v_2) scope, (z9.e_2) continuation)).j(w9.s_2.a);
    }

    @Override
    public final Object j(Object
            result) {
        o8.d_2.M(result);

        MoviesFragment genreFragment = this.genreFragment;
        List list = genreFragment.genres;
        ga.l_2 genreResult = this.genreResult;
        SharedPreferences sharedPreferences = this.preferences;
        // Kind 0 routes genre clicks to the MoviesFragment branch of GenreClickAction.
        GenreClickAction genreClickAction = new GenreClickAction(genreFragment, genreResult, sharedPreferences, 0);
        genreFragment.adapter = new ContentAdapter(list, genreClickAction);

        RecyclerView recyclerView = this.recyclerView;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        ContentAdapter adapter = genreFragment.adapter;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            ContentAdapter adapter2 = genreFragment.adapter;
            if (adapter2 != null) {
                adapter2.G.b();

                // Position of the previously selected genre, or -1 when absent
                Iterator it = genreFragment.genres.iterator();
                int position = 0;
                while(true) {
                    if (!it.hasNext()){
                        position = -1;
                        break;
                    }
                    // Only the first genre whose id matches counts. The same genres list backs the
                    // adapter, so the index equals its adapter position.
                    if (q8.b_2.a(((Genre) it.next()).id, selectedGenreId)) {
                        break;
                    } else {
                        position++;
                    }
                }
                if (position != -1) {
                    recyclerView.d0(position);
                    // The click is posted rather than made now, so it runs after the current UI
                    // message. The boolean from post becomes the coroutine result.
                    return recyclerView.post(new ClickRunnable(recyclerView, position, 0));
                } else {
                    // With no match, including a saved id no longer listed, the first genre is
                    // clicked. On an empty list FirstItemClickRunnable does nothing.
                    return recyclerView.post(new FirstItemClickRunnable(recyclerView, 0));
                }
            } else {
                q8.b_2.N("genreAdapter");
            }
        } else {
            q8.b_2.N("genreAdapter");
        }
        throw null;
    }
}
