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

/** Grid items of the album: each saved image; taps and long presses go to the listener. */
public class AlbumAdapter extends BaseAdapter {

    /** Told which item was tapped or long-pressed. */
    public interface AlbumItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    private final Context context;
    private final ArrayList<String> paths;
    private final AlbumItemListener listener;

    public AlbumAdapter(Context context, ArrayList<String> paths, AlbumItemListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            int size = DeviceUtils.getScreenWidth(context) / 3;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        Glide.with(context).load(new File(paths.get(position))).into(image);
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
                return true;
            }
        });
        return image;
    }
}
