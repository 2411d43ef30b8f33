// Stand-in for the Google Mobile Ads SDK's app open ad (ad services are not rebuilt): every
// load reports that there is no ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An ad shown when the app comes to the foreground; none is ever loaded. */
public abstract class AppOpenAd {

    /** Loads an ad for the unit and orientation: reports at once that there is none. */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Fails before load returns, whatever the arguments, so onAdLoaded is never called; the
        // SDK answers after requesting an ad.
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_AD));
    }

    /** Sets the callback for the ad's full-screen events. */
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Shows the ad over the activity. */
    public abstract void show(Activity activity);

    /** Told whether a load gave an ad. */
    public abstract static class AppOpenAdLoadCallback {

        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
