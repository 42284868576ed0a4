/*
 * Settings screen with parental control, rate-us, check-update and back buttons. All four share
 * SettingsClickListener, told apart by modes 0 to 3, and each listener gets this activity. The
 * screen stays on, the window goes to AppUtils.hideSystemUi to hide the system bars, and the
 * action bar is hidden when present.
 */
package com.telridex.foxiptvplayer.activity.tools;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.core.AppUtils;
import com.telridex.foxiptvplayer.R;

import androidx.appcompat.app.AppCompatActivity;

import app.playlist.SettingsClickListener;

public final class SettingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Button backButton = (Button) findViewById(R.id.btnGoBack);
        View parentalView = findViewById(R.id.btnParentalControl);
        Button btnParentalControl = (Button) parentalView;
        View rateUsView = findViewById(R.id.btnRateUs);
        Button btnRateUs = (Button) rateUsView;
        View checkUpdateView = findViewById(R.id.btnCheckUpdate);
        Button btnCheckUpdate = (Button) checkUpdateView;

        // Modes map to buttons as follows: 0 parental control, 1 rate us, 2 check update. The back
        // button uses mode 3 further down.
        btnParentalControl.setOnClickListener(new SettingsClickListener(this, 0));
        btnRateUs.setOnClickListener(new SettingsClickListener(this, 1));
        btnCheckUpdate.setOnClickListener(new SettingsClickListener(this, 2));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        // The system bars are hidden through this shared helper rather than by setting flags on
        // the decor view here.
        AppUtils.hideSystemUi(window);
        if (getActionBar() != null) {
            getActionBar().hide();

        }
        backButton.setOnClickListener(new SettingsClickListener(this, 3));
    }
}
