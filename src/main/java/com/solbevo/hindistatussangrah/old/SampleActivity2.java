package com.solbevo.hindistatussangrah.old;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.c_2;
import com.flask.colorpicker.d_2;
import com.solbevo.hindistatussangrah.R;

public class SampleActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample2);

        ColorPickerView colorPickerView = (ColorPickerView) findViewById(R.id.color_picker_view);
        colorPickerView.a(new c_2() {
            @Override
            public void a(int selectedColor) {
                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
            }
        });
        // The result is the color in uppercase hex without leading zeros, for example 0x0000FF00
        // gives "FF00". The activity finishes right after setting it.
        colorPickerView.b(new d_2() {
            @Override
            public void a(int color) {
                Intent intent = new Intent();
                intent.putExtra("RESULT_STRING", Integer.toHexString(color).toUpperCase());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
