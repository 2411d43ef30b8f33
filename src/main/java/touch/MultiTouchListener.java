/*
 * Keeps gesture state across the events of one view. ACTION_DOWN records the first finger, and
 * ACTION_POINTER_DOWN records the two-finger span, angle, scale and rotation. ACTION_MOVE then
 * applies either a drag or a scale-and-rotate from those records. All points are first mapped into
 * the parent's coordinates, so moving the view under the finger does not disturb the measurements.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that drags the view it is set on with one finger and scales and rotates it with
 * two, through its translation, scale and rotation properties.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY;
    /**
     * These are the values at the moment another finger landed; two-finger moves are computed
     * against them, not step by step.
     */
    private float startSpan, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                remember(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                float[] a = toParent(view, event, 0), b = toParent(view, event, 1);
                startSpan = span(a, b);
                startAngle = angle(a, b);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float[] a = toParent(view, event, 0), b = toParent(view, event, 1);
                    // A zero start span, with both fingers at one point, would divide by zero, so
                    // scaling is skipped in that case.
                    if (startSpan > 0) {
                        view.setScaleX(startScale * span(a, b) / startSpan);
                        view.setScaleY(startScale * span(a, b) / startSpan);
                    }
                    // Fingers that start level and turn to a 45° line add 45° to the start
                    // rotation.
                    view.setRotation(startRotation + angle(a, b) - startAngle);
                } else {
                    float[] p = toParent(view, event, 0);
                    // A drag adds the finger's movement since the last event, so a move from x 100
                    // to 112 shifts the view 12 px right.
                    view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from the finger that stays down.
                remember(view, event, event.getActionIndex() == 0 ? 1 : 0);
                break;
        }
        return true;
    }

    private void remember(View view, MotionEvent event, int index) {
        float[] p = toParent(view, event, index);
        lastX = p[0];
        lastY = p[1];
    }

    /**
     * The position of a pointer in the parent's coordinates. Events arrive in the view's own
     * (transformed) coordinates, which move with the view; the parent's stay put.
     */
    public static float[] toParent(View view, MotionEvent event, int index) {
        float[] point = { event.getX(index), event.getY(index) };
        // getMatrix applies the view's scale, rotation and translation; adding left and top then
        // gives parent coordinates.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float span(float[] a, float[] b) {
        return (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
    }

    private static float angle(float[] a, float[] b) {
        return (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
    }
}
