/*
 * Keeps one interstitial ad ready for the whole app through a lazily created shared instance.
 * loadAd requests an ad and stores it on success or clears it on failure. showAd shows the stored
 * ad if there is one and always ends by calling the given listener: at once when nothing is
 * loaded, or after the ad closes or fails to show. A closed or failed ad triggers a fresh load, so
 * callers call loadAd once early and showAd at each break.
 */
package com.solneza.allinoneframe;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {

    /**
     * Null until a load succeeds, and null again once the ad has been shown or has failed to show.
     */
    public InterstitialAd interstitialAd;
    public static InterstitialAdManager instance;
    public AdCompletionListener listener;


    public static InterstitialAdManager getInstance() {
        if (instance == null) instance = new InterstitialAdManager();
        return instance;
    }

    public void loadAd(final Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity,
                activity.getString(R.string.admob_Interstitial), adRequest
                , new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public void showAd(final Activity activity, AdCompletionListener listener) {
        // Kept in a field so the full-screen callbacks, which fire later, notify the listener from
        // the most recent showAd call.
        this.listener = listener;
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    loadAd(activity);
                    if (InterstitialAdManager.this.listener != null)
                        InterstitialAdManager.this.listener.onFinished();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad that failed is dropped and a fresh one requested, as after a dismissal.
                    interstitialAd = null;
                    loadAd(activity);
                    if (InterstitialAdManager.this.listener != null)
                        InterstitialAdManager.this.listener.onFinished();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad appears, so a second showAd before the reload
                    // finishes calls the listener at once instead of reusing this ad.
                    interstitialAd = null;
                }
            });
        } else {
            if (listener != null) listener.onFinished();
        }
    }

    public interface AdCompletionListener {
        void onFinished();
    }

}
