package app.drawable.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import java.util.Arrays;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableUtils {

  /**
   * Stacks top over bottom and sizes the top layer to fit inside the bottom's intrinsic bounds,
   * keeping its aspect ratio, centered. If either drawable is null, the other is returned
   * unchanged.
   */
  public static Drawable layerOver(Drawable bottom, Drawable top) {
    if (bottom == null) {
      return top;
    } else if (top == null) {
      return bottom;
    }
    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {bottom, top});
    int width;
    int height;
    // -1 means the top has no intrinsic size, so it takes the bottom's full size.
    if (top.getIntrinsicWidth() == -1 || top.getIntrinsicHeight() == -1) {
      width = bottom.getIntrinsicWidth();
      height = bottom.getIntrinsicHeight();
    } else if (top.getIntrinsicWidth() > bottom.getIntrinsicWidth() || top.getIntrinsicHeight() > bottom.getIntrinsicHeight()) {
      // The top is larger in some dimension, so it is scaled down to fit. Example: a 200x100 top
      // (ratio 2.0) over a 100x100 bottom (ratio 1.0) gives width 100 and height 50.
      float scale = (float) top.getIntrinsicWidth() / top.getIntrinsicHeight();
      if (scale >= (float) bottom.getIntrinsicWidth() / bottom.getIntrinsicHeight()) {
        width = bottom.getIntrinsicWidth();
        height = (int) (width / scale);
      } else {
        height = bottom.getIntrinsicHeight();
        width = (int) (scale * height);
      }
    } else {
      width = top.getIntrinsicWidth();
      height = top.getIntrinsicHeight();
    }
    // Layer 1 is the top drawable. Before API 23 there is no per-layer size or gravity, so equal
    // insets center it instead. Example: bottom width 100 and layer width 60 give an inset of 20
    // on each side.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      layerDrawable.setLayerSize(1, width, height);
      layerDrawable.setLayerGravity(1, Gravity.CENTER);
    } else {
      int inset = (bottom.getIntrinsicWidth() - width) / 2;
      int bottomInset = (bottom.getIntrinsicHeight() - height) / 2;
      layerDrawable.setLayerInset(1, inset, bottomInset, inset, bottomInset);
    }
    return layerDrawable;
  }

  public static Drawable wrapWithTint(
      Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
    // Below API 23 the drawable is mutated even when no tint is given.
    return applyTint(drawable, tint, tintMode, Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
  }

  /**
   * Wraps and mutates the given drawable if a tint is given and sets the blend mode on it, or only
   * mutates it if forced.
   *
   * @param drawable the drawable to wrap and set the blend mode on
   * @param tint decides whether the drawable is wrapped
   * @param tintMode the blending mode to set on the wrapped drawable
   * @param forceMutate determines if {@link Drawable#mutate} is also called when no tint is given
   * @return the wrapped or mutated drawable, or null if the drawable parameter was null
   */
  private static Drawable applyTint(
      Drawable drawable,
      ColorStateList tint,
      PorterDuff.Mode tintMode,
      boolean forceMutate) {
    if (drawable != null) {
      if (tint != null) {
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tintMode != null) {
          DrawableCompat.setTintMode(drawable, tintMode);
        }
      } else if (forceMutate) {
        drawable.mutate();
      }
    }
    return drawable;
  }

  /**
   * Returns a state set containing state_checked. That is the input itself if it already holds it,
   * else a copy with the first 0 slot filled, else a copy one longer. The scan stops at whichever
   * comes first, and the input array is never changed.
   */
  public static int[] withCheckedState(int[] stateSet) {
    for (int i = 0; i < stateSet.length; i++) {
      if (stateSet[i] == android.R.attr.state_checked) {
        return stateSet;
      } else if (stateSet[i] == 0) {
        stateSet = stateSet.clone();
        stateSet[i] = android.R.attr.state_checked;
        return stateSet;
      }
    }
    // if neither of the expected states are found, add the state_checked to the end of the array
    stateSet = Arrays.copyOf(stateSet, stateSet.length + 1);
    stateSet[stateSet.length - 1] = android.R.attr.state_checked;
    return stateSet;
  }

  /**
   * Sets the given path on the outline, using {@link Outline#setPath(Path)} from API 30 and
   * {@link Outline#setConvexPath(Path)} before that.
   *
   * @param outline the outline to set the path on
   * @param path the path to set the outline to
   */
  public static void setOutlinePath(Outline outline, Path path) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      outline.setPath(path);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      try {
        outline.setConvexPath(path);
      } catch (IllegalArgumentException e) {
        // A non-convex path throws here, and the outline is then left unchanged. Below API 21
        // nothing is set.
        return;
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // If the API version is lower than 29, mimic the IllegalArgumentException with a check on
      // isConvex()
      if (!path.isConvex()) {
        return;
      }
      outline.setConvexPath(path);
    }
  }

  public static PorterDuffColorFilter createTintFilter(
      Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
    if (tint == null || tintMode == null) {
      return null;
    }
    // Transparent is used when the tint has no color for the drawable's current state. The
    // drawable must be non-null once tint and mode are.
    int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
    return new PorterDuffColorFilter(color, tintMode);
  }
}
