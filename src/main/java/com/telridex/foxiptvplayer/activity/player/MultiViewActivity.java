/*
 * Shows up to four video slots on one full-screen, always-on screen. Each slot is a container, a
 * PlayerView, a label and an ExoPlayer, held in parallel arrays indexed 0 to 3. onCreate binds the
 * views, attaches the back, two-grid and four-grid button listeners and a click listener per slot,
 * starts in the two-slot layout and launches a coroutine on the IO dispatcher with
 * LoadSlotChannelsCoroutine. onResume and onPause toggle every live player, onDestroy releases all
 * four, and releasePlayer is the one place a slot's player is torn down.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import database.DatabaseHelper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MultiViewActivity extends AppCompatActivity {

    public DatabaseHelper databaseHelper;
    /**
     * An entry stays null until a slot is given a player; every loop in this class skips null
     * entries.
     */
    public final ExoPlayer[] players = new ExoPlayer[4];
    public final PlayerView[] playerViews = new PlayerView[4];
    public final FrameLayout[] slotContainers = new FrameLayout[4];
    public final TextView[] slotLabels = new TextView[4];
    public final ArrayList slotItems = new ArrayList<>();

    /**
     * Only a count of exactly 2 hides slots 3 and 4 and releases their players; any other value
     * shows them again. Slots 1 and 2 are never touched here.
     */
    public final void updateGridLayout(int slotCount) {
        if (slotCount == 2) {
            View container = this.slotContainers[2];
            if (container != null) {
                container.setVisibility(View.GONE);
            }

            container = this.slotContainers[3];
            if (container != null) {
                container.setVisibility(View.GONE);
            }

            this.releasePlayer(2);
            this.releasePlayer(3);
        } else {
            View container = this.slotContainers[2];
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }

            container = this.slotContainers[3];
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Works on an empty slot as well. The array entry is cleared so the lifecycle loops skip this
     * slot, and the view is detached so it no longer refers to the released player.
     */
    public final void releasePlayer(int index) {
        ExoPlayer player = this.players[index];
        if (player != null) {
            player.release();
        }

        this.players[index] = null;
        PlayerView view = this.playerViews[index];
        if (view != null) {
            view.setPlayer(null);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.telridex.foxiptvplayer.R.layout.activity_multi_view);
        // Keeps the display awake while this activity is in front.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = this.getWindow();
        // Hides the status and navigation bars; with the sticky immersive flag, a swipe shows them
        // only for a short time before they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.databaseHelper = new DatabaseHelper(this);
        View view = this.findViewById(com.telridex.foxiptvplayer.R.id.btnBack);
        Button btnBack = (Button)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.btnGrid2);
        Button btnGrid2 = (Button)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.btnGrid4);
        Button btnGrid4 = (Button)view;
        // All three buttons share ButtonClickListener and differ only in the index passed with it.
        btnBack.setOnClickListener(new ButtonClickListener(this, 0));
        btnGrid2.setOnClickListener(new ButtonClickListener(this, 1));
        btnGrid4.setOnClickListener(new ButtonClickListener(this, 2));
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.playerView1);
        this.playerViews[0] = (PlayerView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.playerView2);
        this.playerViews[1] = (PlayerView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.playerView3);
        this.playerViews[2] = (PlayerView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.playerView4);
        this.playerViews[3] = (PlayerView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.slot1Container);
        this.slotContainers[0] = (FrameLayout)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.slot2Container);
        this.slotContainers[1] = (FrameLayout)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.slot3Container);
        this.slotContainers[2] = (FrameLayout)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.slot4Container);
        this.slotContainers[3] = (FrameLayout)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.tvSlot1);
        this.slotLabels[0] = (TextView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.tvSlot2);
        this.slotLabels[1] = (TextView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.tvSlot3);
        this.slotLabels[2] = (TextView)view;
        view = this.findViewById(com.telridex.foxiptvplayer.R.id.tvSlot4);
        this.slotLabels[3] = (TextView)view;

        // Each container gets its own listener carrying its slot index; a container that was not
        // found is skipped.
        for (int slot = 0; slot < 4; slot++) {
            View container = this.slotContainers[slot];
            if (container != null) {
                container.setOnClickListener(new SlotClickListener(slot, 0, this));
            }
        }

        // Starts in two-slot mode. No players exist yet, so the release calls for slots 3 and 4
        // only detach their views.
        this.updateGridLayout(2);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // Loading runs on the IO dispatcher inside the lifecycle scope, so it is cancelled when
        // the activity is destroyed.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadSlotChannelsCoroutine(this, null, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only playWhenReady is switched on; the players were kept rather than released during
        // pause, so each one resumes from its position.
        for (ExoPlayer player : this.players) {
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback pauses but each player is kept, so its media and position survive until
        // onResume.
        for (ExoPlayer player : this.players) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases all four slots, including hidden slots and slots that never got a player.
        for (int index = 0; index < 4; ++index) {
            this.releasePlayer(index);
        }

    }


}
