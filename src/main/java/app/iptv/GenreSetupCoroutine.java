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

/**
 * Builds the genre list for SeriesFragment and restores the previous selection by clicking it.
 */
public final class GenreSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $selectedId;
    public final SharedPreferences $preferences;
    public final RecyclerView $seriesGenreRecycler;
    public final SeriesFragment this$0;

    public GenreSetupCoroutine(SeriesFragment seriesFragment, RecyclerView recyclerView, SharedPreferences sharedPreferences, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = seriesFragment;
        this.$seriesGenreRecycler = recyclerView;
        this.$preferences = sharedPreferences;
        this.$selectedId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GenreSetupCoroutine(this.this$0, this.$seriesGenreRecycler, this.$preferences, this.$selectedId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each run gets a new instance, so state is never shared between runs.
        return ((GenreSetupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SeriesFragment seriesFragment = this.this$0;
        List list = seriesFragment.genres;
        SharedPreferences preferences = this.$preferences;
        // Kind 0 applies the title-based genre filter.
        GenreSelectLambda onGenreClick = new GenreSelectLambda(seriesFragment, preferences, 0);
        String str = "genreAdapter";
        seriesFragment.categoryAdapter = new ContentAdapter(list, onGenreClick);
        RecyclerView seriesGenreRecycler = this.$seriesGenreRecycler;
        seriesGenreRecycler.getContext();
        seriesGenreRecycler.setLayoutManager(new LinearLayoutManager(seriesGenreRecycler.getContext()));
        ContentAdapter categoryAdapter = seriesFragment.categoryAdapter;
        if (categoryAdapter != null) {
            seriesGenreRecycler.setAdapter(categoryAdapter);
            RecyclerView.Adapter scrollAdapter = seriesFragment.categoryAdapter;
            if (scrollAdapter != null) {
                scrollAdapter.notifyDataSetChanged();
                // Position of the previously selected genre, or -1 when it is not in the list
                Iterator it = seriesFragment.genres.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (Intrinsics.areEqual(((Genre) it.next()).id, this.$selectedId)) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i != -1) {
                    seriesGenreRecycler.scrollToPosition(i);
                }
                // The click is posted so it runs after the RecyclerView has laid out its rows. If
                // no genre matches, the first item is clicked instead.
                return seriesGenreRecycler.post(i != -1 ? (Runnable) new ClickRunnable(seriesGenreRecycler, i, 2) : (Runnable) new FirstItemClickRunnable(seriesGenreRecycler, 2));
            }
            str = "genreAdapter";
        }
        // Reached only when categoryAdapter is null. This path never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException(str);
        throw null;
    }
}
