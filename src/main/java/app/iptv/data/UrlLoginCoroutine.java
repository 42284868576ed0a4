/*
 * Logs in from a playlist URL. It shows a progress message, pulls username and password out of the
 * query string and the server from the text before "/get.php", saves the account through
 * XtreamClient, then restarts the main screen. On IOException it also restarts the main screen,
 * but shows a failure message instead. All of this runs within one invokeSuspend call.
 */
package app.iptv.data;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.telridex.foxiptvplayer.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import app.worker.DispatchTask;
import kotlin.text.StringsKt;
import app.xtream.XtreamClient;

import java.io.IOException;
import java.util.List;

/**
 * Splits the URL in playlistUrl into a server, a username and a password, saves them under listName,
 * then restarts the main screen.
 */
public final class UrlLoginCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlaylistValidateTask validateTask;
    public final String playlistUrl;
    public final XtreamClient xtreamClient;
    public final String listName;

    public UrlLoginCoroutine(PlaylistValidateTask validateTask, String playlistUrl, XtreamClient xtreamClient, String listName, Continuation continuation) {
        super(2, continuation);
        this.validateTask = validateTask;
        this.playlistUrl = playlistUrl;
        this.xtreamClient = xtreamClient;
        this.listName = listName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UrlLoginCoroutine(this.validateTask, this.playlistUrl, this.xtreamClient, this.listName, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UrlLoginCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // playlistUrl is used as it stands, and nothing trims or checks it before the splits
        // below.
        String url = this.playlistUrl;

        PlaylistValidateTask validateTask = this.validateTask;
        ResultKt.throwOnFailure(result);

        try {
            Context context = validateTask.getContext();
            String message = context.getString(R.string.fetching_data);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

            // With a non-Activity context no progress message is shown, but the login still goes
            // ahead.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.runOnUiThread(new DispatchTask(validateTask, message, 11));
            }

            // url must contain "?". get(1) takes the piece after it, and a missing piece
            // throws IndexOutOfBoundsException, which the IOException handler does not catch.
            List params = StringsKt.split(StringsKt.split(url, new String[]{"?"}, false, 0).get(1), new String[]{"&"}, false, 0);
            // For a query username=bob&password=p%40ss&type=m3u, params holds three pieces. Only
            // the text between the first and second "?" is searched.
            String usernameParam = null;
            for (Object param : params) {
                // Matching is case-sensitive because ignoreCase is false, and the first matching
                // piece wins. So "Username=bob" is not found, and a repeated username keeps its
                // first value.
                if (StringsKt.startsWith((String) param, "username=", false)) {
                    usernameParam = (String) param;
                    break;
                }
            }
            // In the example, username becomes "bob". If no piece starts with "username=",
            // String.valueOf(null) turns it into the four-letter text "null", which goes on to
            // login as is.
            String username = String.valueOf(usernameParam != null ? StringsKt.substringAfter(usernameParam, "=", usernameParam) : null);
            String passwordParam = null;
            for (Object param : params) {
                if (StringsKt.startsWith((String) param, "password=", false)) {
                    passwordParam = (String) param;
                    break;
                }
            }
            // substringAfter cuts at the first "=" only, so a piece "password=a=b" gives "a=b".
            String password = String.valueOf(passwordParam != null ? StringsKt.substringAfter(passwordParam, "=", passwordParam) : null);
            // This is everything before the first "/get.php", or the whole URL if that text is
            // absent.
            String serverUrl = StringsKt.substringBefore(url, "/get.php", url);
            // The query carries them URL-encoded.
            username = Uri.decode(username);
            // After decoding, p%40ss from the example becomes p@ss.
            password = Uri.decode(password);

            XtreamClient.loginAndSaveAccount(context, this.listName, serverUrl, username, password);
            // restartMainActivity runs only after loginAndSaveAccount returns without throwing.
            PlaylistValidateTask.restartMainActivity(context);
        } catch (IOException e) {
            e.printStackTrace();
            // As for a link that does not answer: back to the main screen with the message.
            Context context = validateTask.getContext();
            // The restart is requested before the failure message is posted.
            PlaylistValidateTask.restartMainActivity(context);
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new DispatchTask(validateTask, context.getString(R.string.this_playlist_not_working_Please_try_another_URL), 11));
            }
        }

        return Unit.INSTANCE;
    }
}
