// Stand-in for the Google Mobile Ads SDK's AdSize (ad services are not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

/** The size of a banner; the stand-in AdView never shows one, so it holds nothing. */
public class AdSize {

    /** An anchored banner of the given width. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Width is ignored; the SDK uses it.
        return new AdSize();
    }
}
