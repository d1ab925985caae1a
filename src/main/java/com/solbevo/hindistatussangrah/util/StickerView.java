/*
 * An image view that moves with the finger: it records an offset on touch-down and applies it on
 * each move, and leaves every other action to the default handling.
 */
package com.solbevo.hindistatussangrah.util;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image on the editor canvas that follows the finger when dragged.
 */
public class StickerView extends AppCompatImageView {
    private float offsetX, offsetY;

    public StickerView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because event coordinates are relative to the
                // view and shift as it moves; a view at x 100 touched at raw x 250 keeps an offset
                // of -150, so a move to 300 puts it at 150.
                offsetX = getX() - event.getRawX();
                offsetY = getY() - event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() + offsetX);
                setY(event.getRawY() + offsetY);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
