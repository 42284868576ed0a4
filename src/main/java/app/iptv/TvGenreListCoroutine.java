package app.iptv;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ui.ContentAdapter;
import app.iptv.ui.Genre;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import java.util.Iterator;
import java.util.List;

/**
 * TV counterpart of GenreListCoroutine. It lists the genres held in tvFragment.channels and
 * selects one after a post.
 */
public final class TvGenreListCoroutine extends ba.h_2  implements fa.p_2 {
    public final SharedPreferences preferences;
    public final TvFragment fragment;
    public final RecyclerView recyclerView;
    public final String selectedGenreId;
    public final ga.l_2 genreResult;


    public TvGenreListCoroutine(SharedPreferences sharedPreferences, RecyclerView recyclerView, TvFragment tvFragment, String str, z9.e_2 continuation, ga.l_2 genreResult) {
        super(continuation);
        this.fragment = tvFragment;
        this.recyclerView = recyclerView;
        this.genreResult = genreResult;
        this.preferences = sharedPreferences;
        this.selectedGenreId = str;
    }

    @Override
    public final z9.e_2 a(Object value, z9.e_2 continuation) {
        TvFragment tvFragment = this.fragment;
        RecyclerView recyclerView = this.recyclerView;
        ga.l_2 genreResult = this.genreResult;
        SharedPreferences sharedPreferences = this.preferences;
        return new TvGenreListCoroutine(sharedPreferences, recyclerView, tvFragment, this.selectedGenreId, continuation, genreResult);
    }

    @Override
    public final Object f(Object scope, Object continuation) {
        return ((TvGenreListCoroutine) a((pa.v_2) scope, (z9.e_2) continuation)).j(w9.s_2.a);
    }

    @Override
    public final Object j(Object result) {
        o8.d_2.M(result);

        TvFragment tvFragment = this.fragment;
        // channels is read as Genre items both for the adapter and for the search below. Found
        // positions therefore line up with adapter rows.
        List list = tvFragment.channels;
        ga.l_2 genreResult = this.genreResult;
        SharedPreferences sharedPreferences = this.preferences;
        // Kind 1 routes clicks to the TvFragment branch of GenreClickAction, which reloads
        // channels.
        GenreClickAction genreClickAction = new GenreClickAction(tvFragment, genreResult, sharedPreferences, 1);
        tvFragment.channelAdapter = new ContentAdapter(list, genreClickAction);

        RecyclerView recyclerView = this.recyclerView;
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        ContentAdapter adapter = tvFragment.channelAdapter;
        if (adapter == null) {
            q8.b_2.N("genreAdapter");
            throw null;
        }
        recyclerView.setAdapter(adapter);
        ContentAdapter adapter2 = tvFragment.channelAdapter;
        if (adapter2 == null) {
            q8.b_2.N("genreAdapter");
            throw null;
        }
        adapter2.G.b();

        // Position of the previously selected genre, or -1 when absent
        Iterator it = tvFragment.channels.iterator();
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                position = -1;
                break;
            }
            if (q8.b_2.a(((Genre) it.next()).id, selectedGenreId)) {
                break;
            }
            position++;
        }
        boolean post;
        // A found genre gets d0(position) and a posted ClickRunnable tagged 4. Otherwise the first
        // row is clicked, and FirstItemClickRunnable treats 4 like any other index.
        if (position != -1) {
            recyclerView.d0(position);
            post = recyclerView.post(new ClickRunnable(recyclerView, position, 4));
        } else {
            post = recyclerView.post(new FirstItemClickRunnable(recyclerView, 4));
        }
        // The coroutine result is whether post queued the runnable.
        return post;
    }
}
