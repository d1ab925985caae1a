/*
 * Shows the quote strings passed in the "List_Array" extra as a grid, under a toolbar title read
 * from the SECOND_HEAD preference and above a banner ad. onCreate reads the extras, sets up the
 * toolbar and ads, wraps each string in a QuoteItem with its index and hands the list to
 * TextListAdapter. Tapping a cell logs an analytics event and opens Quat_Scroll_Pages_Activity
 * with the same array, the editor icon list and the tapped position.
 */
package com.solbevo.hindistatussangrah;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.solbevo.hindistatussangrah.jokes.TextListAdapter;
import com.solbevo.hindistatussangrah.model.QuoteItem;
import com.solbevo.hindistatussangrah.model.StatusInfo;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;
import java.util.Random;

public class Second_Quot_List_Activity extends AppCompatActivity {
    Toolbar toolbar;
    String[] quoteTexts;
    ArrayList<QuoteItem> quoteItems;
    private String headerTitle;
    GridView gridView;
    private AdView adView;

    /**
     * card_bg_3 and card_bg_6 each appear twice, so each is picked with odds of 2 in 10, while the
     * other listed drawables get 1 in 10.
     */
    int[] backgrounds = new int[]{
            R.drawable.card_bg_1,
            R.drawable.card_bg_2,
            R.drawable.card_bg_3,
            R.drawable.card_bg_3,
            R.drawable.card_bg_4,
            R.drawable.card_bg_6,
            R.drawable.card_bg_6,
            R.drawable.card_bg_7,
            R.drawable.card_bg_8,
            R.drawable.card_bg_9

    };
    ArrayList<StatusInfo> editorIcons = new ArrayList<>();

    /**
     * Also picks a random page background: nextInt(10) yields 0 to 9, so p is always a valid index
     * and the drawable id is stored under SETPAGEBG on every call.
     */
    void setupAds(){
        int p = new Random().nextInt(backgrounds.length);
        if(p != backgrounds.length) {
            LocalPrefs.putInt("SETPAGEBG", backgrounds[p], getBaseContext());
        }

        MobileAds.initialize(Second_Quot_List_Activity.this, getString(R.string.banner_ad_unit_id));

        // Initiates an AdMob Banner Ad with a new ad request

        adView = findViewById(R.id.adView);
        // The two devices added below receive test ads rather than live ones.
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice(getString(R.string.SwapnilTestDeviceMoto));
        adBuilder.addTestDevice(getString(R.string.SwapnilTestDeviceSamsung));
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, FragmentList.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_love_text);
        Bundle extras = getIntent().getExtras();
        Log.i("Hello", "");
        if (extras != null) {
            // Without this extra quoteTexts stays null and the loop below throws, so callers must
            // supply List_Array.
            quoteTexts = extras.getStringArray("List_Array");
        }
        try{
            // If the extra is missing, null is assigned first and size() then throws into the
            // empty catch, leaving editorIcons null rather than the empty list it started as.
            editorIcons = (ArrayList<StatusInfo>) getIntent().getSerializableExtra("editor_icon_list");
            Log.i("editor_main size",""+editorIcons.size());
        }catch (Exception e){

        }


        gridView = findViewById(R.id.gridview);

        toolbar = findViewById(R.id.toolbar);

        headerTitle = LocalPrefs.getString("SECOND_HEAD", this);

        // Set before the toolbar becomes the action bar, which otherwise shows the app name.
        toolbar.setTitle(headerTitle);
        setSupportActionBar(toolbar);
        setupAds();

        quoteItems = new ArrayList<QuoteItem>();

        // Build one list item per quote
        for (int i = 0; i < quoteTexts.length; i++) {

            QuoteItem quoteItem = new QuoteItem();

            quoteItem.setIndex(i);
            quoteItem.setText(quoteTexts[i]);
            Log.d("setQOUT", ""+quoteTexts[i]);

            // Indices run from 0 upward, so add(i, item) appends the items in order.
            quoteItems.add(i, quoteItem);
        }

        TextListAdapter textListAdapter = new TextListAdapter(this, R.layout.single_line_list, quoteItems);
        gridView.setAdapter(textListAdapter);


        // implement setOnItemClickListener event on GridView
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // set an Intent to Another Activity
                AppHelper.getInstance().logMessage("SELECTED " + position + " Second_Quot_List_Activity");

                Bundle params = new Bundle();

                // The tapped quote text is logged with the event under AppConstants.choiceKey.
                params.putString(AppConstants.choiceKey, quoteTexts[position]);
                params.putString("screen_name", AppConstants.secondQuotListActivity);

                AppHelper.getInstance().logEvent(parent.getContext(), AppConstants.clickEvent, params);

                Intent intent = new Intent(Second_Quot_List_Activity.this, Quat_Scroll_Pages_Activity.class);

                intent.putExtra("List_Array", quoteTexts);
                intent.putExtra("editor_icon_list",editorIcons);
                // CURR_POS carries the tapped position, which indexes into the List_Array sent
                // with it.
                intent.putExtra("CURR_POS",position);
                startActivity(intent);
            }
        });
    }
}
