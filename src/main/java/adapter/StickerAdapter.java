/*
 * Backs a sticker picker with one square cell per drawable resource id. getItem gives that id
 * back, and getView draws it straight from resources.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** The pictures of one sticker set, each a fixed-size square ImageView. */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position) {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sizes are given in dp and converted to pixels, so at density 2.0 the cell is 120 px
        // square with 12 px padding.
        float density = context.getResources().getDisplayMetrics().density;
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(60 * density), Math.round(60 * density)));
        int padding = Math.round(6 * density);
        // The padding shrinks the picture inside the 60 dp cell, leaving 48 dp for it on each
        // side.
        view.setPadding(padding, padding, padding, padding);
        view.setImageResource(drawableIds.get(position));
        return view;
    }
}
