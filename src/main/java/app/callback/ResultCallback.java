/*
 * Function1 whose invoke casts its argument to String, passes it to onResult and returns Unit.
 * onResult needs the fragment to still be attached to an activity. It then posts a ListUpdateTask
 * to that activity's UI thread with the fragment, body, genreId, recycler and preferences given at
 * construction.
 */
package app.callback;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.ListUpdateTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives a portal's genre (category) list and hands it to the UI thread, where ListUpdateTask
 * lists it and reselects the saved genre. Kind 1 is the Movies screen's list, 2 the Series screen's;
 * any other kind, such as 5, the Live TV screen's. The error texts the fetch reports instead of a body
 * are dropped.
 */
public final class ResultCallback extends Lambda implements Function1 {
    public final Fragment fragment;
    public final String genreId;
    public final RecyclerView recyclerView;
    public final SharedPreferences preferences;
    public final int kind;

    public ResultCallback(Fragment fragment, String genreId, RecyclerView recyclerView, SharedPreferences preferences, int kind) {
        super(1);
        this.fragment = fragment;
        this.genreId = genreId;
        this.recyclerView = recyclerView;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object body) {
        onResult((String) body);
        return Unit.INSTANCE;
    }

    public final void onResult(String body) {
        Activity activity = this.fragment.getActivity();
        if (activity == null || body.startsWith("Error: ") || body.startsWith("IOException: ")) {
            return;
        }
        // The kind is renumbered for ListUpdateTask: 1 becomes 0, 2 stays 2, and any other value
        // becomes 3, so the Live TV kind 5 arrives as 3.
        activity.runOnUiThread(new ListUpdateTask(this.fragment, body, this.genreId, this.recyclerView, this.preferences, this.kind == 1 ? 0 : this.kind == 2 ? 2 : 3));
    }
}
