/*
 * Activity that shows tabbed pages. SectionsPagerAdapter supplies the pages to the ViewPager, and
 * the TabLayout is linked to that pager. The floating button shows a Snackbar with placeholder
 * text.
 */
package com.solbevo.hindistatussangrah.Fragments;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.solbevo.hindistatussangrah.Fragments.sections.pager.SectionsPagerAdapter;
import com.solbevo.hindistatussangrah.R;

public class WhatsAppFragmentSwitch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_fragment_switch);
        // The adapter uses the support fragment manager to create and hold the page fragments.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // Builds the tabs from the adapter's pages and titles, and keeps the tab selection and
        // pager swipes in step both ways; the adapter must already be set.
        tabs.setupWithViewPager(viewPager);

        FloatingActionButton fab = findViewById(R.id.fab);
        // A tap only shows the Snackbar, and its "Action" has a null listener.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }
}
