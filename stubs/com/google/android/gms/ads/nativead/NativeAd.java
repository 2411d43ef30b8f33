// Stand-in for the Google Mobile Ads SDK's NativeAd (ad services are not rebuilt).
package com.google.android.gms.ads.nativead;

/** A native ad; the stand-in ad service never loads one. */
public abstract class NativeAd {

    /** Destroys the ad. */
    public abstract void destroy();

    /** Told when a native ad has loaded. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
