// Stand-in for the AndroidX AppCompat library's AppCompatActivity: a platform Activity whose
// "support" action bar is the window's own action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/** Base activity of the screens. */
public class AppCompatActivity extends Activity {

    /** The window's action bar (null when the theme has none). */
    public ActionBar getSupportActionBar() {
        // Platform ActionBar, not the androidx ActionBar type that AppCompat returns.
        return getActionBar();
    }
}
