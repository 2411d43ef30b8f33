/*
 * Checks small library helpers under Robolectric, so the Android graphics and binder classes they
 * use are real. The tests cover binder-to-interface conversion, drawable layering and tinting,
 * state-set editing, outline paths and the last element of an arithmetic progression, using
 * hand-built inputs and exact expected outputs, null and edge cases included.
 */
package app;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.drawable.util.DrawableUtils;
import app.dynamic.IObjectWrapper;
import app.dynamic.ObjectWrapperProxy;
import app.math.util.ProgressionUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    private static final int CHECKED = android.R.attr.state_checked;

    /**
     * ShapeDrawable lets the test set an intrinsic size directly, and layerOver uses that size to
     * scale the top layer.
     */
    private static Drawable sized(int width, int height) {
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(width);
        drawable.setIntrinsicHeight(height);
        return drawable;
    }

    @Test
    public void asInterfaceKeepsLocalStubsAndWrapsOtherBinders() {
        // Null stays null, a local Stub is returned as it is, and any other binder is wrapped in
        // an ObjectWrapperProxy that hands back the same binder.
        assertNull(IObjectWrapper.Stub.asInterface(null));
        IObjectWrapper.Stub local = new IObjectWrapper.Stub() {};
        assertSame(local, IObjectWrapper.Stub.asInterface(local));
        IBinder remote = new Binder();
        IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(remote);
        assertTrue(wrapped instanceof ObjectWrapperProxy);
        assertSame(remote, wrapped.asBinder());
    }

    @Test
    public void layerOverFitsTheTopInsideTheBottom() {
        Drawable bottom = sized(100, 100);
        // With either side null, the other drawable comes back itself and no LayerDrawable is
        // built.
        assertSame(bottom, DrawableUtils.layerOver(bottom, null));
        assertSame(bottom, DrawableUtils.layerOver(null, bottom));
        // Wider than the bottom: the width fits and the ratio holds.
        LayerDrawable wide = (LayerDrawable) DrawableUtils.layerOver(bottom, sized(200, 100));
        assertEquals(100, wide.getLayerWidth(1));
        assertEquals(50, wide.getLayerHeight(1));
        // Taller than the bottom: the height fits.
        LayerDrawable tall = (LayerDrawable) DrawableUtils.layerOver(bottom, sized(50, 200));
        assertEquals(25, tall.getLayerWidth(1));
        assertEquals(100, tall.getLayerHeight(1));
        // Smaller: kept as it is, centred.
        LayerDrawable small = (LayerDrawable) DrawableUtils.layerOver(bottom, sized(40, 30));
        assertEquals(40, small.getLayerWidth(1));
        assertEquals(30, small.getLayerHeight(1));
        assertEquals(android.view.Gravity.CENTER, small.getLayerGravity(1));
        // No intrinsic size: the bottom's size.
        LayerDrawable unsized = (LayerDrawable) DrawableUtils.layerOver(bottom, new ColorDrawable(Color.RED));
        assertEquals(100, unsized.getLayerWidth(1));
    }

    @Test
    public void wrapWithTintSetsTheModeOnlyWhenATintIsGiven() {
        final PorterDuff.Mode[] mode = new PorterDuff.Mode[1];
        // The override records the mode passed in, so the test can tell whether setTintMode was
        // called at all.
        Drawable drawable = new ColorDrawable(Color.BLUE) {
            @Override
            public void setTintMode(PorterDuff.Mode tintMode) {
                mode[0] = tintMode;
            }
        };
        assertNull(DrawableUtils.wrapWithTint(null, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN));
        assertSame(drawable, DrawableUtils.wrapWithTint(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(mode[0]);
        DrawableUtils.wrapWithTint(drawable, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN);
        assertEquals(PorterDuff.Mode.SRC_IN, mode[0]);
    }

    @Test
    public void withCheckedStateKeepsFillsOrGrows() {
        int[] already = {1, CHECKED};
        assertSame(already, DrawableUtils.withCheckedState(already));
        int[] withSlot = {1, 0, 0};
        // The first zero slot is filled in a copy, and the input array stays {1, 0, 0}.
        assertArrayEquals(new int[] {1, CHECKED, 0}, DrawableUtils.withCheckedState(withSlot));
        assertArrayEquals(new int[] {1, 0, 0}, withSlot);
        // With no zero slot the array grows by one, and the checked state goes last.
        assertArrayEquals(new int[] {1, 2, CHECKED}, DrawableUtils.withCheckedState(new int[] {1, 2}));
    }

    @Test
    public void setOutlinePathAndTintFilter() {
        Outline outline = new Outline();
        Path path = new Path();
        path.addRect(0, 0, 10, 10, Path.Direction.CW);
        DrawableUtils.setOutlinePath(outline, path);
        assertFalse(outline.isEmpty());

        Drawable drawable = new ColorDrawable(Color.BLUE);
        // Selectors match in order: checked picks red, while the empty set matches every other
        // state and picks green.
        ColorStateList tint = new ColorStateList(new int[][] {{CHECKED}, {}}, new int[] {Color.RED, Color.GREEN});
        assertNull(DrawableUtils.createTintFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(DrawableUtils.createTintFilter(drawable, tint, null));
        PorterDuffColorFilter filter = DrawableUtils.createTintFilter(drawable, tint, PorterDuff.Mode.SRC_IN);
        assertEquals(Color.GREEN, filter.getColor());
        drawable.setState(new int[] {CHECKED});
        assertEquals(Color.RED, DrawableUtils.createTintFilter(drawable, tint, PorterDuff.Mode.SRC_IN).getColor());
    }

    @Test
    public void lastProgressionElement() {
        // The progression is 1, 5, 9, so 9 is the last element not past 10.
        assertEquals(9, ProgressionUtils.lastProgressionElement(1, 10, 4));
        // When the step points away from end, as here and in the -2 case below, end itself is
        // expected.
        assertEquals(1, ProgressionUtils.lastProgressionElement(10, 1, 4));
        // 5, 2, -1, -4, -7; the next term, -10, would pass -8.
        assertEquals(-7, ProgressionUtils.lastProgressionElement(5, -8, -3));
        assertEquals(3, ProgressionUtils.lastProgressionElement(1, 3, -2));
        try {
            ProgressionUtils.lastProgressionElement(1, 10, 0);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("Step is zero.", expected.getMessage());
        }
    }
}
