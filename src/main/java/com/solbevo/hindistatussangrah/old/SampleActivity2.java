/*
 * Hosts a color picker that logs each color change in hex. When a color is selected, it returns
 * that color to the caller as an uppercase hex string under RESULT_STRING with RESULT_OK, then
 * closes.
 */
package com.solbevo.hindistatussangrah.old;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.solbevo.hindistatussangrah.R;

public class SampleActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample2);

        ColorPickerView colorPickerView = findViewById(R.id.color_picker_view);
        colorPickerView.addOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int selectedColor) {
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
            }
        });
        colorPickerView.addOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                Intent intent = new Intent();
                // toHexString includes the alpha byte and drops leading zeros, so opaque red
                // 0xFFFF0000 gives "FFFF0000" while 0x00FF0000 gives "FF0000".
                intent.putExtra("RESULT_STRING", Integer.toHexString(color).toUpperCase());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
