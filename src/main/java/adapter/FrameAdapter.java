package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.FrameItem;
import utils.DeviceUtils;

/** Grid items of a category's online frames: each frame's image. */
public class FrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FrameItem> frames;

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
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
        Glide.with(context).load(frames.get(position).getUrl()).into(image);
        return image;
    }
}
