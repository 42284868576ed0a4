/*
 * Coroutine body that fills the user list of NewActivity from a list of saved users it is given.
 * It builds a UserAdapter over that list. When the adapter has at least one entry, it loads and
 * shows the banner ad, shows the list info layout and hides the info scroll view. With no users
 * those views are left as they were and the empty adapter is still attached. create copies the
 * activity and list into a fresh instance, which invoke then runs.
 */
package app.playlist;

import android.util.Log;
import android.view.View;
import com.google.android.gms.ads.AdRequest;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.google.android.gms.ads.AdView;

import app.iptv.ui.UserAdapter;

import java.util.ArrayList;

/** Shows the saved users in the list and, when there are any, the banner ad and list info. */
public final class LoadUsersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NewActivity activity;
    public final ArrayList users;

    public LoadUsersCoroutine(NewActivity activity, ArrayList users, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.users = users;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadUsersCoroutine(this.activity, this.users, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs invokeSuspend at once and returns Unit without suspending.
        LoadUsersCoroutine loadUsersCoroutine = (LoadUsersCoroutine) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loadUsersCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        NewActivity newActivity = this.activity;
        ListView listView = (ListView) newActivity.findViewById(R.id.userListView);
        ArrayAdapter userAdapter = new UserAdapter(newActivity, this.users);
        Log.d("log adapter", "" + userAdapter.getCount());
        if (userAdapter.getCount() > 0) {
            AdView adView = (AdView) newActivity.findViewById(R.id.adView);
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adView.loadAd(adRequestBuilder.build());
            adView.setVisibility(View.VISIBLE);
            newActivity.listInfoLayout.setVisibility(View.VISIBLE);
            newActivity.infoScrollView.setVisibility(View.GONE);
        }
        // Set after the visibility changes, so the adapter is attached whether the list is empty
        // or not.
        listView.setAdapter(userAdapter);
        return Unit.INSTANCE;
    }
}
