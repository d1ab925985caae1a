// Stand-in for the colour picker view (com.flask.colorpicker is not served): a small working view,
// hue across and brightness down; a touch tells the change listeners while the finger moves and
// the selected listeners when it lifts.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorChangedListener> changeListeners = new ArrayList<>();
    private final List<OnColorSelectedListener> selectedListeners = new ArrayList<>();
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        changeListeners.add(listener);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        selectedListeners.add(listener);
    }

    /** The colour at a point: hue from x, brightness from y. */
    int colorAt(float x, float y) {
        float fx = Math.max(0f, Math.min(1f, x / Math.max(1, getWidth())));
        float fy = Math.max(0f, Math.min(1f, y / Math.max(1, getHeight())));
        return Color.HSVToColor(new float[]{fx * 359f, 1f, 1f - fy});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int step = Math.max(1, getWidth() / 36);
        for (int x = 0; x < getWidth(); x += step) {
            paint.setColor(colorAt(x, 0));
            canvas.drawRect(x, 0, x + step, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int color = colorAt(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                for (OnColorChangedListener listener : changeListeners) listener.onColorChanged(color);
                return true;
            case MotionEvent.ACTION_UP:
                for (OnColorSelectedListener listener : selectedListeners) listener.onColorSelected(color);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
