// Stand-in for the line colour picker library's OnColorChangedListener (the library is not
// served).
package uz.shift.colorpicker;

/** Told the colour picked on a LineColorPicker. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
