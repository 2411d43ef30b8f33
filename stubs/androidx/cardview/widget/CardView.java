// Stand-in for the AndroidX CardView library's CardView: a platform FrameLayout.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card container usable from layouts. */
public class CardView extends FrameLayout {

    /**
     * Card attributes such as corner radius and elevation are ignored, unlike AndroidX CardView.
     */
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
