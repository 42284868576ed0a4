package com.telridex.foxiptvplayer.activity.tools;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telridex.foxiptvplayer.MainActivity;
import com.google.android.gms.ads.AdView;

import app.iptv.data.IptvSession;
import app.iptv.data.PlaylistValidateTask;

import app.worker.l_2;

import i6.e_2;
import i6.f_2;

import java.util.ArrayList;

import q8.b_2;

import app.core.AppUtils;

import app.playlist.IptvSecureLinkClickListener;
import app.playlist.IptvSecureLinkResponseLambda;

/**
 * Screen for adding a secure IPTV link. Both buttons use IptvSecureLinkClickListener; startUrlTest
 * sends the portal request.
 */
public final class AddIPTVSecureLinkActivity extends l_2 {
    public static final int INITIAL_STATE = 0;

    public EditText urlEditText;

    public Button addButton;

    public PlaylistValidateTask testUrlTask;

    public AddIPTVSecureLinkActivity() {
        new ArrayList<>();
    }

    /**
     * Unlike the AddFromId version, a non-Activity context only starts MainActivity and finishes
     * nothing.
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
     * Opens the loading screen first. It then stores url and mac in IptvSession before the
     * request, which is given those session values.
     */
    public final void startUrlTest(Context startActivity, String name, String url, String mac, String androidId) {

        b_2.k(url, "url");

        Intent loadingIntent = new Intent(startActivity, LoadingDataActivity.class);
        startActivity.startActivity(loadingIntent);

        IptvSession.baseUrl = url;
        IptvSession.token = mac;

        AppUtils.requestPortalWithScheme(IptvSession.baseUrl, IptvSession.token, new IptvSecureLinkResponseLambda(this, startActivity, name, url, mac, androidId, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView((int) com.telridex.foxiptvplayer.R.layout.activity_iptv_secure_link_activity);
        View findViewById = findViewById(com.telridex.foxiptvplayer.R.id.urlEditText);
        b_2.j(findViewById, "findViewById(...)");
        this.urlEditText = (EditText) findViewById;
        View findViewById2 = findViewById(com.telridex.foxiptvplayer.R.id.addButton);
        b_2.j(findViewById2, "findViewById(...)");
        this.addButton = (Button) findViewById2;

        Button button = (Button) findViewById(com.telridex.foxiptvplayer.R.id.btnGoBack);


        final int i = 0;

        addButton.setOnClickListener(new IptvSecureLinkClickListener(this, i));

        // 128 keeps the screen on. 4102 = sticky immersive, fullscreen and hidden navigation bar.
        getWindow().addFlags(128);
        Window window = getWindow();
        b_2.j(window, "getWindow(...)");
        window.getDecorView().setSystemUiVisibility(4102);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        button.setOnClickListener(new IptvSecureLinkClickListener(this, 1));
        // 1 is the RTL layout direction: the mirrored back arrow goes on the right.
        if (getResources().getConfiguration().getLayoutDirection() == 1) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24_rtl, 0);
        } else {
            button.setCompoundDrawablesWithIntrinsicBounds(com.telridex.foxiptvplayer.R.drawable.ic_arrow_back_24, 0, 0, 0);
        }

        AdView adView = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView);
        e_2 adRequestBuilder = new e_2(4);
        adView.a(new f_2(adRequestBuilder));
        AdView adView2 = (AdView) findViewById(com.telridex.foxiptvplayer.R.id.adView2);
        e_2 adRequestBuilder2 = new e_2(4);
        adView2.a(new f_2(adRequestBuilder2));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null field is skipped. Only a task still RUNNING is cancelled, with interruption
        // allowed; a pending or finished task is left as it is.
        if (testUrlTask != null) {
            PlaylistValidateTask playlistValidateTask = testUrlTask;
            if (playlistValidateTask == null) {
                b_2.N("testUrlTask");
                throw null;
            } else if (playlistValidateTask.getStatus() == AsyncTask.Status.RUNNING) {
                PlaylistValidateTask playlistValidateTask2 = testUrlTask;
                if (playlistValidateTask2 != null) {
                    playlistValidateTask2.cancel(true);
                } else {
                    b_2.N("testUrlTask");
                    throw null;
                }
            }
        }
    }
}
