/*
 * Drives the FragmentList home activity through its bottom tabs, Back handling, drawer, options
 * menu and dialogs, and checks the jokes adapter and status grid it hosts. start builds a fresh
 * activity and drains its queued launches, so each later getNextStartedActivity returns only what
 * the test's own action started. content and select idle the main looper so fragment transactions
 * have committed before any assertion. The feedback test relies on launch counts and a
 * first_launch time held in the "feedback" shared preferences, so its start calls must stay in
 * order. Files written under external storage and the app's files dir are read back to prove
 * saving, caching and scanning.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.solbevo.hindistatussangrah.Fragments.StatusFragment;
import com.solbevo.hindistatussangrah.feedback.ActivityHelper;
import com.solbevo.hindistatussangrah.jokes.JokeAdapter;
import com.solbevo.hindistatussangrah.lists.HeadMenuFragment;
import com.solbevo.hindistatussangrah.lists.JokeListFragment;
import com.solbevo.hindistatussangrah.model.KeyValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The home screen, its tabs, drawer, menus, Back and feedback. */
public class FragmentListTest extends AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();


    /**
     * Idling runs posted startup work first; the empty-bodied loop then pops every queued started
     * intent until none is left.
     */
    FragmentList start() {
        FragmentList list = Robolectric.buildActivity(FragmentList.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Leaves out the storage permission request
        while (shadowOf(list).getNextStartedActivity() != null) ;
        return list;
    }

    /**
     * Idles first so a pending replace into R.id.content has taken effect; returns null if nothing
     * is attached there.
     */
    static Fragment content(FragmentList list) {
        ShadowLooper.idleMainLooper();
        return list.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Casts to the platform AlertDialog, so it suits only dialogs of that type; idling lets the
     * click's posted work run.
     */
    static void click(DialogInterface dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicking the menu item's view goes through the same listener a user tap would.
     */
    void select(FragmentList list, int itemId) {
        list.bottomNavigation.findViewById(itemId).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabsSwapContentAndTitles() {
        FragmentList list = start();
        assertTrue(content(list) instanceof HeadMenuFragment);
        assertEquals("Hindi Status", list.toolbar.getTitle().toString());
        // Each tab replaces the content fragment and sets the toolbar title to match.
        select(list, R.id.navigation_dashboard);
        assertTrue(content(list) instanceof JokeListFragment);
        assertEquals("Jokes", list.toolbar.getTitle().toString());
        select(list, R.id.navigation_whats_app_status);
        assertTrue(content(list) instanceof StatusFragment);
        assertEquals("WhatsApp Status", list.toolbar.getTitle().toString());
        // The love tab does not swap content; it starts the editor with a serializable icon list
        // extra.
        select(list, R.id.navigation_love);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(Design_Editor_Activity.class.getName(), editor.getComponent().getClassName());
        assertNotNull(editor.getSerializableExtra("editor_icon_list"));
    }

    @Test
    public void backReturnsHomeWithFeedbackThenAsksToExit() {
        FragmentList list = start();
        select(list, R.id.navigation_dashboard);
        // The first Back from a non-home tab returns to home and reselects the home item rather
        // than leaving.
        list.onBackPressed();
        assertTrue(content(list) instanceof HeadMenuFragment);
        assertEquals(R.id.navigation_home, list.bottomNavigation.getSelectedItemId());

        // Back on the home tab asks before exiting.
        list.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Exit?", shadowOf(exit).getMessage().toString());
        // The neutral button opens the rate_us address; the same dialog object is clicked again
        // below.
        click(exit, DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(list.getString(R.string.rate_us)), shadowOf(list).getNextStartedActivity().getData());
        // Positive starts a home-category intent, which sends the user to the launcher.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(list).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void feedbackIsOfferedAfterSevenDaysAndThreeLaunches() {
        Context context = app;
        // Each start counts as one launch. After two launches, a threshold of three launches with
        // zero days fails; after the third launch it passes.
        start();
        start();
        assertFalse(ActivityHelper.shouldShowFeedback(context, 0, 3));
        start();
        assertTrue(ActivityHelper.shouldShowFeedback(context, 0, 3));
        // The seven-day rule still fails while first_launch is fresh.
        assertFalse(ActivityHelper.shouldShowFeedback(context, 7, 3));
        // Back-dates first_launch by 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, exactly the seven
        // days the rule needs.
        context.getSharedPreferences("feedback", Context.MODE_PRIVATE).edit()
                .putLong("first_launch", System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000).commit();
        assertTrue(ActivityHelper.shouldShowFeedback(context, 7, 3));

        FragmentList list = start();
        select(list, R.id.navigation_dashboard);
        // With both rules met, Back from the jokes tab shows the feedback dialog fragment in the
        // platform fragment manager, not the support one, under tag "plain-dialog".
        list.onBackPressed();
        // Without this, the dialog fragment's commit may still be pending and the tag lookup would
        // return null.
        list.getFragmentManager().executePendingTransactions();
        DialogFragment feedback = (DialogFragment) list.getFragmentManager().findFragmentByTag("plain-dialog");
        AlertDialog dialog = (AlertDialog) feedback.getDialog();
        // Positive opens the store details page for this package; negative starts a mailto intent
        // to the support address.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=" + list.getPackageName()), shadowOf(list).getNextStartedActivity().getData());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("mailto:support@mail.example", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerLinksAndOptionsMenuStartTheirIntents() {
        FragmentList list = start();
        NavigationView drawer = list.findViewById(R.id.nav_view);
        // Calls the drawer listener directly; nav_gallery opens entry 1 of the LinkRedirect array.
        list.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_gallery));
        assertEquals(Uri.parse(list.getResources().getStringArray(R.array.LinkRedirect)[1]), shadowOf(list).getNextStartedActivity().getData());
        // Share wraps a send intent holding the tag_line text in a chooser, so the text is read
        // from its EXTRA_INTENT.
        list.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_share));
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(list.getString(R.string.tag_line), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // This options item opens the page link string; the settings item below shows the
        // disclaimer text in a dialog.
        shadowOf(list).clickMenuItem(R.id.like_fb_page);
        assertEquals(Uri.parse(list.getString(R.string.facebook_page_link)), shadowOf(list).getNextStartedActivity().getData());
        shadowOf(list).clickMenuItem(R.id.action_settings);
        assertEquals(list.getString(R.string.disclaimer), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noInternetAndNothingStoredShowsDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no active network before the activity starts makes it show the no-connection
        // dialog at launch; the dialog's positive button finishes the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FragmentList list = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
    }

    @Test
    public void homeTabShowsReadyCategoriesAndOpensQuotes() throws Exception {
        FragmentList list = start();
        // The home tab's root view is the GridView. Its adapter is set later, hence the wait.
        GridView grid = (GridView) content(list).getView();
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 0 is the Love category: its three quotes go out as List_Array and its name is
        // stored as SECOND_HEAD.
        grid.performItemClick(null, 0, 0);
        Intent quotes = shadowOf(list).getNextStartedActivity();
        assertEquals(Second_Quot_List_Activity.class.getName(), quotes.getComponent().getClassName());
        assertArrayEquals(new String[]{"प्यार ही जीवन है।", "Where there is love there is life.", "Love is the bridge between two hearts."},
                quotes.getStringArrayExtra("List_Array"));
        assertEquals("Love", LocalPrefs.getString("SECOND_HEAD", app));

        // A failed icon download leaves no file that would pass for a cached icon
        String root = list.getExternalFilesDir(null).getAbsolutePath();
        // The arguments give the source address, the name Missing and the head folder under root,
        // which imageExists is asked about with the same three values.
        ImageDownloadTask failed = new ImageDownloadTask(SplashActivityTest.IMAGES + "missing.png", null, "Missing", "head", root);
        failed.execute();
        // execute returns at once, so the test waits for FINISHED before checking.
        waitFor(() -> failed.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(ImageStorage.imageExists("Missing", "head", root));
    }

    @Test
    public void jokesTabListsJokesToSaveShareAndEdit() throws Exception {
        FragmentList list = start();
        select(list, R.id.navigation_dashboard);
        RecyclerView rows = (RecyclerView) content(list).getView();
        // Rows are bound by hand through the adapter so the test holds a holder for position 0.
        // Binding it starts caching joke1 under iconSet/Joke.
        JokeAdapter adapter = (JokeAdapter) rows.getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        JokeAdapter.JokeViewHolder row = (JokeAdapter.JokeViewHolder) adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(row, 0);
        File cached = new File(list.getExternalFilesDir(null), "iconSet/Joke/joke1");
        waitFor(cached::exists);

        // Save writes a JPEG copy into Download/jokes. Share sends the image as EXTRA_STREAM,
        // which must be readable by the receiver. Paint opens the editor on the cached file's
        // path.
        row.saveDeviceButton.performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/jokes/joke1.jpg").length() > 0);
        row.shareAllButton.performClick();
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertReadable(list, share.getParcelableExtra(Intent.EXTRA_STREAM));
        row.paintButton.performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(Design_Editor_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(cached.getPath(), edit.getStringExtra("img_path"));

        // A cached file that no longer decodes saves no JPEG: sharing says so and starts nothing
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        row.whatsAppButton.performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void recycledJokeRowShowsOnlyItsOwnJoke() throws Exception {
        FragmentList list = start();
        // A separate adapter is built here, with items added straight to its list. Each item's
        // name holds the image address and its value holds the cache file name, row_joke1 and
        // row_joke2.
        JokeAdapter adapter = new JokeAdapter(list);
        for (String name : new String[]{"joke1", "joke2"}) {
            KeyValue joke = new KeyValue();
            joke.setName(SplashActivityTest.IMAGES + name + ".png");
            joke.setValue("row_" + name);
            adapter.items.add(joke);
        }
        File jokes = new File(list.getExternalFilesDir(null), "iconSet/Joke");
        JokeAdapter.JokeViewHolder row = (JokeAdapter.JokeViewHolder) adapter.onCreateViewHolder(new FrameLayout(list), 0);
        // Binding position 0 starts the joke1 download. Waiting for its file ensures the holder
        // has a cached image before it is rebound.
        adapter.onBindViewHolder(row, 0);
        waitFor(new File(jokes, "row_joke1")::exists);

        // The holder goes to joke2, not cached yet: spinner and no sharing panel
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.spinKitView.getVisibility());
        assertEquals(View.INVISIBLE, row.sharingPanel.getVisibility());
        // and back to joke1 at once: joke2's download, when done, leaves it alone
        adapter.onBindViewHolder(row, 0);
        Drawable shown = row.comicImage.getDrawable();
        waitFor(new File(jokes, "row_joke2")::exists);
        // The pause gives the finishing joke2 task time to post its result before the looper runs
        // it, so the check below would see any late update.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // The drawable set for joke1 must survive joke2's completion, and the panel shows again
        // because joke1 is cached.
        assertSame(shown, row.comicImage.getDrawable());
        assertEquals(View.VISIBLE, row.sharingPanel.getVisibility());
    }

    @Test
    public void statusTabOpensImagesAndVideos() throws Exception {
        FragmentList list = start();
        select(list, R.id.navigation_whats_app_status);
        // There is no statuses folder yet, so the grid starts empty.
        assertEquals(0, ((GridView) content(list).getView()).getAdapter().getCount());

        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        assertTrue(new File(statuses, "a.jpg").createNewFile());
        assertTrue(new File(statuses, "b.mp4").createNewFile());
        // Going home and back rebuilds the fragment, which scans the folder again and now finds
        // two files.
        select(list, R.id.navigation_home);
        select(list, R.id.navigation_whats_app_status);
        GridView grid = (GridView) content(list).getView();
        assertEquals(2, grid.getAdapter().getCount());
        // The test expects the image at position 0, passed by name without its extension, and the
        // video at position 1, passed by full path.
        grid.performItemClick(null, 0, 0);
        Intent picture = shadowOf(list).getNextStartedActivity();
        assertEquals(show_whatsApp_Picture.class.getName(), picture.getComponent().getClassName());
        assertEquals("a", picture.getStringExtra("img_name"));
        grid.performItemClick(null, 1, 1);
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(new File(statuses, "b.mp4").getPath(), video.getStringExtra("videopath"));
    }
}
