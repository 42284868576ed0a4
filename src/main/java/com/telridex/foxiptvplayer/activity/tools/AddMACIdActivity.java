package com.telridex.foxiptvplayer.activity.tools;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.telridex.foxiptvplayer.MainActivity;
import com.telridex.foxiptvplayer.R;
import com.google.android.gms.ads.AdView;

import app.iptv.data.IptvSession;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppUtils;

import app.playlist.AddMacIdClickListener;
import app.playlist.ResponseCallback;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

/**
 * Screen for adding a portal by name, MAC and URL. AddMacIdClickListener takes index 0 for the add
 * button and 1 for the back button.
 */
public final class AddMACIdActivity extends AppCompatActivity {
    public Button addButton;
    public EditText macEditText;
    public EditText nameEditText;
    public EditText urlEditText;

    /**
     * Returns to MainActivity. With Intent.FLAG_ACTIVITY_CLEAR_TOP an existing
     * MainActivity in the task comes forward and the activities above it are finished.
     */
    public final void closeAllAndOpenMain(Context context) {
        System.out.println("Close all activities except MainActivity");
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // finishAffinity() runs only when context is an Activity. A plain Context just starts
        // MainActivity.
        if (context instanceof Activity) {
            ((Activity) context).finishAffinity();
        }
    }

    public final void startPortalLogin(Context context, String name, String url, String mac, String androidId) {
        // The loading screen starts first. Then the static IptvSession fields are set, and the
        // request reads baseUrl and macAddress back from them, so both must be assigned before the
        // call.
        context.startActivity(new Intent(context, LoadingDataActivity.class));
        IptvSession.baseUrl = url;
        IptvSession.macAddress = mac;
        // ResponseCallback also receives name, url, mac and androidId, so it has the values given here
        // and not just the shared session fields.
        AppUtils.requestHandshake(IptvSession.baseUrl, IptvSession.macAddress, new ResponseCallback(this, context, name, url, mac, androidId, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mac_id_activity);
        View nameView = findViewById(R.id.nameEditText);
        this.nameEditText = (EditText) nameView;
        View macView = findViewById(R.id.macEditText);
        this.macEditText = (EditText) macView;
        View urlView = findViewById(R.id.urlEditText);
        this.urlEditText = (EditText) urlView;
        View addView = findViewById(R.id.addButton);
        this.addButton = (Button) addView;
        Button backButton = (Button) findViewById(R.id.btnGoBack);
        addButton.setOnClickListener(new AddMacIdClickListener(this, 0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        backButton.setOnClickListener(new AddMacIdClickListener(this, 1));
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

    public AddMACIdActivity() {
        new ArrayList<>();
    }
}
