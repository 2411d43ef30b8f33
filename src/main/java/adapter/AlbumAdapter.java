/*
 * Reuses the folder grid's image cells for the album and adds tap and long-press handling. getView
 * lets the superclass build or recycle the ImageView and load the file, then attaches listeners
 * that report the cell's position.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Grid items of the album: each saved image; taps and long presses go to the listener. */
public class AlbumAdapter extends FolderImageAdapter {

    /** Told which item was tapped or long-pressed. */
    public interface AlbumItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    private final AlbumItemListener listener;

    public AlbumAdapter(Context context, ArrayList<String> paths, AlbumItemListener listener) {
        super(context, paths);
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The listeners are set again on every call, because a recycled view still holds handlers
        // bound to the position it showed before.
        View image = super.getView(position, convertView, parent);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return image;
    }
}
