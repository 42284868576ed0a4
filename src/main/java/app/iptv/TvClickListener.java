/*
 * Carries out the click actions of the TV screen's controls. The action number fixed at
 * construction picks the behaviour, and each click reads the fragment's state as it is at that
 * moment. Playback and fullscreen act through the fragment's exoPlayer, playButton and
 * openFullscreen. The open and share actions build intents from currentStreamUrl and
 * selectedChannel and start them through the fragment.
 */
package app.iptv;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.tools.NewActivity;
import com.telridex.foxiptvplayer.fragment.TvFragment;

import app.iptv.data.ChannelItem;
import com.google.android.exoplayer2.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles several buttons of a TvFragment. Action 0 calls setPlayWhenReady(true) on exoPlayer and hides
 * playButton, 1 and 4 open fullscreen, 2 hands the stream to another app, and 3 shares it. Any
 * other value opens NewActivity.
 */
public final class TvClickListener implements View.OnClickListener {
    /**
     * Fields are read anew on each click, so whatever stream or channel is current at that time is
     * the one that gets opened or shared.
     */
    public final TvFragment fragment;
    public final int action;

    public TvClickListener(TvFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String channelName;
        switch (this.action) {
            case 0:
                TvFragment playFragment = this.fragment;
                // Fails on a null fragment before any of its fields is read.
                Intrinsics.checkNotNullParameter(playFragment, "this$0");
                ExoPlayer player = playFragment.exoPlayer;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                // Playback is requested before the button is hidden, so an unset playButton still
                // throws, but only after play was asked for.
                player.setPlayWhenReady(true);
                ImageView playButton = playFragment.playButton;
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                    return;
                } else {
                    // The exception names btnPlayChannel, not the field playButton.
                    Intrinsics.throwUninitializedPropertyAccessException("btnPlayChannel");
                    throw null;
                }
            case 1:
                TvFragment fullscreenFragment = this.fragment;
                Intrinsics.checkNotNullParameter(fullscreenFragment, "this$0");
                fullscreenFragment.openFullscreen();
                return;
            case 2:
                TvFragment openFragment = this.fragment;
                Intrinsics.checkNotNullParameter(openFragment, "this$0");
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(openFragment.currentStreamUrl));
                viewIntent.setDataAndType(Uri.parse(openFragment.currentStreamUrl), "video/*");
                // Resolved first so startActivity only receives an intent that some installed activity
                // accepts. Otherwise a short toast shows the URL.
                if (viewIntent.resolveActivity(openFragment.requireContext().getPackageManager()) != null) {
                    openFragment.startActivity(viewIntent);
                    return;
                } else {
                    Toast.makeText(openFragment.requireContext(), "No suitable app found to open the URL " + openFragment.currentStreamUrl, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                TvFragment shareFragment = this.fragment;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                ChannelItem channel = shareFragment.selectedChannel;
                // The if-body is empty because the condition already assigned channelName. No
                // selected channel, or a null name, falls back to "My Channel".
                if (channel != null && (channelName = channel.name) != null) {
                }
                else {
                    channelName = "My Channel";
                }
                // The emoji are written as surrogate pairs. channelName and currentStreamUrl are
                // inserted as they are, so a null URL appears as the text "null". trimIndent below
                // also drops the blank first and last lines.
                String text = new StringBuilder("\n                \ud83c\udfac Check out this channel on Fox IPTV Player: \n                \ud83c\udfc6 ").append(channelName).append("\n                \ud83c\udf10 Watch it now: ").append(shareFragment.currentStreamUrl).append("\n            \n                \ud83d\udcf1 Enjoy live streaming with Fox IPTV Player!\n            ").toString();
                // Strips the common indentation of the non-blank lines from the share text
                String shareText = StringsKt.trimIndent(text);
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                shareIntent.setType("text/plain");
                // createChooser shows a chooser titled "Share via" instead of going straight to a
                // default app.
                shareFragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            case 4:
                // Action 4 does the same as action 1.
                TvFragment fullscreenHost = this.fragment;
                Intrinsics.checkNotNullParameter(fullscreenHost, "this$0");
                fullscreenHost.openFullscreen();
                return;
            default:
                TvFragment hostFragment = this.fragment;
                // Any action outside 0 to 4 lands here, and it skips the
                // Intrinsics.checkNotNullParameter check the other cases make.
                Intent newActivityIntent = new Intent(hostFragment.getContext(), NewActivity.class);
                hostFragment.startActivity(newActivityIntent);
                return;
        }
    }
}
