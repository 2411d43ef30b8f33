// Stand-in for the AndroidX AppCompat library's AppCompatButton: a platform Button.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button usable from layouts. */
public class AppCompatButton extends Button {

    public AppCompatButton(Context context) {
        super(context);
    }

    public AppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
