/*
 * Screen where the user enters a playlist name and URL. onCreate binds the two text fields and the
 * add button, then attaches AddM3uClickListener to both the add and back buttons, with modes 0 and
 * 1, and passes this activity to the listener. testUrlTask is never assigned in this class.
 * onDestroy cancels it when something has set it and it is still running. Two banner ads load on
 * every creation.
 */
package com.telridex.foxiptvplayer.activity.tools;

import android.app.ActionBar;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telridex.foxiptvplayer.R;
import com.google.android.gms.ads.AdView;

import app.iptv.data.PlaylistValidateTask;

import androidx.appcompat.app.AppCompatActivity;

import app.playlist.AddM3uClickListener;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public final class AddM3UActivity extends AppCompatActivity {

    /**
     * These public fields are filled only in onCreate, so they stay null until onCreate has run.
     */
    public EditText urlEditText;
    public Button addButton;
    public EditText nameEditText;
    public PlaylistValidateTask testUrlTask;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_add_m3u_activity);
        View nameView = findViewById(R.id.nameEditText);
        this.nameEditText = (EditText) nameView;
        View urlView = findViewById(R.id.urlEditText);
        this.urlEditText = (EditText) urlView;

        View addView = findViewById(R.id.addButton);
        this.addButton = (Button) addView;

        Button backButton = (Button) findViewById(R.id.btnGoBack);

        // The second argument selects the listener's action: 0 for the add button here and 1 for
        // the back button below.
        addButton.setOnClickListener(new AddM3uClickListener(this, 0));
        getWindow().addFlags(128);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(4102);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        backButton.setOnClickListener(new AddM3uClickListener(this, 1));
        // In right-to-left layouts the arrow goes in the right slot as a mirrored drawable.
        // Otherwise it goes in the left slot. The four arguments are left, top, right and bottom.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_back_24_rtl, 0);
        } else {
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_24, 0, 0, 0);
        }
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView adView2 = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);
    }

    public AddM3UActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reading the field once into a local means the null check and the status check both see
        // the same task.
        PlaylistValidateTask task = this.testUrlTask;
        if (task != null) {
            // Only a RUNNING task is cancelled, and cancel(true) may interrupt its worker thread.
            // A PENDING or FINISHED task is left as it is.
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
    }
}
