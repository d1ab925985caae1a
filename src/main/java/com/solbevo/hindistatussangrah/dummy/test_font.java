/*
 * Activity that shows its layout and sets one TextView's typeface to a font loaded from the app's
 * assets, so the text can be checked in that font.
 */
package com.solbevo.hindistatussangrah.dummy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solbevo.hindistatussangrah.R;

public class test_font extends AppCompatActivity {

    TextView fontView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_font);
        fontView = findViewById(R.id.test_font);
        // The path is relative to the APK's assets directory, so the font must be packaged at
        // assets/fonts/font_0.ttf.
        Typeface t = Typeface.createFromAsset(getAssets(), "fonts/font_0.ttf");
        fontView.setTypeface(t);
    }
}
