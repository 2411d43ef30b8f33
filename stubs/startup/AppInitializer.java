// Stand-in for the AndroidX Startup library's AppInitializer (served only as an AAR), which
// runs the process lifecycle's initializer when the app starts.
package startup;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

/** Runs the app's startup initializers. */
public class AppInitializer {

    /** Attaches the ProcessLifecycleOwner to the application. */
    public static void l(Context context) {
        ProcessLifecycleOwner.attach(context);
    }
}
