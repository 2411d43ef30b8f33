// Stand-in for the Google Mobile Ads SDK's AdView (ad services are not rebuilt): a banner view
// whose loads find no ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view that never has an ad to show. */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; the SDK requires unit and size before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Asks for an ad; none comes, and the view shows nothing. */
    public void loadAd(AdRequest request) {
    }

    /** Destroys the view's ad: there is none. */
    public void destroy() {
    }
}
