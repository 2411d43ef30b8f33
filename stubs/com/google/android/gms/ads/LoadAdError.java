// Stand-in for the Google Mobile Ads SDK's LoadAdError (ad services are not rebuilt).
package com.google.android.gms.ads;

/** Why an ad could not be loaded; every load of the stand-in ad service reports one. */
public class LoadAdError extends AdError {

    /** The message of every failed load: the stand-in ad service has no ads. */
    public static final String NO_AD = "No ad to show.";

    public LoadAdError(String message) {
        super(message);
    }
}
