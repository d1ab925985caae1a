/*
 * A text view whose one added behaviour is placing itself in a RelativeLayout from a Gravity
 * value.
 */
package com.solbevo.hindistatussangrah.util;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text the user writes on a canvas (a RelativeLayout), placed by gravity.
 */
public class OverlayTextView extends AppCompatTextView {

    public OverlayTextView(Context context) {
        super(context);
    }

    /**
     * Only the two centre cases are mapped: Gravity.CENTER adds both centring rules, while LEFT or
     * TOP add none and leave the view at the top left. Each call replaces the layout params, so
     * rules from an earlier call do not carry over.
     */
    public void setLayoutGravity(int gravity) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        setLayoutParams(params);
    }
}
