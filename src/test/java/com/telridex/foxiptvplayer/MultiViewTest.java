/*
 * Drives the multi-view activity through Robolectric against a local IptvServer that holds one
 * active Xtream account, so every test starts once six channels have loaded. The fill helper taps
 * a slot and picks a channel from the latest AlertDialog's list. It then runs the main looper and
 * polls the server's request log until that channel's live .ts path arrives, and returns the
 * slot's ExoPlayer. The tests check slot visibility under the grid buttons, that two slots hold
 * separate playing players, and that pause, resume and back toggle and then release them. A fresh
 * server on a free port is started before each test and stopped after it.
 */
package com.telridex.foxiptvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.exoplayer.ExoPlayer;

import com.telridex.foxiptvplayer.activity.player.MultiViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import database.DatabaseHelper;
import stubserver.IptvServer;

/** The multi-view screen, started directly, with an active Xtream account on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MultiViewTest {
    /**
     * Started on port 0 so a free port is chosen; its baseUrl goes into the account, and its
     * requests() log is how the tests learn that a stream was fetched.
     */
    IptvServer server;
    ActivityController<MultiViewActivity> controller;
    MultiViewActivity activity;

    @Before
    public void open() throws Exception {
        server = IptvServer.start(0);
        // The account must exist before the activity is built, because setup() runs onCreate and
        // the screen loads its channels from that account; demo/demo123 reappear in every stream
        // path.
        new DatabaseHelper(RuntimeEnvironment.getApplication())
                .addAccount("demo", server.baseUrl(), "", "", "demo", "demo123", "Active", "", "0", "0", "", "1");
        // setup() takes the activity through create, start and resume, so the tests begin on a
        // resumed screen.
        controller = Robolectric.buildActivity(MultiViewActivity.class).setup();
        activity = controller.get();
        // Channels arrive asynchronously; waiting for all six keeps the positions that fill uses
        // (0 to 4) valid in the pick dialog.
        Await.until("the account's channels", () -> activity.slotItems.size() == 6);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Taps slot (0-3), picks the channel at position in the offered list and waits for its stream. */
    ExoPlayer fill(int slot, int position, String channel, String streamId) throws Exception {
        activity.slotContainers[slot].performClick();
        // The channel picker is the most recently shown dialog, and its adapter items are the
        // channel names in the server's order.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Checking the name first makes a reordered list fail here rather than as a wait for the
        // wrong stream.
        assertEquals(channel, list.getAdapter().getItem(position));
        list.performItemClick(null, position, position);
        // Running the main looper lets the item click's handler and the dialog dismissal finish
        // before the request log is polled.
        shadowOf(Looper.getMainLooper()).idle();
        // Each channel plays from /live/<user>/<pass>/<streamId>.ts; for example, "Demo Cartoons"
        // at position 4 maps to stream 105.
        Await.until("stream " + streamId, () -> server.requests().contains("/live/demo/demo123/" + streamId + ".ts"));
        assertEquals(channel, activity.slotLabels[slot].getText().toString());
        // players, slotContainers and slotLabels share the same 0-3 slot index.
        return activity.players[slot];
    }

    static int visibility(MultiViewActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void opensWithTwoSlotsAndTheGridButtonsShowAndHideSlotsThreeAndFour() throws Exception {
        // Layout ids count slots from 1 while the arrays count from 0, so slot3Container is index
        // 2; only two slots show at start.
        assertEquals(View.VISIBLE, visibility(activity, R.id.slot2Container));
        assertEquals(View.GONE, visibility(activity, R.id.slot3Container));
        assertEquals(View.GONE, visibility(activity, R.id.slot4Container));

        activity.findViewById(R.id.btnGrid4).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.slot3Container));
        assertEquals(View.VISIBLE, visibility(activity, R.id.slot4Container));
        // Index 2 gets a player here so the two-slot button can be shown to drop it, not only hide
        // its view.
        fill(2, 4, "Demo Cartoons", "105");

        activity.findViewById(R.id.btnGrid2).performClick();
        assertEquals(View.GONE, visibility(activity, R.id.slot3Container));
        assertEquals(View.GONE, visibility(activity, R.id.slot4Container));
        // Going back to two slots releases the hidden slot's player and detaches it from its view.
        assertNull(activity.players[2]);
        assertNull(activity.playerViews[2].getPlayer());
    }

    @Test
    public void twoSlotsPlayTwoPickedChannelsAtOnce() throws Exception {
        ExoPlayer first = fill(0, 0, "Demo News One", "101");
        ExoPlayer second = fill(1, 2, "Demo Sports HD", "103");
        assertNotNull(first);
        // A reference comparison: each slot owns its own ExoPlayer.
        assertTrue(first != second);
        assertTrue(first.getPlayWhenReady() && second.getPlayWhenReady());
        assertEquals(second, activity.playerViews[1].getPlayer());
        // The media URI is baseUrl plus the same path the server logged.
        assertEquals(server.baseUrl() + "/live/demo/demo123/101.ts",
                first.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void pauseAndResumeTogglePlayAndBackFinishesAndReleasesThePlayers() throws Exception {
        ExoPlayer first = fill(0, 1, "Demo News Two", "102");
        ExoPlayer second = fill(1, 3, "Demo Sports Extra", "104");
        // onPause turns playWhenReady off on both players, and onResume turns it back on.
        controller.pause();
        assertFalse(first.getPlayWhenReady() || second.getPlayWhenReady());
        controller.resume();
        assertTrue(first.getPlayWhenReady() && second.getPlayWhenReady());

        // Back only finishes the activity; the controller then drives pause, stop and destroy,
        // where the players are released.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertNull(activity.players[0]);
        assertNull(activity.players[1]);
        assertNull(activity.playerViews[0].getPlayer());
    }
}
