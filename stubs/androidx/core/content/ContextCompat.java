// Stand-in for the AndroidX Core library's ContextCompat: permission checks through the
// platform Context.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Context helpers. */
public class ContextCompat {

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1) for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
