// Stand-in for the Google Mobile Ads SDK's AdLoader (ad services are not rebuilt): loads of
// native ads find no ad, so the native ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads: there are none. */
public class AdLoader {

    private AdLoader() {
    }

    /** Asks for an ad; none comes. */
    public void loadAd(AdRequest request) {
    }

    /** Builds an AdLoader for an ad unit: forNativeAd sets the listener, build builds. */
    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        /**
         * Drops the listener; the SDK calls it when a native ad loads.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
