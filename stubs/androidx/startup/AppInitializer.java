// Stand-in for the AndroidX Startup library's AppInitializer (served only as an AAR), which
// runs the process lifecycle's initializer when the app starts.
package androidx.startup;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

/** Runs the app's startup initializers. */
public class AppInitializer {

    private AppInitializer() {
    }

    /** Runs the initializers for the context's application (attaches the ProcessLifecycleOwner). */
    public static AppInitializer getInstance(Context context) {
        // New instance per call; AndroidX returns a single shared one.
        ProcessLifecycleOwner.attach(context);
        return new AppInitializer();
    }
}
