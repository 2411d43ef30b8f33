// Stand-in for the AndroidX Core library's DrawableCompat: the platform Drawable tints itself
// on API 23 and up, so no wrapper is needed.
package androidx.core.graphics.drawable;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Drawable tint helpers. */
public class DrawableCompat {

    /** Wraps the drawable for tinting: on API 23+ that is the drawable itself. */
    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    /** Sets the blending mode of the drawable's tint. */
    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
