/*
 * Supplies each of the editor's nine sticker sets as a list of two drawable ids, one method per
 * set. Every call builds a new list, so a caller can change what it gets without affecting later
 * calls or other sets.
 */
package utils;

import android.content.Context;

import com.solneza.allinoneframe.R;

import java.util.ArrayList;
import java.util.Arrays;

/** The editor's nine sticker sets, as drawable resource ids. */
public class StickerLists {

    /**
     * Copies the fixed-size Arrays.asList view into an ArrayList, so the returned list can grow or
     * shrink.
     */
    private static ArrayList<Integer> list(Integer... ids) {
        return new ArrayList<>(Arrays.asList(ids));
    }

    public static ArrayList<Integer> getStickerSet1(Context context) {
        return list(R.drawable.sticker_1_a, R.drawable.sticker_1_b);
    }

    public static ArrayList<Integer> getStickerSet2(Context context) {
        return list(R.drawable.sticker_2_a, R.drawable.sticker_2_b);
    }

    /**
     * EditorTest compares the sticker strip item by item against this list, so reordering it
     * changes which sticker each position adds.
     */
    public static ArrayList<Integer> getStickerSet3(Context context) {
        return list(R.drawable.sticker_3_a, R.drawable.sticker_3_b);
    }

    public static ArrayList<Integer> getStickerSet4(Context context) {
        return list(R.drawable.sticker_4_a, R.drawable.sticker_4_b);
    }

    public static ArrayList<Integer> getStickerSet5(Context context) {
        return list(R.drawable.sticker_5_a, R.drawable.sticker_5_b);
    }

    public static ArrayList<Integer> getStickerSet6(Context context) {
        return list(R.drawable.sticker_6_a, R.drawable.sticker_6_b);
    }

    public static ArrayList<Integer> getStickerSet7(Context context) {
        return list(R.drawable.sticker_7_a, R.drawable.sticker_7_b);
    }

    public static ArrayList<Integer> getStickerSet8(Context context) {
        return list(R.drawable.sticker_8_a, R.drawable.sticker_8_b);
    }

    public static ArrayList<Integer> getStickerSet9(Context context) {
        return list(R.drawable.sticker_9_a, R.drawable.sticker_9_b);
    }
}
