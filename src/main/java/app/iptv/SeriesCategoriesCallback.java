package app.iptv;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a portal's series categories and hands them to the UI thread, where ListUpdateTask (type
 * 2) lists them, reselects the saved one and loads its first page of series. The error texts the
 * fetch reports instead of a body are dropped.
 */
public final class SeriesCategoriesCallback extends Lambda implements Function1 {
    public final SeriesFragment fragment;
    public final RecyclerView recyclerView;
    public final SharedPreferences preferences;
    public final String genreId;

    public SeriesCategoriesCallback(SeriesFragment fragment, RecyclerView recyclerView, SharedPreferences preferences, String genreId) {
        super(1);
        this.fragment = fragment;
        this.recyclerView = recyclerView;
        this.preferences = preferences;
        this.genreId = genreId;
    }

    @Override
    public final Object invoke(Object body) {
        onResponse(body);
        return Unit.INSTANCE;
    }

    public final void onResponse(Object response) {
        String body = (String) response;
        Activity activity = this.fragment.getActivity();
        if (activity == null || body.startsWith("Error: ") || body.startsWith("IOException: ")) {
            return;
        }
        activity.runOnUiThread(new ListUpdateTask(this.fragment, body, this.genreId, this.recyclerView, this.preferences, 2));
    }
}
