/*
 * Base grid adapter for image lists. getView creates or recycles a fixed-size ImageView and asks
 * source for what Glide should load, so a subclass changes only source to load from URLs or other
 * item types instead of file paths.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import utils.DeviceUtils;

/** Grid items of one offline folder: each image file, in a square a third of the screen wide. */
public class FolderImageAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<?> items;

    /** items: the image paths (subclasses give their own items and override source). */
    public FolderImageAdapter(Context context, ArrayList<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** What the item's image is loaded from: here the image file at the item's path. */
    Object source(int position) {
        // The cast expects each item to be a String path, so subclasses that hold other item types
        // must override this.
        return new File((String) items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            // With a 720 px wide screen this gives 240 px squares; only new views compute it, and
            // recycled views keep their size.
            int size = DeviceUtils.getScreenWidth(context) / 3;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        Glide.with(context).load(source(position)).into(image);
        return image;
    }
}
