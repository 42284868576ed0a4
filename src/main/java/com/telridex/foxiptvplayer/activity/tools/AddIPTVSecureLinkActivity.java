/*
 * Screen where the user enters a URL to add as an IPTV source. onCreate binds the URL field and
 * add button, wires IptvSecureLinkClickListener variant 0 to add and variant 1 to back, goes full
 * screen and loads two banner ads. startPortalLogin opens LoadingDataActivity, stores the url and
 * mac in IptvSession and then starts the handshake with IptvSecureLinkResponseLambda. onDestroy
 * cancels testUrlTask only while it is running.
 */
package com.telridex.foxiptvplayer.activity.tools;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.telridex.foxiptvplayer.MainActivity;
import com.google.android.gms.ads.AdView;

import app.iptv.data.IptvSession;
import app.iptv.data.PlaylistValidateTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppUtils;

import app.playlist.IptvSecureLinkClickListener;
import app.playlist.IptvSecureLinkResponseLambda;

/**
 * Screen for adding a secure IPTV link. Both buttons use IptvSecureLinkClickListener; startPortalLogin
 * sends the portal request.
 */
public final class AddIPTVSecureLinkActivity extends AppCompatActivity {

    public EditText urlEditText;

    public Button addButton;

    public PlaylistValidateTask testUrlTask;

    public AddIPTVSecureLinkActivity() {
        new ArrayList<>();
    }

    /**
     * Unlike the cast in AddFromId, the instanceof check means a context that is not an Activity
     * just starts MainActivity and finishes nothing.
     */
    public final void closeAllAndOpenMain(Context context) {

        System.out.println("Close all activities except MainActivity");

        // Reopen MainActivity
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clear all other activities on top
        context.startActivity(intent);

        // Finish current activity and all below
        Activity target = context instanceof Activity ? (Activity) context : null;
        if (target != null) {
            target.finishAffinity();
        }

    }

    /**
     * Only url is checked for null. The name, mac and androidId pass on to the response lambda as
     * given.
     */
    public final void startPortalLogin(Context context, String name, String url, String mac, String androidId) {

        Intrinsics.checkNotNullParameter(url, "url");

        Intent loadingIntent = new Intent(context, LoadingDataActivity.class);
        context.startActivity(loadingIntent);

        // The session fields are set before the request because the handshake is passed
        // IptvSession.baseUrl and IptvSession.macAddress.
        IptvSession.baseUrl = url;
        IptvSession.macAddress = mac;

        AppUtils.requestHandshake(IptvSession.baseUrl, IptvSession.macAddress, new IptvSecureLinkResponseLambda(this, context, name, url, mac, androidId, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(com.telridex.foxiptvplayer.R.layout.activity_iptv_secure_link_activity);
        View urlView = findViewById(com.telridex.foxiptvplayer.R.id.urlEditText);
        Intrinsics.checkNotNullExpressionValue(urlView, "findViewById(...)");
        this.urlEditText = (EditText) urlView;
        View addView = findViewById(com.telridex.foxiptvplayer.R.id.addButton);
        Intrinsics.checkNotNullExpressionValue(addView, "findViewById(...)");
        this.addButton = (Button) addView;

        Button backButton = (Button) findViewById(com.telridex.foxiptvplayer.R.id.btnGoBack);

        addButton.setOnClickListener(new IptvSecureLinkClickListener(this, 0));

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

        backButton.setOnClickListener(new IptvSecureLinkClickListener(this, 1));
        // Right-to-left layouts put the mirrored back arrow on the end side. Left-to-right layouts
        // put the normal arrow on the start side.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24_rtl, 0);
        } else {
            backButton.setCompoundDrawablesWithIntrinsicBounds(com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24, 0, 0, 0);
        }

        // Both banners are cast without a null check, so both ad ids must exist in this layout.
        AdView adView = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
        AdView adView2 = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView2);
        AdRequest.Builder adRequestBuilder2 = new AdRequest.Builder();
        adView2.loadAd(adRequestBuilder2.build());

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A task that is pending or finished is left as it is. cancel(true) may interrupt a
        // running task's worker thread.
        if (testUrlTask != null) {
            PlaylistValidateTask task = testUrlTask;
            if (task == null) {
                Intrinsics.throwUninitializedPropertyAccessException("testUrlTask");
                throw null;
            } else if (task.getStatus() == AsyncTask.Status.RUNNING) {
                PlaylistValidateTask runningTask = testUrlTask;
                if (runningTask != null) {
                    runningTask.cancel(true);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("testUrlTask");
                    throw null;
                }
            }
        }
    }
}
