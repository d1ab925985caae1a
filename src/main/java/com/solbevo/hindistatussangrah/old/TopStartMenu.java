/*
 * Home screen with a navigation drawer, a toolbar menu and three floating share and rate buttons.
 * onCreate reads the stored LANG_ID to pick the localized menu titles and share text. It stores
 * three titles in LocalPrefs under keys that other screens read for their toolbar titles, and sets
 * the shared share text on AppHelper. When started with the ISDIRECT extra, it also starts the
 * screen at ACTIVITYINDEX in activityClasses at once and still builds its own views. Drawer items
 * open LinkRedirect links or share the app, and the menu shows a disclaimer or opens the page
 * link.
 */
package com.solbevo.hindistatussangrah.old;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.solbevo.hindistatussangrah.Design_Editor_Activity;
import com.solbevo.hindistatussangrah.Home_List_Activity;
import com.solbevo.hindistatussangrah.LocalPrefs;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.RelationShipAnalyser;
import com.solbevo.hindistatussangrah.util.AppHelper;

public class TopStartMenu extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private ImageButton[] imageButtons = new ImageButton[3];
    /**
     * Indexed by the ACTIVITYINDEX extra, which must be 0 to 3 when ISDIRECT is true; index 1 is
     * LoveCalculator.
     */
    Class[] activityClasses = new Class[]{Home_List_Activity.class, LoveCalculator.class, Design_Editor_Activity.class, RelationShipAnalyser.class};
    int activityIndex;
    String[] menuTitles;
    GridView mainGrid;
    public int languageId;
    public String[] shareMessages;
    boolean isDirect;
    /**
     * This array and shareTextIds are indexed by LANG_ID and hold three entries each, so the
     * stored language must be 0, 1 or 2; languages 0 and 2 get the same share text.
     */
    private int[] menuArrayIds = {R.array.listMenu0, R.array.listMenu1, R.array.listMenu2};
    private int[] shareTextIds = {R.string.share_card_facebook_qouts, R.string.share_card_facebook_qoutshindi, R.string.share_card_facebook_qouts};

    /**
     * Yes logs and opens the rate_us link, Later just closes the dialog, and Invite Friends only
     * logs the click.
     */
    public void showRatePopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TopStartMenu.this);
        builder.setMessage("Give us your feedback and Rate us 5 star");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppHelper.getInstance().logMessage("Rate Us Clicked Pop Up Primary");
                AppHelper.getInstance().openUrl(TopStartMenu.this, TopStartMenu.this.getString(R.string.rate_us));
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        builder.setNeutralButton("Invite Friends", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppHelper.getInstance().logMessage("INVITING FB FRIENDS Clicked Popup");
            }
        });
        builder.create().show();
    }

    /**
     * Shows the disclaimer string with a single OK button that closes the dialog.
     */
    public void showDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TopStartMenu.this);
        builder.setTitle("Disclaimer");
        builder.setMessage(TopStartMenu.this.getString(R.string.disclaimer));
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Bundle params = new Bundle();
                params.putString("achievement_id", "DISCLAIMER_OK");
            }
        });
        builder.create().show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The four link items map in order to LinkRedirect entries 0 to 3, so that array needs at
        // least four entries; share uses the share text for the stored language. Every item,
        // matched or not, closes the drawer and returns true so that it shows as selected.
        int id = item.getItemId();
        String[] redirectArray = TopStartMenu.this.getResources().getStringArray(R.array.LinkRedirect);
        if (id == R.id.nav_camera) {
            AppHelper.getInstance().logMessage("OPEN URL" + redirectArray[0] + "PAGE");
            AppHelper.getInstance().openUrl(this, redirectArray[0]);
        } else if (id == R.id.nav_gallery) {
            AppHelper.getInstance().logMessage("OPEN URL" + redirectArray[1] + "PAGE");
            AppHelper.getInstance().openUrl(this, redirectArray[1]);
        } else if (id == R.id.nav_slideshow) {
            AppHelper.getInstance().logMessage("OPEN URL" + redirectArray[2] + "PAGE");
            AppHelper.getInstance().openUrl(this, redirectArray[2]);
        } else if (id == R.id.nav_manage) {
            AppHelper.getInstance().logMessage("OPEN URL" + redirectArray[3] + "PAGE");
            AppHelper.getInstance().openUrl(this, redirectArray[3]);
        } else if (id == R.id.nav_share) {
            AppHelper.getInstance().logMessage("SHARE NAVIGATION DRAWER START PAGE");
            AppHelper.getInstance().shareApp(this, getString(shareTextIds[LocalPrefs.getInt("LANG_ID", this)]));
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
        Log.i("onBackPressed String ", " Topstart Menu");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_start_menu);

        languageId = LocalPrefs.getInt("LANG_ID", this);
        shareMessages = getResources().getStringArray(R.array.shareLog);
        // Puts this language's shareLog entry on the AppHelper instance as shareLogText; the same
        // entry also feeds the email and share buttons below.
        AppHelper.getInstance().shareLogText = shareMessages[languageId];
        menuTitles = getResources().getStringArray(this.menuArrayIds[languageId]);
        Bundle bundle = getIntent().getExtras();
        // Without extras, isDirect stays false and activityIndex stays 0, so no screen is launched
        // directly.
        if (bundle != null) {
            this.isDirect = bundle.getBoolean("ISDIRECT");
            this.activityIndex = bundle.getInt("ACTIVITYINDEX");
        }
        if (isDirect) {
            // startActivity does not end this activity, so setup continues below and pressing back
            // from the launched screen returns here.
            startActivity(new Intent(this, activityClasses[this.activityIndex]));
        }

        // Other screens read these keys for their titles, LoveCalculator reading LOVE_CALCULATOR;
        // menuTitles must hold at least four entries for index 3.
        LocalPrefs.putString("LOVE_CALCULATOR", this.menuTitles[1], this);
        LocalPrefs.putString("FRIEND_CALCULATOR", this.menuTitles[3], this);
        LocalPrefs.putString("EDITOR", this.menuTitles[2], this);
        getString(R.string.app_name);
        getString(R.string.AppLink);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Home");
        setSupportActionBar(toolbar);

        FloatingActionButton emailButton = findViewById(R.id.share_whats_app);
        FloatingActionButton share = findViewById(R.id.share);

        FloatingActionButton rateButton = findViewById(R.id.fb_page);
        // Despite its layout id, this button sends the share text by email.
        emailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AppHelper.getInstance().logMessage("SHARE APP LINK VIA EMAIL");
                AppHelper.getInstance().shareByEmail(TopStartMenu.this, "Awesome App", shareMessages[languageId]);
            }
        });

        // Despite its layout id, this button opens the rate popup, not a page.
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppHelper.getInstance().logMessage("Rate Us Clicked Primary");
                TopStartMenu.this.showRatePopup();
            }
        });

        // Passes the same share text to AppHelper.shareApp instead of shareByEmail.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                AppHelper.getInstance().logMessage("SHARE APP LINK VIA CHOOSE SHARE OPTION");
                AppHelper.getInstance().shareApp(TopStartMenu.this, shareMessages[languageId]);
            }
        });
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer; calling syncState after
        // registering it makes the icon match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // The scrim is the shade drawn over the content while the drawer is open, here in the
        // primary_text color.
        drawer.setScrimColor(getResources().getColor(R.color.primary_text));
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        this.mainGrid = findViewById(R.id.MainHeadGrid2);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_start_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item shows the disclaimer rather than a settings screen; like_fb_page opens
        // the page link, and other items go to the superclass.
        if (id == R.id.action_settings) {
            AppHelper.getInstance().logMessage("Disclaimer Clicked");
            showDisclaimer();
            return true;
        } else if (id == R.id.like_fb_page) {
            AppHelper.getInstance().logMessage("OPEN URL FACEBOOK PAGE");
            AppHelper.getInstance().openUrl(this, getString(R.string.facebook_page_link));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
