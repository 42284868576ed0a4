/*
 * Form that collects a playlist name, server URL, username and password. onCreate binds each field
 * and the add button. Both the add and back buttons use XtreamClickListener, told apart by mode 0
 * for add and 1 for back, and each listener receives this activity. The window stays on with
 * system bars hidden, the action bar is hidden when present, and two banner ads load. onDestroy
 * cancels testUrlTask only when it has been set and is still running.
 */
package com.telridex.foxiptvplayer.activity.tools;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.telridex.foxiptvplayer.R;
import com.google.android.gms.ads.AdView;

import app.iptv.data.PlaylistValidateTask;

import androidx.appcompat.app.AppCompatActivity;

import app.playlist.XtreamClickListener;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

public final class AddXtreamActivity extends AppCompatActivity {
    /**
     * All of these are null until onCreate assigns them from the layout.
     */
    public Button addButton;
    public EditText nameEditText;
    public EditText urlEditText;
    public EditText usernameEdit;
    public EditText passwordEdit;
    public PlaylistValidateTask testUrlTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_xtream);
        nameEditText = findViewById(R.id.nameEditText);
        urlEditText = findViewById(R.id.urlEditText);
        // The layout ids are usernameEdite and passwordEdite. The layout must declare exactly
        // these names, or findViewById returns null and these fields stay null.
        usernameEdit = findViewById(R.id.usernameEdite);
        passwordEdit = findViewById(R.id.passwordEdite);
        addButton = findViewById(R.id.addButton);

        Button backButton = findViewById(R.id.btnGoBack);
        addButton.setOnClickListener(new XtreamClickListener(this, 0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Immersive sticky mode with hidden navigation and status bars: a swipe shows the bars
        // briefly, and they hide again without this call being repeated.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        // getActionBar() returns the framework action bar, which may be null here, so hide() runs
        // only when one exists.
        if (getActionBar() != null) {

            getActionBar().hide();

        }
        backButton.setOnClickListener(new XtreamClickListener(this, 1));
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // الواجهة العربية (RTL)
            backButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_back_24_rtl, 0);

        } else {
            // الواجهة الإنجليزية (LTR)
            backButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_24, 0, 0, 0);

        }

        // بانر اعلاني

        AdView adView = findViewById(R.id.adView);
        // Each banner gets its own freshly built AdRequest.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        AdView adView2 = findViewById(R.id.adView2);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

    }

    public AddXtreamActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The short-circuit && keeps getStatus() from being called on a null task.
        if (testUrlTask != null && testUrlTask.getStatus() == AsyncTask.Status.RUNNING) {
            testUrlTask.cancel(true);
        }
    }
}
