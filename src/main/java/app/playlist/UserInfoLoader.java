/*
 * A coroutine body reads every row of user_info, newest first, and turns each row into one
 * comma-joined string. It then launches LoadUsersCoroutine on the main dispatcher with that list.
 * create makes a fresh copy for a run and stores the CoroutineScope in pendingValue. invoke builds
 * that copy and calls invokeSuspend on it at once, and invokeSuspend reads the scope back to
 * launch the follow-up.
 */
package app.playlist;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import java.io.IOException;
import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

// Reads the saved accounts from the user_info table and passes them on to the main dispatcher.
public final class UserInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create to the CoroutineScope that invokeSuspend later uses for the main-thread
     * launch.
     */
    public Object pendingValue;
    public final NewActivity activity;

    public UserInfoLoader(NewActivity activity, Continuation continuation) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        UserInfoLoader loader = new UserInfoLoader(this.activity, continuation);
        loader.pendingValue = scope;
        return loader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        UserInfoLoader loader = (UserInfoLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so the query runs to the end on the calling thread and
        // invoke always returns Unit.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, and otherwise the value is ignored.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.pendingValue;
        ArrayList users = new ArrayList();
        NewActivity newActivity = this.activity;
        SQLiteOpenHelper dbHelper = newActivity.databaseHelper;
        // With no selection, every row is returned, ordered by date_add from newest to oldest.
        Cursor cursor = dbHelper.getReadableDatabase().query("user_info", null, null, null, null, null, "date_add DESC");
        try {
            // Lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            // A null cursor still reaches the launch below, which then receives an empty list.
            if (cursor == null) {
                Log.e("NewActivity", "Cursor is null.");
            } else {
                int nameColumn = cursor.getColumnIndex("name");
                int usernameColumn = cursor.getColumnIndex("username");
                int passwordColumn = cursor.getColumnIndex("password");
                int urlColumn = cursor.getColumnIndex("url");
                int expDateColumn = cursor.getColumnIndex("exp_date");
                // If any of the five columns is missing, no rows are read, the list stays empty,
                // and the cursor is still closed.
                if (nameColumn == -1 || expDateColumn == -1 || usernameColumn == -1 || passwordColumn == -1 || urlColumn == -1) {
                    Log.e("NewActivity", "Column index not found.");
                } else {
                    while (cursor.moveToNext()) {
                        String username = cursor.getString(usernameColumn);
                        String password = cursor.getString(passwordColumn);
                        String url = cursor.getString(urlColumn);
                        String expDate = cursor.getString(expDateColumn);
                        // A row with name A, username B, password C, url D and exp_date E becomes
                        // "A, B, C, D, E".
                        users.add(cursor.getString(nameColumn) + ", " + username + ", " + password + ", " + url + ", " + expDate);
                    }
                }
                cursor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The list is handed to LoadUsersCoroutine in the captured scope on the main dispatcher.
        // It may be empty if the cursor or a column was missing.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadUsersCoroutine(newActivity, users, null));
        return Unit.INSTANCE;
    }
}
