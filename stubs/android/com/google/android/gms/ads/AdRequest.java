// Stand-in for the Google Mobile Ads SDK, which is not served here: no ads are loaded or shown.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
