// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
