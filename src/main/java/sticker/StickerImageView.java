/*
 * Builds a sticker around a plain ImageView and forwards setImageResource to that view, which
 * fills the inset content area.
 */
package sticker;

import android.content.Context;
import android.widget.ImageView;

import com.solneza.allinoneframe.stickerview.StickerView;

/** A sticker that shows a picture. */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        super(context, new ImageView(context));
    }

    public void setImageResource(int resId) {
        ((ImageView) getMainView()).setImageResource(resId);
    }
}
