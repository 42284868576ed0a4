/*
 * Coroutine body that shows a list of accounts by wrapping the given list in a UserAdapter bound
 * to the activity and setting it on the activity's account ListView. The body never suspends, so
 * invoke runs it at once and returns Unit.
 */
package app.playlist;

import android.widget.ListView;

import com.telridex.foxiptvplayer.activity.tools.AddFromId;

import app.iptv.ui.UserAdapter;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserListLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AddFromId activity;
    /**
     * Raw list passed unchanged to UserAdapter, so its element type is set by the caller and the
     * adapter.
     */
    public final ArrayList list;

    public UserListLoader(AddFromId activity, ArrayList list, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new UserListLoader(activity, list, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UserListLoader loader = (UserListLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed incoming result before the adapter is built.
        ResultKt.throwOnFailure(result);
        UserAdapter userAdapter = new UserAdapter(activity, list);
        ListView listView = activity.accountList;
        if (listView == null) {
            // Throws if the activity has not yet assigned its account list view.
            Intrinsics.throwUninitializedPropertyAccessException("userListViewId");

            throw null;
        }
        listView.setAdapter(userAdapter);
        return Unit.INSTANCE;
    }
}
