// Stand-in for the AndroidX Core library's ActivityCompat: permission requests through the
// platform Activity.
package androidx.core.app;

import android.app.Activity;

/** Activity helpers. */
public class ActivityCompat {

    /** Asks for the permissions; the answer arrives in the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Platform call only; AndroidX also answers directly below API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
