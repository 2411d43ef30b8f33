// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt): every
// load reports that there is no ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A full-screen ad; none is ever loaded. */
public abstract class InterstitialAd {

    /** Loads an ad for the unit: reports at once that there is none. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Fails before returning, so onAdLoaded never runs; the SDK answers later.
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_AD));
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
