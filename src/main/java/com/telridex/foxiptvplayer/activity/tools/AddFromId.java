/*
 * Fetches and lists accounts tied to a device id, then adds the one the user taps. onCreate binds
 * the views, shows this device's ANDROID_ID, prefills the editable id from IptvSession, wires the
 * fetch and back buttons to DeviceIdClickListener and loads two banner ads. parseAccounts turns a
 * JSON array string into entries of the form "name, username, password, host, exp_date".
 * onItemClick splits a tapped entry on ", " in that same order. With a password it validates an
 * m3u URL through PlaylistValidateTask; with an empty password it treats the username as a MAC and
 * runs a portal handshake.
 */
package com.telridex.foxiptvplayer.activity.tools;
import kotlin.text.StringsKt;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telridex.foxiptvplayer.MainActivity;
import com.google.android.gms.ads.AdView;

import app.iptv.data.IptvSession;
import app.iptv.data.PlaylistValidateTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtils;

import app.playlist.AddFromIdResponseLambda;
import app.playlist.DeviceIdClickListener;

import kotlin.collections.CollectionsKt;

public final class AddFromId extends AppCompatActivity implements AdapterView.OnItemClickListener {

    public EditText deviceIdEditText;

    public Button getPlaylistsButton;
    public LinearLayout listInfoLayout;
    public TextView androidIdText;

    public ListView accountList;
    public ScrollView infoScrollView;

    /**
     * The array is not parsed by JSONArray. Instead, one leading "[" is removed, everything from
     * the last "]" is cut off, and the rest is split into objects by text. For example,
     * '[{"name":"A",...},{"name":"B",...}]' gives '{"name":"A",...' and '{"name":"B",...}', and
     * only the first gets its "}" back.
     */
    public static final ArrayList parseAccounts(AddFromId addFromId, String json) {
        JSONObject account;

        ArrayList accounts = new ArrayList<>();
        try {
            String body = StringsKt.removePrefix(json, "[");
            int endIndex = body.lastIndexOf("]");
            if (endIndex != -1) {
                body = body.substring(0, endIndex);
                Intrinsics.checkNotNullExpressionValue(body, "substring(...)");
            }

            // With an input of "[]" the body trims to "", the split yields one empty part, and new
            // JSONObject("") throws, so the result is an empty list.
            String trimmed = StringsKt.trim((CharSequence) body).toString();
            String[] separators = {"},"};
            // Splitting on "}," strips each object's closing brace. It is appended back to every
            // piece except the one equal to CollectionsKt.last(parts).
            List parts = StringsKt.split(trimmed, separators, false, 0);

            Iterator it = parts.iterator();
            while (it.hasNext()) {
                String part = (String) it.next();
                if (!Intrinsics.areEqual(part, CollectionsKt.last(parts))) {
                    part = part + "}";
                }
                account = new JSONObject(part);
                // getString throws if "name", "host", "username" or "password" is missing. That
                // ends the loop, and the entries built so far are returned. optString gives "" for
                // a missing "exp_date".
                String name = account.getString("name");
                String host = account.getString("host");
                String username = account.getString("username");
                String password = account.getString("password");
                String expDate = account.optString("exp_date");
                // onItemClick reads these fields back by position, so this order (name, username,
                // password, host, exp_date) must not change on either side.
                accounts.add(name + ", " + username + ", " + password + ", " + host + ", " + expDate);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // The whole input is written to the error log, including any credentials it holds.
            Log.e("JSONParsingError", "Error parsing JSON: ".concat(json));
        }

        return accounts;
    }

    /**
     * The cast to Activity throws ClassCastException for any context that is not an Activity.
     */
    public final void closeAllAndOpenMain(Context context) {
        System.out.println("Close all activities except MainActivity");

        // Reopen MainActivity
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clear all other activities on top
        context.startActivity(intent);

        // Finish current activity and all below
        ((Activity) context).finishAffinity();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(com.telridex.foxiptvplayer.R.layout.activity_add_from_id);

        Button backButton = (Button) findViewById(com.telridex.foxiptvplayer.R.id.btnGoBack);

        View getPlaylistsView = findViewById(com.telridex.foxiptvplayer.R.id.getDateButton);
        Intrinsics.checkNotNullExpressionValue(getPlaylistsView, "findViewById(...)");
        this.getPlaylistsButton = (Button) getPlaylistsView;

        View androidIdView = findViewById(com.telridex.foxiptvplayer.R.id.myId);
        Intrinsics.checkNotNullExpressionValue(androidIdView, "findViewById(...)");
        this.androidIdText = (TextView) androidIdView;

        View infoView = findViewById(com.telridex.foxiptvplayer.R.id.sInfo);
        Intrinsics.checkNotNullExpressionValue(infoView, "findViewById(...)");
        this.infoScrollView = (ScrollView) infoView;

        View listInfoView = findViewById(com.telridex.foxiptvplayer.R.id.listInfo);
        Intrinsics.checkNotNullExpressionValue(listInfoView, "findViewById(...)");
        this.listInfoLayout = (LinearLayout) listInfoView;

        View deviceIdView = findViewById(com.telridex.foxiptvplayer.R.id.DeviceIdEditText);
        Intrinsics.checkNotNullExpressionValue(deviceIdView, "findViewById(...)");
        this.deviceIdEditText = (EditText) deviceIdView;

        View accountListView = findViewById(com.telridex.foxiptvplayer.R.id.userListViewId);
        Intrinsics.checkNotNullExpressionValue(accountListView, "findViewById(...)");
        this.accountList = (ListView) accountListView;

        // Taps on list rows go to onItemClick below.
        accountList.setOnItemClickListener(this);

        // The field shows the device's own ANDROID_ID, while the edit field is prefilled from
        // IptvSession.deviceId.
        final String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        // The ANDROID_ID is read through its settings key string.
        androidIdText.setText(androidId);
        deviceIdEditText.setText(IptvSession.deviceId);

        // Variant 0 handles the fetch button and variant 1 the back button.
        getPlaylistsButton.setOnClickListener(new DeviceIdClickListener(this, 0));
        backButton.setOnClickListener(new DeviceIdClickListener(this, 1));

        // In right-to-left layouts the back arrow goes on the end side with its mirrored icon, so
        // it still points toward the screen's leading edge.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24_rtl, 0);
        } else {
            backButton.setCompoundDrawablesWithIntrinsicBounds(com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24, 0, 0, 0);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Each banner loads its own fresh request. The views are cast without a null check, so
        // both ids must exist in this layout.
        AdView adView = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());

        AdView adView2 = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView2);
        AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();
        adView2.loadAd(adRequestBuilder2.build());

    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        Object itemAtPosition;

        // With no adapter the item becomes the string "null". That splits into a single part, and
        // parts.get(1) then throws, so every entry needs at least four fields.
        if (adapterView != null) {
            itemAtPosition = adapterView.getItemAtPosition(position);
        } else {
            itemAtPosition = null;
        }

        List parts = StringsKt.split(String.valueOf(itemAtPosition), new String[]{", "}, false, 0);
        // The fifth field, exp_date, is not used here.
        String accountName = (String) parts.get(0);
        String username = (String) parts.get(1);
        String password = (String) parts.get(2);
        String host = (String) parts.get(3);

        // The password is masked as "***" in the debug log, but the username and host are logged
        // as is.
        Log.d("NewActivity", new StringBuilder("Username: ").append(username).append(", Password: ").append("***").append(", Host: ").append(host).toString());
        if (host.length() > 0 && username.length() > 0 && password.length() > 0) {
            new PlaylistValidateTask(this).execute(new String[]{accountName, host + "/get.php?username=" + username + "&password=" + password + "&type=m3u"});

        } else if (host.length() > 0 && username.length() > 0 && password.length() == 0) {

            final Context context = this;
            // checkNotNull throws if the platform returns no ANDROID_ID.
            final String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            Intrinsics.checkNotNull(androidId);

            String url = host;
            String mac = username;
            String name = accountName;

            Context requestContext = context;

            Intrinsics.checkNotNullParameter(name, "name");

            // The loading screen is started before the handshake, so it sits on top while the
            // request runs.
            Intent loadingIntent = new Intent(context, LoadingDataActivity.class);
            context.startActivity(loadingIntent);

            // The session fields must be set before the request, which is passed
            // IptvSession.baseUrl and IptvSession.macAddress.
            IptvSession.baseUrl = url;
            IptvSession.macAddress = mac;

            // The response lambda gets the context, account name, url, mac and ANDROID_ID, so it
            // does not depend only on the session fields.
            AppUtils.requestHandshake(IptvSession.baseUrl, IptvSession.macAddress, new AddFromIdResponseLambda(this, requestContext, name, url, mac, androidId, 1));
        } else {
            // Also reached when host or username is empty.
            Toast.makeText(this, "Please enter both name and URL", Toast.LENGTH_SHORT).show();
        }

    }
}
