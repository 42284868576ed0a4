/*
 * Turns the convert screen's input into a shareable link and writes it into the matching text
 * view. For action 0 it takes the M3U link, pulls out its username and password query parameters,
 * encrypts each with StringEncryptor and rebuilds the link on the base URL from
 * AppUtils.getBaseUrl. For any other action it takes the portal URL and MAC, putting the encrypted
 * MAC in the username slot and an encrypted empty string in the password slot. Either way, the
 * copy button given at construction is then made visible, and empty input only shows a toast.
 */
package app.playlist;
import kotlin.text.StringsKt;

import android.net.Uri;
import app.core.AppUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.ConvertActivity;

import crypto.StringEncryptor;

/** Builds an encrypted link: 0 from an M3U link, any other action from a portal URL and MAC. */
public final class CopyLinkClickListener implements View.OnClickListener {
    public final int action;
    public final ConvertActivity activity;
    /**
     * Copy button for the link this listener writes; it stays hidden until a link has been
     * produced.
     */
    public final Button button;

    public CopyLinkClickListener(ConvertActivity activity, Button button, int action) {
        this.action = action;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        ConvertActivity convertActivity = this.activity;
        switch (this.action) {
            case 0:
                // Trimmed first, so input made only of spaces counts as empty and falls through to
                // the toast.
                String url = StringsKt.trim((CharSequence) convertActivity.m3uUrlEditText.getText().toString()).toString();
                if (url.length() > 0) {
                    String username = Uri.parse(url).getQueryParameter("username");
                    String password = Uri.parse(url).getQueryParameter("password");
                    System.out.println("Username: " + username);
                    String baseUrl = AppUtils.getBaseUrl(url);
                    // A missing query parameter stays null, and string concatenation then writes
                    // the text null into the link, e.g. a link with only password=p yields
                    // ?username=null&password= followed by the encrypted p.
                    String encryptedUsername = username != null ? StringEncryptor.encrypt(username) : null;
                    String encryptedPassword = password != null ? StringEncryptor.encrypt(password) : null;
                    System.out.println("Encrypted encryptedUsername: " + encryptedUsername);
                    System.out.println("Encrypted encryptedPassword: " + encryptedPassword);
                    convertActivity.m3uLinkText.setText(baseUrl + "?username=" + encryptedUsername + "&password=" + encryptedPassword);
                    // The copy button is shown only once a link has been written.
                    button.setVisibility(View.VISIBLE);
                    return;
                }
                Toast.makeText(convertActivity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                return;
            default:
                String portalUrl = StringsKt.trim((CharSequence) convertActivity.macUrlEditText.getText().toString()).toString();
                String mac = StringsKt.trim((CharSequence) convertActivity.macAddressEditText.getText().toString()).toString();
                if (portalUrl.length() <= 0 || mac.length() <= 0) {
                    Toast.makeText(convertActivity, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println(portalUrl);
                String portalBaseUrl = AppUtils.getBaseUrl(portalUrl);
                String encryptedMac = StringEncryptor.encrypt(mac);
                // The portal form has no password, so an encrypted empty string fills that slot
                // and keeps the same two-parameter shape as the M3U link.
                String encryptedEmpty = StringEncryptor.encrypt("");
                System.out.println("Encrypted encryptedUsername: " + encryptedMac);
                System.out.println("Encrypted encryptedPassword: " + encryptedEmpty);
                convertActivity.macLinkText.setText(portalBaseUrl + "?username=" + encryptedMac + "&password=" + encryptedEmpty);
                button.setVisibility(View.VISIBLE);
                return;
        }
    }
}
