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

/** Grid items of one offline folder: each image file. */
public class FolderImageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> paths;

    public FolderImageAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = DeviceUtils.getScreenWidth(context) / 3;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        Glide.with(context).load(new File(paths.get(position))).into(image);
        return image;
    }
}
