/*
 * Backs a grid of categories. getView builds a vertical cell only once, with a square ImageView
 * above a TextView. For each position it fills that cell with the category's thumb, loaded by
 * Glide, and its name.
 */
package adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.CategoryItem;
import utils.DeviceUtils;

/** Grid items of the category list: the category's thumb above its name. */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CategoryItem> categories;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so an id stays with its item only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only a null convertView builds a new one, so the
        // child order below must stay image first, name second.
        LinearLayout item = (LinearLayout) convertView;
        if (item == null) {
            // The square side is a third of the screen width, so a 1080 px wide screen gives 360
            // px thumbs; recycled cells keep the size they were built with.
            int size = DeviceUtils.getScreenWidth(context) / 3;
            item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            item.addView(name);
        }
        CategoryItem category = categories.get(position);
        // Loading into the recycled ImageView again replaces the request left there by its
        // previous position.
        Glide.with(context).load(category.getThumb()).into((ImageView) item.getChildAt(0));
        ((TextView) item.getChildAt(1)).setText(category.getName());
        return item;
    }
}
