package com.solneza.allinoneframe;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.MobileAds;

import androidx.lifecycle.LifecycleObserver;

import java.util.Date;

import androidx.startup.AppInitializer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Records the current started activity and shows an app open ad each time the process comes to the
 * foreground.
 */
public class FramographyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

   private Activity currentActivity;

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Inner class that loads and shows app open ads. */
    private class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        private boolean isShowingAd = false;

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private long loadTime = 0;

        public AppOpenAdManager() {}

        /**
         * Load an ad.
         *
         * @param context the context of the activity that loads the ad
         */
        private void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Set before the request so further calls return early until one of the load callbacks
            // clears it.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context,
                    context.getString(R.string.admob_open_ad),
                    request,
                    1, // portrait orientation
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Load time in milliseconds, read by isLoadTimeFresh.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                        }
                    });
        }

        /** Check if ad exists and can be shown. */
        private boolean isAdAvailable() {
            // An ad loaded 4 or more hours ago counts as unavailable and is replaced by the next
            // load.
            return appOpenAd != null && isLoadTimeFresh(4);
        }

        /**
         * Utility method to check if ad was loaded less than n hours ago.
         *
         * @param numHours the number of hours that should have passed before an ad is considered expired
         */
        private boolean isLoadTimeFresh(long numHours) {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            // Example: 4 hours is 14,400,000 ms, so an ad loaded 5 hours ago fails the check.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /** Show the ad if one isn't already showing. */
        private void showAdOnStart(Activity activity) {
            showAd(activity, new OnShowAdCompleteListener() {
                @Override
                public void onShowAdComplete() {
                }
            });
        }

        /** Show the ad if one isn't already showing. */
        private void showAd(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                // The listener runs at once so the caller is not kept waiting, and a load starts
                // for the next foreground event.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Log.d("AppOpenAdManager", "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            // Preloads the next ad once this one is dismissed.
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before showing, so a start event while the ad is up does not try to show a
            // second one.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }

    private AppOpenAdManager adManager;


    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.getInstance(this);
        registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this, initializationStatus -> {
        });
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AppOpenAdManager();
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Uses the last activity recorded by onActivityStarted.
        adManager.showAdOnStart(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Activities started while an ad is showing are not recorded, so the previously recorded
        // activity stays current for the next ad.
        if (!adManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener onShowAdCompleteListener) {
        adManager.showAd(activity, onShowAdCompleteListener);
    }
}
