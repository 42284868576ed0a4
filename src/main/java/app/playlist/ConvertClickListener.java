package app.playlist;

import android.view.View;

import com.telridex.foxiptvplayer.activity.tools.ConvertActivity;

/**
 * Click handler of the convert screen: 0 and 1 copy a generated link,
 * 2 and 3 switch between the two forms, any other action closes the screen.
 */
public final class ConvertClickListener implements View.OnClickListener {
    public final int action;
    public final ConvertActivity activity;

    public ConvertClickListener(ConvertActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConvertActivity convertActivity = this.activity;
        // 0 copies the M3U link and 1 copies the MAC link. Each copies whatever text the field
        // holds, even if empty.
        switch (this.action) {
            case 0:
                convertActivity.copyToClipboard(convertActivity.m3uLinkText.getText().toString());
                return;
            case 1:
                convertActivity.copyToClipboard(convertActivity.macLinkText.getText().toString());
                return;
            // Exactly one of the two forms is laid out after 2 or 3.
            case 2:
                convertActivity.m3uContent.setVisibility(View.VISIBLE);
                convertActivity.macContent.setVisibility(View.GONE);
                return;
            case 3:
                convertActivity.m3uContent.setVisibility(View.GONE);
                convertActivity.macContent.setVisibility(View.VISIBLE);
                return;
            default:
                convertActivity.finish();
                return;
        }
    }
}
