/*
 * Runs a love calculator screen. onCreate loads labels in the language chosen by the stored
 * LANG_ID and splits "LOVES" into letters, and the OK button calls calculate. calculate counts
 * those letters in both uppercased names, reduces the five totals by adding neighbours until two
 * numbers remain, and joins them into a percentage string. A worker thread then moves the progress
 * bar to 100 over about two seconds by posting updates to uiHandler. The update that sees 100
 * calls showAdThenOpenResult once, which opens CalculatorPopUp with both names and the percentage,
 * after an interstitial closes if one is loaded.
 */
package com.solbevo.hindistatussangrah.old;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solbevo.hindistatussangrah.LocalPrefs;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.util.AppHelper;

public class LoveCalculator extends AppCompatActivity {
    char firstNameChars[], secondNameChars[], loveChars[];
    /**
     * The letters counted in each name; calculate reduces exactly five totals, so its reduction
     * steps assume this word stays five letters long.
     */
    String loveWord = "LOVES";
    EditText firstNameInput, secondNameInput;
    Button okButton;
    InterstitialAd interstitialAd;
    String firstName, secondName;
    String messages[];
    TextView yourNameView, girlFriendNameView;
    /**
     * calculate replaces this and secondMatchCounts with fresh zeroed arrays before counting, so
     * these initial values only stand until the first calculation.
     */
    int firstMatchCounts[] = {0, 0, 0, 0, 0};

    int secondMatchCounts[] = {0, 0, 0, 0, 0};
    int totalCounts[];
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Written by the worker thread in calculate and read by the runnables it posts to uiHandler,
     * so a posted update shows the value the field holds when it runs, not when it was posted.
     */
    private int progress = 0;
    private Handler uiHandler = new Handler();
    /**
     * Two digit strings joined, such as "99", sent to CalculatorPopUp as the Percentage extra.
     */
    String percentage = "";
    ScrollView loginForm;
    RelativeLayout progressBarLayout;
    /**
     * Set to 1 by the first posted update that reads 100, so later updates that also read 100 do
     * not open the result again.
     */
    int adShown = 0;
    /**
     * Indexed by the stored LANG_ID, so that value must be 0, 1 or 2; the chosen array must hold
     * at least seven strings, because indexes 0, 1, 5 and 6 are read.
     */
    int[] languageArrayIds = new int[]{R.array.calculator0, R.array.calculator1, R.array.calculator2};

    /**
     * Adds one to count on each pass while i is positive, dividing i by 10 each time, and returns
     * the count from this loop, so countDigits(15, 0) gives 2; for zero or a negative i, count
     * comes back unchanged.
     */
    public static int countDigits(int i, int count) {
        while (i > 0) {
            count++;
            i /= 10;
            countDigits(i, count);
        }
        return count;
    }

    /**
     * Shows head in a dialog titled "alert" whose OK button only closes it; calculate uses it for
     * the empty-name message.
     */
    public void showAlert(String head) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoveCalculator.this);
        builder.setTitle("alert");
        builder.setMessage(head);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    void calculate() {

        AppHelper.init(this);
        // Uppercasing lets lowercase letters match the uppercase letters of loveWord, because the
        // comparison below is case sensitive.
        this.firstName = this.firstNameInput.getText().toString().toUpperCase();
        this.secondName = this.secondNameInput.getText().toString().toUpperCase();
        // If either name is empty, messages[6] is shown and the method stops before the form is
        // hidden or any counting starts.
        if (this.firstName.equalsIgnoreCase("") || this.secondName.equalsIgnoreCase("")) {
            showAlert(messages[6]);
            return;
        }
        loginForm.setVisibility(View.INVISIBLE);
        progressBarLayout.setVisibility(View.VISIBLE);
        AppHelper.getInstance().logMessage("CALCULATE CLICKED PROCCEDLOVE_CALCULATOR");
        // Every calculation counts the letters from zero.
        firstMatchCounts = new int[loveChars.length];
        secondMatchCounts = new int[loveChars.length];
        // Sized from the field lengths, which match the text read above; the counting loops fill
        // each slot.
        this.firstNameChars = new char[firstNameInput.length()];
        this.secondNameChars = new char[secondNameInput.length()];
        // count how often each letter of the love word occurs in each name
        for (int j = 0; j < loveChars.length; j++) {
            for (int i = 0; i < firstNameChars.length; i++) {
                this.firstNameChars[i] = this.firstName.charAt(i);
                if (loveChars[j] == firstNameChars[i]) {
                    firstMatchCounts[j]++;
                }
            }
        }
        for (int j = 0; j < loveChars.length; j++) {
            for (int i = 0; i < secondNameChars.length; i++) {
                this.secondNameChars[i] = this.secondName.charAt(i);
                if (loveChars[j] == secondNameChars[i]) {
                    secondMatchCounts[j]++;
                }
            }
        }
        // Worked example with ROSE and LEO: the counts for L, O, V, E, S are {0,1,0,1,1} and
        // {1,1,0,1,0}, so the totals are {1,2,0,2,1}.
        totalCounts = new int[5];
        for (int i = 0; i < secondMatchCounts.length; i++) {
            totalCounts[i] = firstMatchCounts[i] + secondMatchCounts[i];
            Log.d("totalarraycount[+" + i + "]", "" + totalCounts[i]);
        }
        // add neighbouring counts until two numbers remain
        int result[] = new int[4];
        // Continuing the example, {1,2,0,2,1} becomes {3,2,2,3}, then {5,4,5}, then {9,9}.
        for (int i = 0; i < 4; i++) {
            result[i] = totalCounts[i] + totalCounts[i + 1];
            Log.d("result[" + i + "]", "" + result[i]);
        }
        int subresult[] = new int[3];
        for (int i = 0; i < 3; i++) {
            subresult[i] = result[i] + result[i + 1];
            Log.d("subresult[" + i + "]", "" + subresult[i]);
        }
        int mainsubresult[] = new int[2];
        for (int i = 0; i < 2; i++) {
            mainsubresult[i] = subresult[i] + subresult[i + 1];
            Log.d("mainsubresult[" + i + "]", "" + mainsubresult[i]);
        }
        // A first sum of two or more digits keeps only its own leading digit; {10,5} gives "15".
        if (countDigits(mainsubresult[0], 0) >= 2) {
            mainsubresult[0] = Integer.parseInt(Integer.toString(mainsubresult[0]).substring(0, 1));
        }
        String result1, result2, result3;
        int firstdigit = 0, lastdigit = 0;
        // A second sum of two or more digits keeps only its leading digit, and the first sum plus
        // that digit goes in front; {4,12} gives "5" then "1", so "51".
        if (countDigits(mainsubresult[1], 0) >= 2) {
            firstdigit = Integer.parseInt(Integer.toString(mainsubresult[1]).substring(0, 1));
            lastdigit = Integer.parseInt(Integer.toString(mainsubresult[1]).substring(0, 2));
            result2 = "" + firstdigit;
            result3 = "" + (mainsubresult[0] + firstdigit);
            this.percentage = result3 + result2;
        } else {
            // Both sums have one digit here, so they are simply joined and {9,9} gives "99".
            result1 = "" + mainsubresult[0];
            result2 = "" + mainsubresult[1];
            this.percentage = result1 + result2;
        }

        // Reset so each calculation animates from 0 to 100.
        this.progress = 0;
        // Cleared here, not in openResultActivity: with no ad, that runs before adShown = 1.
        adShown = 0;
        new Thread(new Runnable() {
            public void run() {
                // One step every 20 ms, so 100 is reached after about two seconds; view changes go
                // through uiHandler, created with the activity on the main thread, because views
                // may only be touched there.
                while (LoveCalculator.this.progress < 100) {
                    LoveCalculator.this.progress++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LoveCalculator.this.uiHandler.post(new Runnable() {
                        public void run() {
                            LoveCalculator.this.progressBar.setProgress(LoveCalculator.this.progress);
                            LoveCalculator.this.progressText.setText("" + LoveCalculator.this.progress);
                            if (LoveCalculator.this.progress == 100) {
                                LoveCalculator.this.progressText.setText("Operation completed.");

                                if (adShown == 0) {
                                    showAdThenOpenResult();
                                    adShown = 1;
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    void openResultActivity() {
        firstNameInput = findViewById(R.id.name1);
        secondNameInput = findViewById(R.id.name2);
        // The form comes back for the next calculation when the user returns from the result.
        loginForm.setVisibility(View.VISIBLE);
        progressBarLayout.setVisibility(View.INVISIBLE);
        // CalculatorPopUp receives the uppercased names and the percentage string under these
        // three extra keys.
        Intent intent = new Intent(LoveCalculator.this, CalculatorPopUp.class);
        intent.putExtra("first_name", firstName);
        intent.putExtra("second_name", secondName);
        intent.putExtra("Percentage", percentage);
        startActivity(intent);
    }

    public void showAdThenOpenResult() {
        // With an interstitial ready, the result opens only from the callback registered on
        // interstitialAd, not directly; otherwise it opens at once.
        if (AppHelper.getInstance().isInterstitialLoaded(this)) {
            AppHelper.getInstance().showInterstitial(this);
            AppHelper.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openResultActivity();
                }
            });
        } else {
            openResultActivity();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this runs first, together
        // with the fullscreen flags.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_love_calculator);
        // Starts loading an interstitial with the interstitialId string, which
        // showAdThenOpenResult later checks for.
        AppHelper.getInstance().loadInterstitial(this.interstitialAd, this, getString(R.string.interstitialId));
        int languageid = LocalPrefs.getInt("LANG_ID", this);
        this.messages = getResources().getStringArray(this.languageArrayIds[languageid]);
        this.yourNameView = findViewById(R.id.your_Name_String);
        this.girlFriendNameView = findViewById(R.id.girl_friends_name);
        this.yourNameView.setText(this.messages[0]);
        this.girlFriendNameView.setText(this.messages[1]);
        this.progressBarLayout = findViewById(R.id.progressBarlayout);
        this.progressBarLayout.setVisibility(View.INVISIBLE);
        this.loginForm = findViewById(R.id.login_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is the menu label that TopStartMenu stores under LOVE_CALCULATOR in the chosen
        // language.
        toolbar.setTitle(LocalPrefs.getString("LOVE_CALCULATOR", this));
        setSupportActionBar(toolbar);

        this.progressText = findViewById(R.id.tv);
        this.progressBar = findViewById(R.id.pb);
        this.firstNameInput = findViewById(R.id.name1);
        this.secondNameInput = findViewById(R.id.name2);
        this.okButton = findViewById(R.id.OkButton);
        this.okButton.setText(this.messages[5]);

        // Done once here because calculate sizes its count arrays from loveChars on every tap.
        this.loveChars = new char[this.loveWord.length()];
        for (int i = 0; i < loveChars.length; i++) {
            loveChars[i] = loveWord.charAt(i);
        }

        this.okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoveCalculator.this.calculate();
            }
        });
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.love_calculator_bar_menu, menu);
        return true;
    }

    /**
     * The whatsapp item shares the AppLink string, like_fb_page opens the page link, and any other
     * item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.whatsapp:
                AppHelper.getInstance().logMessage("POST FB PAGE APP LINK");
                AppHelper.getInstance().shareToWhatsApp(this, getString(R.string.AppLink));
                return true;
            case R.id.like_fb_page:
                AppHelper.getInstance().logMessage("OPEN URL FACEBOOK PAGE");
                AppHelper.getInstance().openUrl(this, getString(R.string.facebook_page_link));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
