// Stand-in for the Android support library's Fragment, present only so that Glide 3.7.0
// compiles and loads (the support library is not served). The app never uses it.
package android.support.v4.app;

/** Empty support Fragment. */
public class Fragment {
}
