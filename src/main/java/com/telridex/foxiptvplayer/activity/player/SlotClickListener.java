/*
 * Handles one slot's tap in two steps. onClick snapshots the shared channel list and shows a
 * picker dialog, and the picked index maps back into that snapshot to call play. play swaps the
 * slot's entry in the activity's players, playerViews and slotLabels arrays. All three arrays are
 * indexed by slot, so slot must be a valid index in each.
 */
package com.telridex.foxiptvplayer.activity.player;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.telridex.foxiptvplayer.R;

import app.iptv.data.ChannelItem;

/**
 * A tap on a multi-view slot (kind 0): lists the loaded channels (slotItems); the one picked plays
 * in this slot on a new player, after the slot's earlier player is released, and names the slot.
 */
public final class SlotClickListener implements View.OnClickListener {
    public final int slot;
    public final int kind;
    public final MultiViewActivity activity;

    public SlotClickListener(int slot, int kind, MultiViewActivity activity) {
        this.slot = slot;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The snapshot keeps names and channels aligned even if slotItems changes while the dialog
        // is open. With no channels loaded, the dialog shows an empty list.
        Object[] channels = this.activity.slotItems.toArray();
        String[] names = new String[channels.length];
        for (int i = 0; i < channels.length; i++) {
            names[i] = ((ChannelItem) channels[i]).name;
        }
        new AlertDialog.Builder(this.activity)
                .setTitle(R.string.multi_view_pick_channel)
                .setItems(names, (dialog, which) -> play((ChannelItem) channels[which]))
                .show();
    }

    private void play(ChannelItem channel) {
        // releasePlayer is given only the slot index, so it runs while players[slot] still holds
        // the earlier player, before the new one overwrites it.
        this.activity.releasePlayer(this.slot);
        ExoPlayer player = new ExoPlayer.Builder(this.activity).build();
        this.activity.players[this.slot] = player;
        this.activity.playerViews[this.slot].setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(channel.url));
        player.prepare();
        // Playback begins on its own once prepare has buffered enough; no further call is needed.
        player.setPlayWhenReady(true);
        this.activity.slotLabels[this.slot].setText(channel.name);
    }
}
