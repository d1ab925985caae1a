/*
 * Shows a love calculation result from its launch extras: first_name and second_name joined by a
 * heart, and Percentage with a percent sign after it, for example ROMEO ❤ JULIET and 98%.
 */
package com.solbevo.hindistatussangrah.old;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.solbevo.hindistatussangrah.R;

/**
 * Shows the love calculator's result: both names and the percentage.
 */
public class CalculatorPopUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_result);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.result_names)).setText(extras.getString("first_name") + " ❤ " + extras.getString("second_name"));
        ((TextView) findViewById(R.id.result_percentage)).setText(extras.getString("Percentage") + "%");
    }
}
