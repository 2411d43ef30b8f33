// Stand-in for the Google Mobile Ads SDK's AdRequest (ad services are not rebuilt): a request
// with no targeting.
package com.google.android.gms.ads;

/** A request for an ad. */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds an AdRequest. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
