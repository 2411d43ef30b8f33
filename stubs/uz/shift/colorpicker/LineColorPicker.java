// Stand-in for the line colour picker library's LineColorPicker (the library is not served): a
// platform View that draws a row of colour cells and reports the one tapped.
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of equal colour cells; the selected one is drawn full height, the others inset. Lifting a
 * finger inside a cell selects its colour and tells the listener.
 */
public class LineColorPicker extends View {

    /**
     * Fixed palette; the library takes its colours from setColors or layout attributes.
     */
    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA
    };

    private final Paint paint = new Paint();
    private int selectedColor = COLORS[0];
    private OnColorChangedListener listener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40 dp tall when the layout wraps its content
        setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / COLORS.length;
        int inset = getHeight() / 6;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            int top = COLORS[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * cellWidth, top, (i + 1) * cellWidth, getHeight() - top, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) {
                setSelectedColor(COLORS[(int) (x * COLORS.length / getWidth())]);
                if (listener != null) {
                    listener.onColorChanged(selectedColor);
                }
            }
        }
        return true;
    }
}
