// Part of the colour picker stand-in (com.flask.colorpicker is not served): told while the colour
// changes.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
