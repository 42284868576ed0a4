/*
 * Routes button clicks on MoviesFragment to one of three screens according to kind. State is read
 * from the fragment at click time, so the selected item and stream URL must be set before the view
 * is clicked.
 */
package app.iptv;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telridex.foxiptvplayer.activity.player.VideoPlayerActivityVod;
import com.telridex.foxiptvplayer.activity.tools.NewActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for MoviesFragment. kind 0 plays the selected item in the app's player, 1 hands
 * the stream URL to an external app, and any other value opens NewActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final MoviesFragment fragment;

    public NavigationClickListener(MoviesFragment moviesFragment, int kind) {
        this.kind = kind;
        this.fragment = moviesFragment;
    }

    @Override
    public final void onClick(View view) {
        MoviesFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // getSelectedItem is called once per extra, so all six values come from whatever
                // item is selected when the click happens. The player receives them under the keys
                // id, title, url, logo, container_extension and stream_type.
                Intent playerIntent = new Intent(fragment.requireContext(), VideoPlayerActivityVod.class);
                playerIntent.putExtra("id", fragment.getSelectedItem().id);
                playerIntent.putExtra("title", fragment.getSelectedItem().title);
                playerIntent.putExtra("url", fragment.getSelectedItem().url);
                playerIntent.putExtra("logo", fragment.getSelectedItem().logo);
                playerIntent.putExtra("container_extension", fragment.getSelectedItem().containerExtension);
                playerIntent.putExtra("stream_type", fragment.getSelectedItem().streamType);
                fragment.startActivity(playerIntent);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.streamUrl));
                Log.w("streamingUrl", fragment.streamUrl);
                viewIntent.setDataAndType(Uri.parse(fragment.streamUrl), "video/*");
                // resolveActivity returns null when no installed app handles the intent; starting
                // the intent anyway would throw ActivityNotFoundException, so a toast is shown
                // instead.
                if (viewIntent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
                    fragment.startActivity(viewIntent);
                    return;
                } else {
                    Toast.makeText(fragment.requireContext(), "No suitable app found to open the URL " + fragment.streamUrl, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                fragment.startActivity(new Intent(fragment.getContext(), NewActivity.class));
                return;
        }
    }
}
