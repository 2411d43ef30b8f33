// Stand-in for the Google Mobile Ads SDK's AdError (ad services are not rebuilt).
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. */
public class AdError {

    private final String message;

    /**
     * No code or domain, unlike the SDK.
     */
    public AdError(String message) {
        this.message = message;
    }

    /** The message. */
    public String getMessage() {
        return message;
    }
}
