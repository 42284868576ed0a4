/*
 * Waiting screen that is started before a portal handshake request, as in startPortalLogin of
 * AddMACIdActivity. On creation it empties the genre_prefs preferences, keeps the screen on in
 * immersive full screen, hides the action bar if there is one, and loads two banner ads. It holds
 * no state and does no loading itself.
 */
package com.telridex.foxiptvplayer.activity.tools;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telridex.foxiptvplayer.R;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

public final class LoadingDataActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_data);
        // Every creation of this screen empties "genre_prefs", so entries
        // saved earlier are gone once it shows. apply() writes in the background.
        SharedPreferences.Editor editor = getSharedPreferences("genre_prefs", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        // Keeps the display awake while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // بانر اعلاني

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The second banner loads with its own request, independently of the first.
        AdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
    }
}
