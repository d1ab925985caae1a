/*
 * Shows a grid of quote categories read from Firebase and opens the quote list for the one tapped.
 * onCreate sets up the banner, toolbar and grid click handler, then builds a reference to
 * BYTES/<category> and passes it to loadItems, which fills the items field and attaches the
 * adapter once data arrives. The click handler reads the tapped QuoteCategory back from that
 * adapter, saves a background and the heading in LocalPrefs, and starts Second_Quot_List_Activity
 * with the quotes as a String array. Both menu entries pass the work to AppHelper.
 */
package com.solbevo.hindistatussangrah;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.solbevo.hindistatussangrah.jokes.StatusListAdapter;
import com.solbevo.hindistatussangrah.model.QuoteCategory;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;
import java.util.Map;

public class Home_List_Activity extends AppCompatActivity {
    private AdView adView;
    String[] menuTitles;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    GridView cardGrid;
    // integers
    private int category;

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Initializes the ads SDK with the banner unit id resource, then loads a banner into adView1.
     * The two addTestDevice calls register device ids from string resources, so those devices get
     * test ads.
     */
    public void initAds() {
        MobileAds.initialize(this, this.getString(R.string.banner_ad_unit_id));
        this.adView = findViewById(R.id.adView1);
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice(this.getString(R.string.SwapnilTestDeviceMoto));
        adBuilder.addTestDevice(this.getString(R.string.SwapnilTestDeviceSamsung));
        AdRequest adRequest = adBuilder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Categories shown in the grid: loadItems appends READY entries here, and the adapter is built
     * over this same list.
     */
    ArrayList<QuoteCategory> items = new ArrayList<QuoteCategory>();

    /**
     * Indexed by the tapped grid position in the click handler. Positions past the last entry fall
     * back to a random index.
     */
    int[] cardBackgrounds = new int[]{R.drawable.card_bg_1,
            R.drawable.card_bg_2, R.drawable.card_bg_3, R.drawable.card_bg_3, R.drawable.card_bg_4,
            R.drawable.card_bg_6, R.drawable.card_bg_6, R.drawable.card_bg_7, R.drawable.card_bg_8, R.drawable.card_bg_9};

    GridView mainGrid;
    StorageReference storageRef;
    DatabaseReference bytesRef;

    /**
     * Builds one QuoteCategory per child and shows only those whose STAGE is READY. The query reads
     * the DATA node under the bytesRef argument (BYTES/<language>).
     */
    public void loadItems(DatabaseReference bytesRef, StorageReference storageRef, final Context thisContext, final GridView cardGrid, final int listLayout) {

        this.storageRef = storageRef;
        this.cardGrid = cardGrid;
        // Only the DATA child is read, and each of its children becomes one category.
        DatabaseReference myRef = bytesRef.child("DATA");
        // addValueEventListener stays attached, so onDataChange runs with the current data and
        // again each time DATA changes.
        myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot child : dataSnapshot.getChildren()) {

                    QuoteCategory item = new QuoteCategory();
                    Map<String, Object> entry = (Map<String, Object>) child.getValue();
                    String head = (String) entry.get("HEAD");
                    String desc = (String) entry.get("DESCRIPTION");
                    String id = (String) entry.get("ID");
                    String imageUrl = (String) entry.get("IMAGE_URL");
                    String stage = (String) entry.get("STAGE");

                    item.setStage(stage);
                    item.setHead(head);
                    item.setDescription(desc);
                    item.setImageUrl(imageUrl);

                    // QUOTS is read as a list and indexed by position, so it must hold as many
                    // entries as QUOTS has children. Each entry is a map whose QOUT field holds
                    // the text.
                    ArrayList<Object> quots = (ArrayList<Object>) child.child("QUOTS").getValue();
                    Long qSize = child.child("QUOTS").getChildrenCount();
                    ArrayList<String> quotsText = new ArrayList<String>();
                    // Newest quote first
                    for (int i = qSize.intValue() - 1; i >= 0; i--) {
                        // Example: with quotes at indices 0, 1 and 2, the loop reads 2, then 1,
                        // then 0, so quotsText ends up reversed.
                        Map<String, Object> quotsL = (Map<String, Object>) quots.get(i);
                        String quot = (String) quotsL.get("QOUT");
                        quotsText.add(quot);
                    }
                    item.setQuotes(quotsText);
                    if (item.getStage().equalsIgnoreCase("READY")) {
                        items.add(item);
                    }
                }

                // With no READY items, the flag is not written and no adapter is set, so the grid
                // keeps what it showed before.
                if (items.size() > 0) {
                    prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    prefsEditor.putBoolean("isDataStored", true);
                    // commit writes the isDataStored flag synchronously before the adapter is
                    // attached.
                    prefsEditor.commit();
                    final StatusListAdapter mAdapter = new StatusListAdapter(thisContext, listLayout, items, storageRef);
                    cardGrid.setAdapter(mAdapter);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuTitles = getResources().getStringArray(R.array.listMenu0);
        setContentView(R.layout.activity_main);

        // Get banner
        initAds();
        mainGrid = findViewById(R.id.gridView1);

        try {
            Bundle extras = getIntent().getExtras();
            // category is fixed at 2 here, so the data path built below is BYTES/2.
            category = 2;
        } catch (Exception e) {
            Log.d("LogisBackPressed", "" + e);
        }

        mainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The grid's items are QuoteCategory objects. Their quotes are copied into a String
                // array because the intent extra takes an array.
                QuoteCategory item = (QuoteCategory) mainGrid.getAdapter().getItem(position);
                String[] content = new String[item.getQuotes().size()];
                for (int i = 0; i < item.getQuotes().size(); i++) {
                    content[i] = item.getQuotes().get(i);
                }

                try {
                    // Example: tapping position 3 stores cardBackgrounds[3]. A tap at position 10
                    // or higher throws ArrayIndexOutOfBoundsException, which is caught below.
                    LocalPrefs.putInt("SETPAGEBG", cardBackgrounds[position], Home_List_Activity.this);

                } catch (Exception e) {
                    // More items than backgrounds: pick a random one
                    LocalPrefs.putInt("SETPAGEBG", cardBackgrounds[AppHelper.getInstance().randomInt(0, cardBackgrounds.length - 1)], Home_List_Activity.this);

                }
                AppHelper.getInstance().logMessage("SELECTED " + item.getHeading() + " Home_List_Activity");

                // The heading goes both into the intent and into LocalPrefs under SECOND_HEAD, so
                // the next screen can read it from either place.
                Intent myIntent = new Intent(Home_List_Activity.this, Second_Quot_List_Activity.class);
                myIntent.putExtra("List_Array", content);
                myIntent.putExtra("SECOND_HEAD", item.getHeading());
                LocalPrefs.putString("SECOND_HEAD", item.getHeading(), Home_List_Activity.this);
                startActivity(myIntent);
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(menuTitles[0]);
        setSupportActionBar(toolbar);

        // Concatenating with "" turns the int into the child key, so 2 becomes "2". keepSynced
        // asks Firebase to keep this subtree cached and current.
        bytesRef = FirebaseDatabase.getInstance().getReference("BYTES").child("" + category);
        bytesRef.keepSynced(true);

        storageRef = FirebaseStorage.getInstance().getReference();
        // Must run after mainGrid is found, because loadItems attaches the adapter to it and the
        // click handler above reads items back from that adapter.
        loadItems(bytesRef, storageRef, this, mainGrid, R.layout.firstlistbox);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.love_calculator_bar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.whatsapp) {
            AppHelper.getInstance().logMessage("POST FB PAGE APP LINK");
            AppHelper.getInstance().shareToWhatsApp(this, AppHelper.whatsAppLink);
            return true;
        }

        if (id == R.id.like_fb_page) {
            AppHelper.getInstance().logMessage("OPEN URL FACEBOOK PAGE");
            AppHelper.getInstance().openUrl(this, this.getString(R.string.facebook_page_link));
            return true;
        }

        // Returning true marks whatsapp and like_fb_page as handled. Any other id goes to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
