// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (ad services are not
// rebuilt).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Told whether an interstitial load gave an ad. */
public abstract class InterstitialAdLoadCallback {

    /**
     * Both abstract; optional in the SDK.
     */
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
