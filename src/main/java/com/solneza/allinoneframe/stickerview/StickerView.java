/*
 * onTouchEvent picks a mode at each ACTION_DOWN from where the touch landed and keeps it for the
 * whole gesture. On the delete handle it waits for a release on that handle. On the scale handle
 * it scales and rotates about the centre from values captured at down. On the body it passes every
 * event to the MultiTouchListener. Handle math uses parent coordinates from
 * MultiTouchListener.toParent, because this view's own coordinates change as it turns and grows.
 */
package com.solneza.allinoneframe.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import touch.MultiTouchListener;

/**
 * A sticker laid over the photo: the content view that a subclass supplies, framed by a border, a
 * delete handle (top left, removes the sticker from its parent) and a scale-and-rotate handle
 * (bottom right). Dragging the body moves it, two fingers scale and rotate it. Every touch down
 * reports the sticker's id to its {@link OnStickerSelectedListener}.
 */
public abstract class StickerView extends FrameLayout {

    /** Told which sticker (by view id) was just touched. */
    public interface OnStickerSelectedListener {
        void onStickerSelected(int stickerId);
    }

    private final View mainView, border;
    private final ImageView deleteHandle, scaleHandle;
    private final MultiTouchListener gestures = new MultiTouchListener();
    private OnStickerSelectedListener listener;
    /** The handle that the current touch started on, or null for the body. */
    private View touchedHandle;
    /**
     * These are captured at the scale handle's down: the centre in parent coordinates, the
     * finger's distance and angle from it, and the scale and rotation at that moment. Each move is
     * computed from these rather than from the previous move, so rounding errors do not add up.
     */
    private float centerX, centerY, startDistance, startAngle, startScale, startRotation;

    protected StickerView(Context context, View mainView) {
        super(context);
        // At density 2.0 the handles are 56 px, so the content and border are inset by 28 px on
        // every side.
        int handle = dp(28);
        this.mainView = mainView;
        // Content and border are inset by half a handle, so the handles sit on the corners.
        LayoutParams inset = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inset.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(mainView, inset);

        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), Color.WHITE);
        border = new View(context);
        border.setBackground(frame);
        // Copying inset gives the border the same size and margins, so it outlines the content
        // exactly.
        addView(border, new LayoutParams(inset));

        deleteHandle = addHandle(android.R.drawable.ic_delete, Gravity.TOP | Gravity.START, handle);
        scaleHandle = addHandle(android.R.drawable.ic_menu_rotate, Gravity.BOTTOM | Gravity.END, handle);
        // Without these, a FrameLayout parent would stretch the sticker over the whole frame.
        setLayoutParams(new LayoutParams(dp(150), dp(150), Gravity.CENTER));
    }

    private ImageView addHandle(int icon, int gravity, int size) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        addView(view, new LayoutParams(size, size, gravity));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The content view given by the subclass. */
    protected View getMainView() {
        return mainView;
    }

    public void setOnStickerSelectedListener(OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    /** Hides or shows the border and both handles; hidden handles take no touches. */
    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? INVISIBLE : VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Checked before the listener runs, as it may show this sticker's handles.
            touchedHandle = isOn(deleteHandle, event) ? deleteHandle
                    : isOn(scaleHandle, event) ? scaleHandle : null;
            if (listener != null) {
                listener.onStickerSelected(getId());
            }
            if (touchedHandle == scaleHandle) {
                // The sticker scales and rotates around its pivot, which stays at its centre.
                centerX = getLeft() + getPivotX() + getTranslationX();
                centerY = getTop() + getPivotY() + getTranslationY();
                float[] p = MultiTouchListener.toParent(this, event, 0);
                // A move to twice this distance doubles the start scale: from 100 px to 200 px
                // with a start scale of 1.5 gives 3.0.
                startDistance = (float) Math.hypot(p[0] - centerX, p[1] - centerY);
                startAngle = angleTo(p);
                startScale = getScaleX();
                startRotation = getRotation();
            }
        }
        // A gesture that began on the delete handle is consumed whole and never moves the sticker.
        // The sticker is removed only if the finger lifts while still over the handle, so sliding
        // off cancels.
        if (touchedHandle == deleteHandle) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && isOn(deleteHandle, event)) {
                ((ViewGroup) getParent()).removeView(this);
            }
            return true;
        }
        if (touchedHandle == scaleHandle) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                float[] p = MultiTouchListener.toParent(this, event, 0);
                // Rotation adds the change in angle around the centre, so a finger that swings
                // from 0° to 30° adds 30° to the start rotation.
                float scale = startScale * (float) Math.hypot(p[0] - centerX, p[1] - centerY) / startDistance;
                setScaleX(scale);
                setScaleY(scale);
                setRotation(startRotation + angleTo(p) - startAngle);
            }
            return true;
        }
        // A touch that began on the body goes to the gesture helper, which changes this view's
        // translation, scale and rotation.
        return gestures.onTouch(this, event);
    }

    private boolean isOn(View handle, MotionEvent event) {
        // The hit test runs in this view's own untransformed coordinates, the same ones the handle
        // bounds use, however the sticker is moved, scaled or rotated.
        return handle.getVisibility() == VISIBLE
                && event.getX() >= handle.getLeft() && event.getX() < handle.getRight()
                && event.getY() >= handle.getTop() && event.getY() < handle.getBottom();
    }

    private float angleTo(float[] p) {
        // Returns degrees from the positive x axis. Because y grows downward, the angles grow
        // clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(p[1] - centerY, p[0] - centerX));
    }
}
