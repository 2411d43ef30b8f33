/*
 * Creates the editor's typefaces from TTF files bundled under assets/fonts, one public method per
 * font, all going through load. Each call builds a new Typeface from the asset and nothing is
 * cached here, so callers that reuse a font must keep the returned object themselves.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;

/** The editor's fonts, loaded from assets/fonts. */
public class Fonts {

    /**
     * The name must match the asset file exactly, spaces and letter case included: "Black Jar"
     * resolves to fonts/Black Jar.ttf. createFromAsset throws a RuntimeException when no such
     * asset exists, so a misspelt name fails at the call rather than falling back to a default
     * font.
     */
    private static Typeface load(Context context, String name) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
    }

    public static Typeface blackJar(Context context) {
        return load(context, "Black Jar");
    }

    public static Typeface blkChcry(Context context) {
        return load(context, "BLK CHCRY");
    }

    public static Typeface constanb(Context context) {
        return load(context, "Constanb");
    }

    public static Typeface themiHead(Context context) {
        return load(context, "Themi_head");
    }

    public static Typeface hotPizza(Context context) {
        return load(context, "hotpizza");
    }

    public static Typeface ringm(Context context) {
        return load(context, "RINGM");
    }

    public static Typeface sfSportsNight(Context context) {
        return load(context, "SFSportsNightNS");
    }

    public static Typeface shindler(Context context) {
        return load(context, "ShindlerFont");
    }

    /**
     * The numbered styles map one to one onto files named "Font Style1" to "Font Style11".
     */
    public static Typeface fontStyle1(Context context) {
        return load(context, "Font Style1");
    }

    public static Typeface fontStyle2(Context context) {
        return load(context, "Font Style2");
    }

    public static Typeface fontStyle3(Context context) {
        return load(context, "Font Style3");
    }

    public static Typeface fontStyle4(Context context) {
        return load(context, "Font Style4");
    }

    public static Typeface fontStyle5(Context context) {
        return load(context, "Font Style5");
    }

    public static Typeface fontStyle6(Context context) {
        return load(context, "Font Style6");
    }

    public static Typeface fontStyle7(Context context) {
        return load(context, "Font Style7");
    }

    public static Typeface fontStyle8(Context context) {
        return load(context, "Font Style8");
    }

    public static Typeface fontStyle9(Context context) {
        return load(context, "Font Style9");
    }

    public static Typeface fontStyle10(Context context) {
        return load(context, "Font Style10");
    }

    public static Typeface fontStyle11(Context context) {
        return load(context, "Font Style11");
    }
}
