/*
 * Computes a friendship result from two names. For each letter of "FRIEN", it counts how often
 * that letter appears in each uppercased name, then adds the two counts. The five totals are
 * folded by adding neighbours until two numbers remain, and those two are turned into a two-digit
 * string sent as the percentage. calculate() reads the inputs, builds that string, then runs a
 * background counter that posts progress to the UI thread through handler. At 100 it calls
 * showResultWithAd, which opens FriendshipResult either at once or when an interstitial closes,
 * passing a random score from AppHelper.randomInt(80, 99) as the understanding level.
 */
package com.solbevo.hindistatussangrah;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevo.hindistatussangrah.old.FriendshipResult;
import com.solbevo.hindistatussangrah.old.LoveCalculator;
import com.solbevo.hindistatussangrah.old.TopStartMenu;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class RelationShipAnalyser extends AppCompatActivity {

    /**
     * The position of each letter here is its index into firstCounts, secondCounts and totals, so
     * these five letters fix the five totals that the fold in calculate() expects.
     */
    String keyword = "FRIEN";

    /**
     * Sized to the keyword; calculate() replaces this array with a fresh one of
     * keywordChars.length on every non-empty run, so counts never carry over.
     */
    int[] firstCounts = new int[]{0, 0, 0, 0, 0};
    int[] totals;

    char[] keywordChars;
    char[] firstChars;
    char[] secondChars;

    int[] secondCounts = new int[]{0, 0, 0, 0, 0};

    EditText firstNameInput;
    EditText secondNameInput;
    String firstName;
    String secondName;

    private Spinner firstSpinner;
    private Spinner secondSpinner;

    List<String> numberItems;
    List<String> genderItems;

    Button calculateButton;

    InterstitialAd interstitialAd;

    TextView yourNameLabel;
    TextView friendNameLabel;
    TextView firstNumberLabel;
    TextView secondNumberLabel;

    /**
     * Entries 0, 2, 3, 4, 5 and 6 are read, so the chosen string array needs at least seven items.
     */
    String[] labels;
    private int progress = 0;
    private Handler handler = new Handler();
    ProgressBar progressBar;
    TextView progressText;


    /**
     * Holds the two-digit string built in calculate(); openResult sends it as the Percentage
     * extra.
     */
    String percentage = "";
    /**
     * Stays 0 until the first progress callback that sees 100 opens the result; later callbacks
     * that also see 100 then skip the block.
     */
    int resultShown = 0;
    /**
     * Holds the possibly shortened first folded number; randomScore ignores it, so it has no
     * effect on score.
     */
    int baseScore = 0;
    int score = 0;

    /**
     * Indexed by the stored LANG_ID, which must be 0, 1 or 2 or the lookup throws
     * ArrayIndexOutOfBoundsException; titleIds is indexed the same way.
     */
    int[] layoutIds = new int[]{
            R.array.calculator0,
            R.array.calculator1,
            R.array.calculator2
    };

    int[] titleIds = new int[]{
            R.string.share_card_facebook_qouts,
            R.string.share_card_facebook_qoutshindi,
            R.string.share_card_facebook_qouts,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation_ship_analyser);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title comes from the FRIEND_CALCULATOR preference and is set before
        // setSupportActionBar takes over the toolbar.
        String headerTitle = LocalPrefs.getString("FRIEND_CALCULATOR", this);

        AppHelper.getInstance().loadInterstitial(interstitialAd, this, getString(R.string.interstitialId));
        toolbar.setTitle(headerTitle);
        setSupportActionBar(toolbar);

        // The language id picks one of the three calculator string arrays, which supplies the
        // field captions, the button text and the empty-name message.
        labels = getResources().getStringArray(layoutIds[LocalPrefs.getInt("LANG_ID", this)]);

        yourNameLabel = findViewById(R.id.your_Name_String);
        friendNameLabel = findViewById(R.id.friend_Name_String);
        firstNumberLabel = findViewById(R.id.select_FNumber_String);
        secondNumberLabel = findViewById(R.id.select_SNumber_String);

        yourNameLabel.setText(labels[0]);
        friendNameLabel.setText(labels[2]);
        firstNumberLabel.setText(labels[3]);
        secondNumberLabel.setText(labels[4]);

        progressText = findViewById(R.id.tv);
        progressBar = findViewById(R.id.pb);
        calculateButton = findViewById(R.id.calculate);
        calculateButton.setText(labels[5]);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppHelper.getInstance();
                AppHelper.init(RelationShipAnalyser.this);
                AppHelper.getInstance().logMessage("FRIENDS CALCULATE BUTTON  CLICKED ");
                calculate();
            }
        });

        FloatingActionButton fab = findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.getInstance().logMessage("SEND EMAIL FOR SHARE APP");
                // The title string in the shared text follows the same LANG_ID index as the
                // labels.
                AppHelper.getInstance().shareByEmail(RelationShipAnalyser.this, "I found This Cool App", getString(titleIds[LocalPrefs.getInt("LANG_ID", RelationShipAnalyser.this)]));
            }
        });
        // The same variable is reused for the second button; the first button keeps the listener
        // already attached to it.
        fab = findViewById(R.id.fabShareApp);

        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppHelper.getInstance().logMessage("SHARE ALL CHOOSER");
                AppHelper.getInstance().shareApp(RelationShipAnalyser.this, "I found This Cool App" + getString(titleIds[LocalPrefs.getInt("LANG_ID", RelationShipAnalyser.this)]));
            }
        });

        // Both spinners share one adapter over the strings "1" to "10"; calculate() parses the
        // selected item back with Integer.parseInt.
        numberItems = new ArrayList<String>();
        genderItems = new ArrayList<String>();

        for (int i = 1; i <= 10; i++) {
            numberItems.add("" + i);
        }

        genderItems.add("Male");
        genderItems.add("Female");

        firstSpinner = findViewById(R.id.spinner_select_lucky_num_first);
        secondSpinner = findViewById(R.id.spinner_select_lucky_num_second);
        ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, numberItems);
        numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        firstSpinner.setAdapter(numberAdapter);
        secondSpinner.setAdapter(numberAdapter);

        firstNameInput = findViewById(R.id.name1);
        secondNameInput = findViewById(R.id.name2);

        // The keyword is split into characters once here, so calculate() can compare each name
        // character against each keyword letter.
        keywordChars = new char[keyword.length()];

        for (int i = 0; i < keywordChars.length; i++) {

            keywordChars[i] = keyword.charAt(i);
            Log.e("character array", keywordChars[i] + " ");

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.love_calculator_bar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // This general share runs for every selected menu item, before the id checks below.
        AppHelper.getInstance().logMessage("SHARE TO ALL TEXT LOVE  RELATION SHIP  ACTIVITY ");
        AppHelper.getInstance().shareApp(this, AppHelper.getInstance().shareMessage);

        if (id == R.id.whatsapp) {
            AppHelper.getInstance().logMessage("POST FB PAGE APP LINK");
            AppHelper.getInstance().shareToWhatsApp(this, AppHelper.getInstance().shareMessage);
            return true;
        } else if (id == R.id.like_fb_page) {
            AppHelper.getInstance().logMessage("OPEN URL FACEBOOK PAGE");
            AppHelper.getInstance().openUrl(this, getString(R.string.facebook_page_link));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The names go out as typed rather than uppercased; understanding is the random score string
     * passed in by showResultWithAd.
     */
    private void openResult(String understanding) {

        firstNameInput = findViewById(R.id.name1);
        secondNameInput = findViewById(R.id.name2);
        Intent intent = new Intent(this, FriendshipResult.class);
        intent.putExtra("first_name", firstNameInput.getText().toString());
        intent.putExtra("second_name", secondNameInput.getText().toString());
        intent.putExtra("Percentage", percentage);
        intent.putExtra("UNDERSTANDING_LEVEL", understanding);
        startActivity(intent);
    }

    //Alert displayed to the user
    public void showAlert(String s) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("alert");
        alertDialog.setMessage(s);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //on clicking OK
                Bundle params = new Bundle();
                params.putString("achievement_id", "DISCLAIMER_OK");
            }
        });

        //shows the alert to the user
        alertDialog.create().show();
    }

    /**
     * Shows labels[6] if either name is empty; otherwise it fills percentage, baseScore and score,
     * then starts the progress thread. Example: FRED and NINA give counts {1,1,0,1,0} and
     * {0,0,1,0,2}, totals {1,1,1,1,2}, then {2,2,2,3}, {4,4,5} and {8,9}, so percentage is "89"
     * and baseScore is 8.
     */
    public void calculate() {
        firstName = firstNameInput.getText().toString().toUpperCase();
        secondName = secondNameInput.getText().toString().toUpperCase();
        int firstNumber = Integer.parseInt(String.valueOf(firstSpinner.getSelectedItem()));
        int secondNumber = Integer.parseInt(String.valueOf(secondSpinner.getSelectedItem()));

        // Emptiness is tested on the text as entered, so a name made only of spaces counts as
        // non-empty and goes through.
        if (firstName.equalsIgnoreCase("") || secondName.equalsIgnoreCase("")) {
            showAlert(labels[6]);
        } else {
            // Every calculation counts the letters from zero.
            firstCounts = new int[keywordChars.length];
            secondCounts = new int[keywordChars.length];
            Log.e("FirstPerson", firstNameInput.getText().toString());
            Log.e("SecondPerson", secondNameInput.getText().toString());
            // The buffers take the EditText length; the loops below fill them from the uppercased
            // strings one character at a time.
            firstChars = new char[firstNameInput.length()];
            secondChars = new char[secondNameInput.length()];

            // Every occurrence is counted, so a repeated letter adds up, for example ANNE gives 2
            // for N.
            for (int i = 0; i < keywordChars.length; i++) {
                for (int j = 0; j < firstChars.length; j++) {
                    firstChars[j] = firstName.charAt(j);
                    if (keywordChars[i] == firstChars[j]) {
                        firstCounts[i]++;
                        Log.e("numarraycountF[" + i + "]", "" + firstCounts[i]);
                    }
                }
            }

            for (int i = 0; i < keywordChars.length; i++) {
                for (int j = 0; j < secondChars.length; j++) {
                    secondChars[j] = secondName.charAt(j);
                    if (keywordChars[i] == secondChars[j]) {
                        secondCounts[i]++;
                    }
                }
            }

            totals = new int[secondCounts.length];

            for (int i = 0; i < totals.length; i++) {
                totals[i] = firstCounts[i] + secondCounts[i];
                Log.d("totalarraycount[+" + i + "]", "" + totals[i]);
            }
            // Each fold adds neighbouring pairs, so each step is one shorter: 5 totals become 4,
            // then 3, then 2.
            int[] resultArray = new int[4];
            for (int i = 0; i < 4; i++) {

                resultArray[i] = totals[i] + totals[i + 1];
                Log.d("result[" + i + "]", "" + resultArray[i]);
            }

            int[] subResultArray = new int[3];

            for (int i = 0; i < 3; i++) {
                subResultArray[i] = resultArray[i] + resultArray[i + 1];
                Log.d("subresult[" + i + "]", "" + subResultArray[i]);
            }

            int[] mainSubResultArray = new int[2];
            for (int i = 0; i < 2; i++) {
                mainSubResultArray[i] = subResultArray[i] + subResultArray[i + 1];
                Log.d("mainsubresult[" + i + "]", "" + mainSubResultArray[i]);
            }

            String tempString = "";
            // If the first number has two or more digits, keep only its own first digit
            if (LoveCalculator.countDigits(mainSubResultArray[0], 0) >= 2) {
                // Continuing the example, {10,8} becomes {1,8}, and the else branch gives "18".
                tempString = Integer.toString(mainSubResultArray[0]).substring(0, 1);
                mainSubResultArray[0] = Integer.parseInt(tempString);
            }

            // If the second number has two or more digits, build the percentage from its first digit
            if (LoveCalculator.countDigits(mainSubResultArray[1], 0) >= 2) {

                //extract the first digit
                tempString = Integer.toString(mainSubResultArray[1]).substring(0, 1);

                int defactoUnitPlace = Integer.parseInt(tempString);

                //extract the first two digits
                tempString = Integer.toString(mainSubResultArray[1]).substring(0, 2);
                Integer.parseInt(tempString);

                // Only the first term is an addition; after that the parts are joined as text. For
                // {1,15}, the digit is 1, so the result is "2" followed by "1", giving "21".
                percentage = "" + (mainSubResultArray[0] + defactoUnitPlace) + defactoUnitPlace;
            }
            // Otherwise join both numbers
            else {

                // Joins the two numbers as text, so {8,9} gives "89".
                percentage = "" + mainSubResultArray[0] + mainSubResultArray[1];
                Log.d("Percentage", "" + mainSubResultArray[0]);
            }
            baseScore = mainSubResultArray[0];
            score = randomScore(baseScore);


            // Reset so that a repeated calculation counts from zero again.
            progress = 0;
            // Cleared here, not in openResult: with no ad, openResult runs before resultShown = 1.
            resultShown = 0;
            // One count at a time: a second press while this one runs would race on progress.
            calculateButton.setEnabled(false);
            // Advances progress by 1 every 20 ms, so reaching 100 takes about two seconds. Each
            // step posts a UI update through handler, which was created on the main thread
            // together with the activity.
            new Thread(new Runnable() {

                public void run() {
                    while (progress < 100) {
                        progress += 1;
                        try {

                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            public void run() {
                                // The posted task reads the shared field when it runs, not when it
                                // was posted, so several queued tasks can see 100. The resultShown
                                // check keeps the result and the button re-enable to a single
                                // time.
                                progressBar.setProgress(progress);
                                progressText.setText("" + progress);

                                if (progress == 100) {
                                    progressText.setText("Operation completed.");
                                    if (resultShown == 0) {
                                        showResultWithAd("" + score);
                                        resultShown = 1;
                                        calculateButton.setEnabled(true);
                                    }
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        firstNameInput = findViewById(R.id.name1);
        secondNameInput = findViewById(R.id.name2);

    }

    /**
     * Discards its argument and returns AppHelper.randomInt(80, 99), so the score does not depend
     * on the names.
     */
    public int randomScore(int i) {
        i = AppHelper.getInstance().randomInt(80, 99);
        return i;
    }

    /**
     * If an interstitial is loaded it is shown and openResult waits for onAdClosed; otherwise the
     * result opens at once.
     */
    void showResultWithAd(final String result) {

        if (AppHelper.getInstance().isInterstitialLoaded(this)) {
            //show Ad
            AppHelper.getInstance().showInterstitial(this);
            AppHelper.getInstance().interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    //ad is closed
                    openResult(result);
                }
            });
        } else {
            openResult(result);
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the menu screen is then started explicitly.
        super.onBackPressed();
        startActivity(new Intent(this, TopStartMenu.class));
    }

}
