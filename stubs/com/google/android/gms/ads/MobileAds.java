// Stand-in for the Google Mobile Ads SDK's MobileAds (ad services are not rebuilt): there is no
// ad network to set up, so initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/** Ad service set-up. */
public class MobileAds {

    /** Told when initialisation is complete, with the status of each ad network adapter. */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Map<String, String> adapterStatuses);
    }

    /** Initialises the ad service: completes at once, with no adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, empty map; the SDK passes InitializationStatus.
        listener.onInitializationComplete(Collections.<String, String>emptyMap());
    }
}
