/*
 * Handles a tap on one of five rating stars by filling every star up to and including the tapped
 * one and outlining the rest. It then starts an ACTION_VIEW intent for a fixed store-page URL.
 * Each star gets its own instance, which shares the star array and holds that star's zero-based
 * index.
 */
package app.playlist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.telridex.foxiptvplayer.R;
import com.telridex.foxiptvplayer.activity.tools.SettingActivity;

public final class RatingStarListener implements View.OnClickListener {
    public final ImageView[] stars;
    public final SettingActivity activity;
    public final int selectedIndex;

    public RatingStarListener(ImageView[] stars, SettingActivity activity, int selectedIndex) {
        this.stars = stars;
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = 0;
        int position = 0;
        // The array must hold at least five stars. With selectedIndex 2, positions 0 to 2 are
        // filled and positions 3 and 4 are outlined.
        while (index < 5) {
            ImageView star = stars[index];
            int nextPosition = position + 1;
            star.setImageResource(position <= this.selectedIndex ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
            index++;
            position = nextPosition;
        }
        // The chosen rating is not passed on, so every star opens the same page.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.telridex.foxiptvplayer&pli=1")));
    }
}
