/*
 * Robolectric tests for the love and friendship calculators, their result screens, the old start
 * menu, the tab screen and the instance-id service. Each test builds an activity, acts through its
 * views or menu, and checks the intents it starts and the texts it shows. The calculator cases
 * trace the letter-count percentage by hand. onlyStarted, unlike nextStarted, also fails when a
 * click starts a second screen.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.solbevo.hindistatussangrah.Fragments.WhatsAppFragmentSwitch;
import com.solbevo.hindistatussangrah.old.CalculatorPopUp;
import com.solbevo.hindistatussangrah.old.FriendshipResult;
import com.solbevo.hindistatussangrah.old.LoveCalculator;
import com.solbevo.hindistatussangrah.old.TopStartMenu;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The calculators, the old home, the tab switch and the declared service. */
public class CalculatorsTest extends AppTestBase {

    /**
     * Both calculators use the name1 and name2 field ids.
     */
    static void enterNames(Activity activity, String first, String second) {
        ((EditText) activity.findViewById(R.id.name1)).setText(first);
        ((EditText) activity.findViewById(R.id.name2)).setText(second);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose whole text equals text.
     */
    static boolean contains(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Reads the message of the most recent dialog, which must be an androidx AlertDialog.
     */
    static String alertMessage() {
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for the next started screen and checks that no second one follows it. */
    static Intent onlyStarted(Activity activity) throws InterruptedException {
        Intent started = nextStarted(activity);
        // The pause and the extra looper pass give a delayed second launch time to appear before
        // the null check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        return started;
    }

    @Test
    public void loveCalculatorShowsLovesPercentage() throws Exception {
        LoveCalculator love = Robolectric.buildActivity(LoveCalculator.class).setup().get();
        love.findViewById(R.id.OkButton).performClick();
        // Empty names are answered with an alert instead of a result.
        assertEquals("Please enter both names", alertMessage());

        // ROMEO and JULIET: L O V E S counted 1 2 0 2 0, summed pairwise down to 9 and 8
        enterNames(love, "Romeo", "Juliet");
        love.findViewById(R.id.OkButton).performClick();
        Intent result = nextStarted(love);
        assertEquals(CalculatorPopUp.class.getName(), result.getComponent().getClassName());
        // The progress bar has reached its full 100 by the time the result screen is started.
        assertEquals(100, ((android.widget.ProgressBar) love.findViewById(R.id.pb)).getProgress());
        CalculatorPopUp popUp = Robolectric.buildActivity(CalculatorPopUp.class, result).setup().get();
        // The counted rows go 1 2 0 2 0, then 3 2 2 2, then 5 4 4, then 9 8, and 9 and 8 read
        // together give 98.
        assertEquals("98%", text(popUp, R.id.result_percentage));
        // The love result shows the names upper-cased, unlike the friendship result below.
        assertEquals("ROMEO ❤ JULIET", text(popUp, R.id.result_names));

        // Back on the form, LOLA and LEO count from zero: 3 2 0 1 0 sums down to 10 and 5, and
        // the two-digit first sum keeps its own leading digit
        assertEquals(View.VISIBLE, love.findViewById(R.id.login_form).getVisibility());
        enterNames(love, "Lola", "Leo");
        love.findViewById(R.id.OkButton).performClick();
        // The rows go 3 2 0 1 0, then 5 2 1 1, then 7 3 2, then 10 5; the leading 1 of 10 followed
        // by the 5 gives 15.
        assertEquals("15", onlyStarted(love).getStringExtra("Percentage"));
    }

    @Test
    public void friendshipCalculatorShowsFrienPercentageAndShares() throws Exception {
        RelationShipAnalyser friends = Robolectric.buildActivity(RelationShipAnalyser.class).setup().get();
        friends.findViewById(R.id.calculate).performClick();
        assertEquals("Please enter both names", alertMessage());

        // AMIT and FRANK: F R I E N counted 1 1 1 0 1, summed pairwise down to 7 and 5
        enterNames(friends, "Amit", "Frank");
        friends.findViewById(R.id.calculate).performClick();
        Intent result = onlyStarted(friends);
        assertEquals(FriendshipResult.class.getName(), result.getComponent().getClassName());
        // The rows go 1 1 1 0 1, then 2 2 1 1, then 4 3 2, then 7 5, which gives 75.
        assertEquals("75", result.getStringExtra("Percentage"));
        int level = Integer.parseInt(result.getStringExtra("UNDERSTANDING_LEVEL"));
        // The understanding level is random, so only its range of 80 to 99 is checked.
        assertTrue(level >= 80 && level <= 99);
        FriendshipResult shown = Robolectric.buildActivity(FriendshipResult.class, result).setup().get();
        assertEquals("75%", text(shown, R.id.result_percentage));
        assertEquals("Amit & Frank", text(shown, R.id.result_names));
        assertEquals("Understanding: " + level + "%", text(shown, R.id.result_level));
        // A second calculation on the same screen counts from zero and opens its result again
        friends.findViewById(R.id.calculate).performClick();
        assertEquals("75", onlyStarted(friends).getStringExtra("Percentage"));
        // RORY and FRED: 1 3 0 1 0 sums down to 11 and 6; the first sum keeps its own leading digit
        enterNames(friends, "Rory", "Fred");
        friends.findViewById(R.id.calculate).performClick();
        // The rows go 1 3 0 1 0, then 4 3 1 1, then 7 4 2, then 11 6; the 1 of 11 followed by 6
        // gives 16.
        assertEquals("16", onlyStarted(friends).getStringExtra("Percentage"));

        friends.findViewById(R.id.fab).performClick();
        // The fab starts a chooser, and the mail intent it wraps sits in EXTRA_INTENT.
        Intent mail = shadowOf(friends).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        friends.findViewById(R.id.fabShareApp).performClick();
        Intent share = shadowOf(friends).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        friends.onBackPressed();
        // Pressing back on the friendship screen starts TopStartMenu.
        assertEquals(TopStartMenu.class.getName(), shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void topStartMenuOpensScreensLinksAndRating() {
        // With ISDIRECT set, TopStartMenu starts the screen for ACTIVITYINDEX at once; index 1 is
        // the love calculator, and its title is saved under LOVE_CALCULATOR.
        TopStartMenu direct = Robolectric.buildActivity(TopStartMenu.class,
                new Intent().putExtra("ISDIRECT", true).putExtra("ACTIVITYINDEX", 1)).setup().get();
        assertEquals(LoveCalculator.class.getName(), shadowOf(direct).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Love Calculator", LocalPrefs.getString("LOVE_CALCULATOR", direct));

        TopStartMenu menu = Robolectric.buildActivity(TopStartMenu.class).setup().get();
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // The nav_camera item opens the first LinkRedirect link as the data of the started intent.
        menu.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_camera));
        assertEquals(Uri.parse(menu.getResources().getStringArray(R.array.LinkRedirect)[0]), shadowOf(menu).getNextStartedActivity().getData());
        menu.findViewById(R.id.fb_page).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog that fb_page shows leads, on its positive button, to the rate_us link; idling
        // runs the work that this click queued.
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(menu.getString(R.string.rate_us)), shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void tabSwitchShowsAdapterPagesAndSnackbar() {
        WhatsAppFragmentSwitch tabsScreen = Robolectric.buildActivity(WhatsAppFragmentSwitch.class).setup().get();
        TabLayout tabs = tabsScreen.findViewById(R.id.tabs);
        ViewPager pager = tabsScreen.findViewById(R.id.view_pager);
        // There is one tab per adapter page.
        assertEquals(pager.getAdapter().getCount(), tabs.getTabCount());
        assertEquals("Friendship", tabs.getTabAt(1).getText().toString());
        tabsScreen.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // The fab shows a snackbar, which is found by its text anywhere in the window.
        assertTrue(contains(tabsScreen.getWindow().getDecorView(), "Replace with your own action"));
    }

    @Test
    public void instanceIdServiceIsDeclaredAndRuns() throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), FirebaseIDService.class);
        // getServiceInfo throws when the service is not declared in the manifest, so reaching this
        // check proves the declaration.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(name, 0));
        // The service can be created and offers no binding.
        assertNull(Robolectric.buildService(FirebaseIDService.class).create().get().onBind(new Intent()));
    }
}
