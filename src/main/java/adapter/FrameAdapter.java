/*
 * Reuses the folder grid's cells for online frames by overriding only source, which hands Glide
 * each FrameItem's URL string instead of a file.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import model.FrameItem;

/** Grid items of a category's online frames: each frame's image, from its URL. */
public class FrameAdapter extends FolderImageAdapter {

    public FrameAdapter(Context context, ArrayList<FrameItem> frames) {
        super(context, frames);
    }

    @Override
    Object source(int position) {
        return ((FrameItem) items.get(position)).getUrl();
    }
}
