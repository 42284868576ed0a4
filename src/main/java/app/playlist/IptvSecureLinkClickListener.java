/*
 * Click handler for the secure-link screen. Mode 0 takes one URL, reads its username and password
 * query parameters, passes each through StringEncryptor.transform and reduces the URL to a base
 * with AppUtils.getBaseUrl. It then either starts a portal login or builds an M3U get.php address
 * and hands it to PlaylistValidateTask. Any other mode closes the activity. An exception anywhere
 * in mode 0 is printed, and the click returns.
 */
package app.playlist;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppUtils;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.AddIPTVSecureLinkActivity;

import app.iptv.data.PlaylistValidateTask;

import crypto.StringEncryptor;

import kotlin.text.StringsKt;

public final class IptvSecureLinkClickListener implements View.OnClickListener {
    public final int mode;

    public final AddIPTVSecureLinkActivity activity;

    public IptvSecureLinkClickListener(AddIPTVSecureLinkActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText urlEditText = activity.urlEditText;
                if (urlEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlEditText");
                    throw null;
                }
                String url = StringsKt.trim((CharSequence) urlEditText.getText().toString()).toString();
                if (url.length() > 0) {
                    try {
                        Uri uri = Uri.parse(url);
                        // getQueryParameter returns null for an absent parameter. In that case the
                        // transform below is skipped and the value stays null.
                        String username = uri.getQueryParameter("username");
                        String password = uri.getQueryParameter("password");
                        String baseUrl = AppUtils.getBaseUrl(url);

                        System.out.println("Username: " + username);
                        System.out.println("Password: <hidden>");

                        String decryptedUsername = null;
                        if (username != null) {
                            decryptedUsername = StringEncryptor.transform(username);
                        }

                        String decryptedPassword = null;
                        if (password != null) {
                            decryptedPassword = StringEncryptor.transform(password);
                        }

                        System.out.println("Encrypted String: " + decryptedUsername);
                        System.out.println("Decrypted String: <hidden>");
                        System.out.println("baseUrl String: " + baseUrl);

                        // Only an explicitly empty password takes the portal path, where the
                        // transformed username serves as both the name and the MAC. For example,
                        // ...?username=abc&password= goes here, while a URL with no password
                        // parameter gives null and goes to the else branch.
                        if (Intrinsics.areEqual(password, "")) {
                            try {
                                String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
                                // Without a username no login is started and nothing is shown to
                                // the user.
                                if (decryptedUsername != null) {
                                    Intrinsics.checkNotNull(androidId);
                                    activity.startPortalLogin(activity, decryptedUsername, baseUrl, decryptedUsername, androidId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            System.out.println("url:  " + baseUrl + "/get.php?username=" +
                                    decryptedUsername + "&password=<hidden>&type=m3u_plus ");
                            activity.testUrlTask = new PlaylistValidateTask(activity);
                            // The task receives the transformed username as the playlist name and
                            // the full address, base +
                            // "/get.php?username=U&password=P&type=m3u_plus". Only the printed
                            // line above masks the password.
                            activity.testUrlTask.execute(decryptedUsername, baseUrl + "/get.php?username=" +
                                    decryptedUsername + "&password=" + decryptedPassword + "&type=m3u_plus");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                Toast.makeText(activity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                return;

            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
        }
    }
}
