// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (ad services are not
// rebuilt): the events of a full-screen ad, which the stand-in never shows.
package com.google.android.gms.ads;

/** Events of a full-screen ad; each does nothing unless overridden. */
public abstract class FullScreenContentCallback {

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
