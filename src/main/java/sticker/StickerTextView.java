/*
 * Builds a sticker around a TextView and applies its text, colour and font setters directly to
 * that view. The centring and the 24 sp size set in the constructor stay, since no setter changes
 * them.
 */
package sticker;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.solneza.allinoneframe.stickerview.StickerView;

import java.io.IOException;

/** A sticker that shows text, centred and kept within the sticker's bounds. */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        super(context, new TextView(context));
        getTextView().setGravity(Gravity.CENTER);
        getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
    }

    private TextView getTextView() {
        return (TextView) getMainView();
    }

    public void setText(String text) {
        getTextView().setText(text);
    }

    public void setColor(int color) {
        // color is an ARGB int, the form that TextView.setTextColor takes.
        getTextView().setTextColor(color);
    }

    /**
     * Uses the asset font "fonts/<name>.ttf" when there is one, else the system family that the
     * editor offers under that name ("Sans serif", "Monospace", "Serif"; "Normal" and anything else
     * get the default).
     */
    public void setFont(String name) {
        AssetManager assets = getContext().getAssets();
        String path = "fonts/" + name + ".ttf";
        Typeface typeface;
        try {
            // Opening and closing the asset checks that it exists. A missing file throws
            // IOException, which selects the system fallback below.
            assets.open(path).close();
            typeface = Typeface.createFromAsset(assets, path);
        } catch (IOException e) {
            // Names compare case-insensitively, so "serif" with no matching asset still gets
            // Typeface.SERIF.
            if (name.equalsIgnoreCase("Sans serif")) {
                typeface = Typeface.SANS_SERIF;
            } else if (name.equalsIgnoreCase("Monospace")) {
                typeface = Typeface.MONOSPACE;
            } else if (name.equalsIgnoreCase("Serif")) {
                typeface = Typeface.SERIF;
            } else {
                typeface = Typeface.DEFAULT;
            }
        }
        getTextView().setTypeface(typeface);
    }
}
