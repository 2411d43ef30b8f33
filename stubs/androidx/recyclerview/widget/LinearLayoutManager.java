// Stand-in for the AndroidX RecyclerView library's LinearLayoutManager: tells the stand-in
// RecyclerView to lay its items out in a row or a column.
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays the items out in one row (HORIZONTAL) or column (VERTICAL), last first if reversed. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Any orientation is kept unchecked; AndroidX throws for other values.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
