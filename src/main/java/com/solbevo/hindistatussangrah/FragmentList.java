/*
 * Runs the app's main screen: a toolbar, a side drawer and a bottom navigation bar whose four tabs
 * either swap a fragment into the content container or, for the last tab, start a separate editor
 * activity. onCreate loads the tab titles for a language index read from resources, starts ads,
 * reads any push-notification extras and then calls setupViews, which wires the listeners and
 * picks the starting tab. Every tab change goes through navigationListener into showScreen.
 * onBackPressed reads the selectedTab field that the listener records, and either returns to the
 * home tab or offers to exit.
 */
package com.solbevo.hindistatussangrah;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solbevo.hindistatussangrah.Fragments.StatusFragment;
import com.solbevo.hindistatussangrah.feedback.ActivityHelper;
import com.solbevo.hindistatussangrah.feedback.FeedbackDialog;
import com.solbevo.hindistatussangrah.model.StatusInfo;
import com.solbevo.hindistatussangrah.old.LoveCalculator;
import com.solbevo.hindistatussangrah.lists.HeadMenuFragment;
import com.solbevo.hindistatussangrah.lists.JokeListFragment;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;

public class FragmentList extends AppCompatActivity implements HeadMenuFragment.OnFragmentInteractionListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Picks which title array in menuArrayIds is used. onCreate sets it from R.string.app_lang
     * before loading titles. setupViews later resets it to 2, but the titles are already loaded by
     * then, so they keep the onCreate choice.
     */
    public int languageIndex = 2;
    /**
     * Tab index from 0 to 3, written by navigationListener and by a direct open. onBackPressed
     * treats any value other than 0 as being away from home.
     */
    int selectedTab = 0;
    /**
     * Bottom-menu position read from the ACTIVITYINDEX extra. It is used only when the ISDIRECT
     * extra is true.
     */
    int activityIndex;
    InterstitialAd interstitialAd;
    boolean isDirectOpen;
    Toolbar toolbar;
    public SpinKitView spinKitView;

    SharedPreferences prefs;
    NavigationView navigationView;
    String[] titles;

    ArrayList<StatusInfo> iconList = new ArrayList<>();

    private ImageButton[] tabIcons = new ImageButton[3];

    BottomNavigationView bottomNavigation;

    JokeListFragment dashboardFragment;
    HeadMenuFragment homeFragment;
    Boolean isDataStored = false;
    /**
     * One title array per language, indexed by languageIndex. An app_lang value outside 0 to 2
     * throws ArrayIndexOutOfBoundsException in onCreate.
     */
    private int[] menuArrayIds = new int[]{R.array.listMenu0, R.array.listMenu1, R.array.listMenu2};
    /**
     * Indexed by tab number. Within this class only index 3 is read, by showScreen, to start the
     * editor screen for the last tab.
     */
    Class[] activityClasses = {Home_List_Activity.class, LoveCalculator.class, RelationShipAnalyser.class, Design_Editor_Activity.class};
    ArrayList<StatusInfo> editorIcons = new ArrayList<>();
    /**
     * Set to 1 when the launching intent carries the pushOn extra with that value, and 0
     * otherwise. pushTab then names the bottom tab from 0 to 3, and pushSubTab is handed to the
     * home fragment.
     */
    int fromPush;
    public int pushTab, pushSubTab;


    /**
     * Shows a dialog with the disclaimer string and a single OK button. It is opened from the
     * options menu's settings item.
     */
    public void showDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Disclaimer");
        builder.setMessage(getString(R.string.disclaimer));
        builder.setNegativeButton(
                "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ACHIEVEMENT_ID, "DISCLAIMER_OK");
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Shows the shared interstitial through AppHelper, then starts the launcher with a MAIN intent
     * in the HOME category. This puts the app in the background without finishing this activity.
     */
    public void goToHomeScreen() {
        AppHelper.getInstance().showInterstitial(this);
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startActivity(startMain);

    }


    ArrayList<StatusInfo> audioIcons = new ArrayList<>();
    ArrayList<StatusInfo> videoIcons = new ArrayList<>();
    ArrayList<StatusInfo> imageIcons = new ArrayList<>();
    ArrayList<StatusInfo> songIcons = new ArrayList<>();
    ArrayList<StatusInfo> movieIcons = new ArrayList<>();


    public String logTag = "LoadIcons";


    /**
     * Needs toolbar, spinKitView and titles, so onCreate must set them first. Selecting
     * navigation_home fires navigationListener, so the home fragment is shown first. A direct open
     * or a push tab selected below then replaces it.
     */
    public void setupViews() {
        languageIndex = 2;

        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle links the drawer to the toolbar's navigation icon. syncState just below makes
        // that icon match whether the drawer is open.
        drawer.setDrawerListener(toggle);

        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        bottomNavigation.setSelectedItemId(R.id.navigation_home);

        // The loading spinner starts hidden.
        spinKitView.setVisibility(View.INVISIBLE);

        String mAdUnitId = getString(R.string.banner_ad_unit_id);


        // When no extras are present, isDirectOpen stays false and no direct tab is opened.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isDirectOpen = extras.getBoolean("ISDIRECT");
            activityIndex = extras.getInt("ACTIVITYINDEX");
        }
        if (isDirectOpen) {
            // activityIndex is a menu position, so it must be below the bottom menu's item count
            // or getItem throws. Back reads selectedTab, as after a tap on that tab.
            selectedTab = activityIndex;
            showScreen(activityIndex, bottomNavigation.getMenu().getItem(activityIndex));
            Log.d("isIndex", activityIndex + "");
        }

        // Opened from a push notification: select the requested tab
        if (fromPush == 1) {

            // Maps pushTab 0, 1, 2 and 3 to the home, dashboard, status and love items.
            // performClick goes through navigationListener, just as a tap would. Any other value
            // leaves the home tab showing.
            switch (pushTab) {
                case 3:
                    bottomNavigation.findViewById(R.id.navigation_love).performClick();
                    break;
                case 2:
                    bottomNavigation.findViewById(R.id.navigation_whats_app_status).performClick();
                    break;
                case 1:
                    bottomNavigation.findViewById(R.id.navigation_dashboard).performClick();
                    break;
                case 0:
                    bottomNavigation.findViewById(R.id.navigation_home).performClick();
                    break;
            }
            // The push is used up: home tabs made later get no push and open no category.
            fromPush = 0;
        }


    }


    /**
     * Maps each of the four menu ids to tab 0 to 3 and stores selectedTab before calling
     * showScreen. Returning true marks the item as selected, and an unknown id returns false, so
     * the highlight does not move. Tab 3 starts an activity but still sets selectedTab to 3, so a
     * later back press sends the user to home.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                selectedTab = 0;
                showScreen(0, item);
                return true;
            case R.id.navigation_dashboard:
                selectedTab = 1;
                showScreen(1, item);
                return true;
            case R.id.navigation_whats_app_status:
                selectedTab = 2;
                showScreen(2, item);
                return true;
            case R.id.navigation_love:
                selectedTab = 3;
                showScreen(3, item);
                return true;
        }
        return false;
    };

    /**
     * Logs an analytics event named by titles[i], so i must be between 0 and 3. Titles also need
     * at least four entries, because tab 2 shows titles[3]. Each call builds a fresh fragment and
     * does not reuse the earlier one.
     */
    public void showScreen(int i, MenuItem item) {
        AppHelper.getInstance().logMessage("Menu :" + titles[i]);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.selectEvent, titles[i]);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
        AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.menuKey, bundle);

        switch (i) {
            case 0:
                toolbar.setTitle(titles[0]);
                item.setTitle(titles[0]);
                // The new home fragment gets editorIcons and the current push fields, which tell
                // it whether to open a pushed menu and submenu.
                homeFragment = new HeadMenuFragment(editorIcons);
                homeFragment.fromPush = fromPush;
                homeFragment.pushSubmenu = pushSubTab;
                homeFragment.pushMenu = pushTab;

                replaceFragment(homeFragment);
                break;
            case 1:
                replaceFragment(dashboardFragment = new JokeListFragment(FragmentList.this));
                toolbar.setTitle(titles[1]);
                item.setTitle(titles[1]);
                break;
            case 2:
                replaceFragment(new StatusFragment());
                toolbar.setTitle(titles[3]);
                item.setTitle(titles[3]);
                break;
            case 3:
                // Tab 3 changes neither the toolbar title nor the content container. It passes
                // editorIcons to the editor activity as an intent extra.
                Intent intent = new Intent(this, activityClasses[3]);
                intent.putExtra("editor_icon_list", editorIcons);
                startActivity(intent);
                break;
        }
    }

    /**
     * Always logs a rate-us click. The feedback dialog appears only when
     * ActivityHelper.shouldShowFeedback(this, 7, 3) returns true. It is shown through the platform
     * fragment manager, not the support one.
     */
    public void sendFeedback() {
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.choiceKey, AppConstants.rateUs);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
        AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);
        if (ActivityHelper.shouldShowFeedback(this, 7, 3)) {
            final FeedbackDialog.FeedbackDialogBuilder feedbackBuilder = new FeedbackDialog.FeedbackDialogBuilder(getPackageName(), getString(R.string.app_name));

            feedbackBuilder.setEmail("support@mail.example");

            feedbackBuilder.build().show(getFragmentManager(), "plain-dialog");
        }

    }


    /**
     * Returns true only when an active network is connected or connecting and the Wi-Fi or mobile
     * network is too. An active network of any other type gives false.
     */
    public boolean isNetworkAvailable(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((mobile != null && mobile.isConnectedOrConnecting()) || (wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else return false;
        } else return false;
    }


    /**
     * Returns the builder without showing it, so the caller decides when to show it. The Ok button
     * calls this activity's finish(), which closes the main screen.
     */
    public AlertDialog.Builder buildNoInternetDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("No Internet Connection");
        builder.setMessage("You need to have Mobile Data or wifi to access this. Press ok to Exit");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                finish();

            }
        });

        return builder;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 112, and only when it is not already
     * granted.
     */
    public void requestStoragePermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
        }
    }


    /**
     * Handles side-drawer items. The first four open entries 0 to 3 of the LinkRedirect array, so
     * that array needs at least four entries, and the share item shares the tag line. For any
     * item, the drawer closes and true is returned.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        String links[] = getResources().getStringArray(R.array.LinkRedirect);
        Bundle bundle = new Bundle();
        if (id == R.id.nav_camera) {
            AppHelper.getInstance().logMessage("OPEN URL" + links[0] + "PAGE");
            AppHelper.getInstance().openUrl(this, links[0]);
        } else if (id == R.id.nav_gallery) {
            AppHelper.getInstance().logMessage("OPEN URL" + links[1] + "PAGE");
            AppHelper.getInstance().openUrl(this, links[1]);

        } else if (id == R.id.nav_slideshow) {
            AppHelper.getInstance().logMessage("OPEN URL" + links[2] + "PAGE");
            AppHelper.getInstance().openUrl(this, links[2]);

        } else if (id == R.id.nav_manage) {
            bundle.putString(AppConstants.selectEvent, AppConstants.playStoreGamePage);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);
            AppHelper.getInstance().logMessage("OPEN URL" + links[3] + "PAGE");
            AppHelper.getInstance().openUrl(this, links[3]);

        } else if (id == R.id.nav_share) {
            bundle.putString(AppConstants.selectEvent, AppConstants.shareApp);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.shareKey, bundle);
            AppHelper.getInstance().logMessage("SHARE NAVIGATION DRAWER START PAGE");
            AppHelper.getInstance().shareApp(this, getString(R.string.tag_line));
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Replaces whatever is in R.id.content with a fade-in transition. Each transaction is added to
     * the back stack with no name.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(R.id.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * On a tab other than home, it offers feedback and selects home, which fires
     * navigationListener and sets selectedTab back to 0. On home, it shows a dialog: Yes logs the
     * exit and goes to the launcher, No only logs, and Rate Us opens the rating URL.
     */
    @Override
    public void onBackPressed() {
        Log.i("Onbackpressed ", "FragmentList");


        // Declared final so the Yes and No handlers can capture it. Both write into this same
        // bundle.
        final Bundle bundle = new Bundle();
        if (selectedTab != 0) {
            sendFeedback();
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to Exit?");
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bundle.putString(AppConstants.clickEvent, AppConstants.exitAppEvent);
                            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
                            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);

                            AppHelper.getInstance().showInterstitial(FragmentList.this);
                            goToHomeScreen();
                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            bundle.putString(AppConstants.clickEvent, AppConstants.dontExitApp);
                            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
                            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);

                        }
                    });
            builder.setNeutralButton("Rate Us",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            AppHelper.getInstance().logMessage("Rate Us Clicked");
                            AppHelper.getInstance().openUrl(FragmentList.this, getString(R.string.rate_us));

                        }
                    });

            builder.create().show();
            // Leave the app once the interstitial is closed or fails to load
            AppHelper.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    goToHomeScreen();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    goToHomeScreen();
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdClicked() {
                }
            });

        }
    }

    /**
     * The order matters: the spinner, titles and toolbar are set before setupViews reads them. The
     * push fields are also read before setupViews, so it can route to the pushed tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_list_bottom_navigation);
        ActivityHelper.onLaunch(this);

        spinKitView = findViewById(R.id.spin_kit);
        // Parses app_lang as an integer. A non-numeric value throws NumberFormatException here,
        // outside any try block.
        languageIndex = Integer.parseInt(getString(R.string.app_lang));
        titles = getResources().getStringArray(menuArrayIds[languageIndex]);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titles[0]);

        MobileAds.initialize(this, getString(R.string.ad_unit_id));
        // Starts loading the interstitial through AppHelper with the interstitialId unit, so it
        // can be shown later on exit.
        AppHelper.getInstance().loadInterstitial(interstitialAd, this, getString(R.string.interstitialId));

        String externalRootDir = getExternalFilesDir(null).getAbsolutePath();


        // Fetches the FCM token asynchronously. A failure is logged under logTag as a warning.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(logTag, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

            }
        });

        requestStoragePermission();
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // Without extras the bundle is null, so getInt throws NullPointerException; it is caught and
        // fromPush stays 0. A missing key also gives 0.
        Bundle extras = getIntent().getExtras();
        try {
            fromPush = extras.getInt(AppConstants.pushOn);
            // The tab and submenu are read only for a push launch. Otherwise both stay 0.
            if (fromPush == 1) {
                pushTab = extras.getInt(AppConstants.pushMenu);
                pushSubTab = extras.getInt(AppConstants.pushSubmenu);
            }
        } catch (Exception e) {
            Log.i("pushnotification", "Is Off");
        }
        // Any exception from reading sharedItems or from setupViews is caught and ignored. The
        // screen then stays only partly wired, with no error shown.
        try {

            editorIcons = CustomApplication.sharedItems;
            setupViews();
        } catch (Exception e) {

        }
        SharedPreferences.Editor editor = prefs.edit();
        boolean isLanguageSelected = prefs.getBoolean("isLanguageSelected", false);

        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = prefs.edit();
        // The no-internet dialog appears only when no data has been stored yet and
        // isNetworkAvailable returns false. Pressing Ok then finishes the activity.
        isDataStored = prefs.getBoolean("isDataStored", false);
        if (!isDataStored && !isNetworkAvailable(this)) {

            AlertDialog.Builder builder = buildNoInternetDialog(this);
            builder.show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.top_start_menu, menu);
        // Returning true makes the inflated top menu visible.
        return true;
    }

    /**
     * The settings item logs a click and shows the disclaimer, the Facebook item opens the page
     * link, and the share item shares the tag line. Each of these returns true, and other items
     * fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            AppHelper.getInstance().logMessage("Disclaimer Clicked");
            Bundle bundle = new Bundle();
            bundle.putString(AppConstants.clickEvent, AppConstants.disclaimer);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);
            showDisclaimer();
            return true;
        }

        Bundle bundle = new Bundle();

        if (id == R.id.like_fb_page) {
            bundle.putString(AppConstants.selectEvent, AppConstants.fbPage);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);
            AppHelper.getInstance().logMessage("OPEN URL FACEBOOK PAGE");
            AppHelper.getInstance().openUrl(this, getString(R.string.facebook_page_link));
            return true;
        } else if (id == R.id.share_app) {
            bundle.putString(AppConstants.selectEvent, AppConstants.shareApp);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, AppConstants.fragmentList);
            AppHelper.getInstance().logEvent(getApplicationContext(), AppConstants.clickEvent, bundle);
            AppHelper.getInstance().logMessage("SHARE APP ON HOME PAGE");
            AppHelper.getInstance().shareApp(this, getString(R.string.tag_line));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }


}
