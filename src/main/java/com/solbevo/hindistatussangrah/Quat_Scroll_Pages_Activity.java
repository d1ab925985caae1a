/*
 * Shows the quotes passed as List_Array in a swipeable pager, starting at CURR_POS. Each quote is
 * a TextView card on the background resource stored under SETPAGEBG. Cards are built as pages are
 * needed and tagged with their position, which lets the share button find the card now shown and
 * render it to a PNG for DisplayShareResultCard. The change button passes the same quotes and
 * current position to Popup_Window_Child_Grid_Activity.
 */
package com.solbevo.hindistatussangrah;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through the quotes of "List_Array" from "CURR_POS", each on the card background stored
 * under SETPAGEBG. The card can be changed, or shared as an image.
 */
public class Quat_Scroll_Pages_Activity extends AppCompatActivity {
    String[] quotes;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quat_scroll_pages);
        Bundle extras = getIntent().getExtras();
        quotes = extras.getStringArray("List_Array");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(LocalPrefs.getString("SECOND_HEAD", this));
        setSupportActionBar(toolbar);

        // Read once for all cards; the preference gives 0 when unset, and setBackgroundResource
        // treats 0 as no background.
        final int cardBackground = LocalPrefs.getInt("SETPAGEBG", this);
        pager = findViewById(R.id.quote_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return quotes.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own card view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView card = new TextView(Quat_Scroll_Pages_Activity.this);
                card.setBackgroundResource(cardBackground);
                card.setGravity(Gravity.CENTER);
                card.setPadding(48, 48, 48, 48);
                card.setTextSize(22);
                card.setTextColor(0xFF212121);
                card.setText(quotes[position]);
                // The tag finds the shown card again when it is shared.
                card.setTag(position);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view here pairs with the addView in instantiateItem, so the pager
                // holds only the cards it keeps alive.
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(extras.getInt("CURR_POS"));

        findViewById(R.id.change_card).setOnClickListener(v -> {
            Intent intent = new Intent(this, Popup_Window_Child_Grid_Activity.class);
            intent.putExtra("List_Array", quotes);
            // Passes the page now shown, so the next screen starts from the same quote.
            intent.putExtra("CURR_POS", pager.getCurrentItem());
            startActivity(intent);
        });
        findViewById(R.id.share_card).setOnClickListener(v -> {
            // The boxed current index equals the Integer tag set in instantiateItem, which finds
            // the card on screen.
            View card = pager.findViewWithTag(pager.getCurrentItem());
            Intent intent = new Intent(this, DisplayShareResultCard.class);
            intent.putExtra("URL_SHARE_IMAGE", ImageStorage.saveViewAsPng(card, getExternalFilesDir(null).getAbsolutePath()));
            intent.putExtra("List_Array", quotes);
            startActivity(intent);
        });
    }
}
