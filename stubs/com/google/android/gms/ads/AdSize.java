// Stand-in for the Google Mobile Ads SDK's AdSize (ad services are not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

/** The size of a banner, in dp. */
public class AdSize {

    private final int widthDp;
    private final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** An anchored banner of the given width: 50 dp tall, 90 dp from tablet width (728 dp). */
    public static AdSize a(Context context, int widthDp) {
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
