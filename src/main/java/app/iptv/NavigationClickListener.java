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
 * Click handler for MoviesFragment. $kind 0 plays the selected item in the app's player, 1 hands
 * the stream URL to an external app, and any other value opens NewActivity.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int $kind;
    public final MoviesFragment this$0;

    public NavigationClickListener(MoviesFragment moviesFragment, int i) {
        this.$kind = i;
        this.this$0 = moviesFragment;
    }

    @Override
    public final void onClick(View it) {
        int i = this.$kind;
        MoviesFragment this$0 = this.this$0;
        switch (i) {
            case 0:
                int i2 = MoviesFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent = new Intent(this$0.requireContext(), VideoPlayerActivityVod.class);
                // getSelectedItem() is read once per extra, so all six values must come from the
                // same selection.
                intent.putExtra("id", this$0.getSelectedItem().id);
                intent.putExtra("title", this$0.getSelectedItem().title);
                intent.putExtra("url", this$0.getSelectedItem().url);
                intent.putExtra("logo", this$0.getSelectedItem().logo);
                intent.putExtra("container_extension", this$0.getSelectedItem().containerExtension);
                intent.putExtra("stream_type", this$0.getSelectedItem().streamType);
                this$0.startActivity(intent);
                return;
            case 1:
                int i3 = MoviesFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(this$0.streamUrl));
                Log.w("streamingUrl", this$0.streamUrl);
                // setDataAndType replaces the URI set in the constructor and adds the video MIME
                // type that external players match on.
                intent2.setDataAndType(Uri.parse(this$0.streamUrl), "video/*");
                if (intent2.resolveActivity(this$0.requireContext().getPackageManager()) != null) {
                    this$0.startActivity(intent2);
                    return;
                } else {
                    // The toast duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this$0.requireContext(), "No suitable app found to open the URL " + this$0.streamUrl, 0).show();
                    return;
                }
            default:
                this$0.startActivity(new Intent(this$0.getContext(), NewActivity.class));
                return;
        }
    }
}
