/*
 * Gives the display width in pixels, read on each call from the context's display metrics.
 */
package utils;

import android.content.Context;

/** Facts about the device's display. */
public class DeviceUtils {
    /** The display width in pixels. */
    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }
}
