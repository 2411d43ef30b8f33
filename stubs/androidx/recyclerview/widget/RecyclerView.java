// Stand-in for the AndroidX RecyclerView library's RecyclerView: a platform LinearLayout that
// creates, binds and adds one item view per adapter position (no recycling, no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** Shows an adapter's items in a row or column, as its layout manager says. */
public class RecyclerView extends LinearLayout {

    /**
     * Items still show in a column before setLayoutManager; AndroidX lays out nothing without one.
     */
    private LayoutManager layoutManager = new LayoutManager() {
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the orientation from the layout manager. */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setOrientation(layoutManager.orientation);
    }

    /** Replaces the shown items with one bound item view per position of the adapter. */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        // Binds every position once, up front; AndroidX binds only visible items, recycles views
        // and rebinds on adapter notifications.
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView, layoutManager.reverseLayout ? 0 : getChildCount());
        }
    }

    /** Creates item views (onCreateViewHolder) and fills them for a position (onBindViewHolder). */
    public abstract static class Adapter<VH extends ViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /** Holds one item view. */
    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Says how items are laid out: orientation (LinearLayout's HORIZONTAL 0 / VERTICAL 1) and order. */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        boolean reverseLayout;
    }
}
