/*
 * Exercises SplashActivity against a local server that stopServer and startServer control. The
 * splash asks for storage permission and reads the category and joke data. It queues each icon
 * whose file is missing or whose stored value has changed, downloads those into iconSet under the
 * external files dir, and then starts FragmentList, carrying push extras through. LocalPrefs
 * keeps, per icon name, the value last downloaded, and together with the files on disk this
 * decides what the next start queues. startGranted drains earlier launches, so each check sees
 * only the intent from its own splash.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solbevo.hindistatussangrah.model.DownloadItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The splash screen loads the data, downloads the icons and opens FragmentList. */
public class SplashActivityTest extends AppTestBase {
    /**
     * Base of the icon links in the served data. The expected prefs and queue entries are built
     * from it.
     */
    static final String IMAGES = "http://127.0.0.1:18765/images/";
    final Application app = RuntimeEnvironment.getApplication();


    /**
     * Grants storage permission so the splash goes straight to loading. It then empties the queue
     * of started activities, so the intent it waits for belongs to this splash alone, and waits
     * until the splash has started something.
     */
    SplashActivity startGranted(Intent intent) throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /**
     * Turns queued items into folder/name <- url strings, so a whole queue, order included,
     * compares in one assertEquals.
     */
    static List<String> names(ArrayList<DownloadItem> items) {
        List<String> names = new ArrayList<>();
        for (DownloadItem item : items) names.add(item.folderName + "/" + item.imageName + " <- " + item.url);
        return names;
    }

    @Test
    public void startDownloadsIconsAndOpensHome() throws Exception {
        // A first start on empty storage. pushOn is 0 because there is no push, and the title
        // shows the completion text.
        SplashActivity splash = startGranted(null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentList.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra(AppConstants.pushOn, -1));
        assertEquals("Downloading files completed..", ((TextView) splash.findViewById(R.id.loading_title)).getText().toString());

        // Three heads and three jokes are fetched. Festivals gets no file.
        File icons = new File(splash.getExternalFilesDir(null), "iconSet");
        for (String file : new String[]{"head/Love", "head/Friendship", "head/Life", "Joke/joke1", "Joke/joke2", "Joke/joke3"}) {
            assertTrue(file, new File(icons, file).length() > 0);
        }
        assertFalse(new File(icons, "head/Festivals").exists());
        // A head's pref holds its icon link. A joke's pref holds the value joke2, and lastjoke is
        // 3.
        assertEquals(IMAGES + "love.png", LocalPrefs.getString("Love", app));
        assertEquals("joke2", LocalPrefs.getString("joke2", app));
        assertEquals(3, LocalPrefs.getInt("lastjoke", app));

        // Nothing changed since: nothing is queued and home opens at once
        SplashActivity again = startGranted(null);
        assertTrue(again.iconsToDownload.isEmpty());
        // With nothing queued, the title stays at app_init rather than the first run's completion
        // text.
        assertEquals(splash.getString(R.string.app_init), ((TextView) again.findViewById(R.id.loading_title)).getText().toString());
    }

    @Test
    public void onlyIconsWhoseLinkChangedAreQueued() throws Exception {
        // Seeds one state for each rule. Love has a file on disk, Life has its link stored, joke1
        // stores an equal value, and joke2 has a file but a different stored value.
        File icons = new File(app.getExternalFilesDir(null), "iconSet");
        new File(icons, "head").mkdirs();
        assertTrue(new File(icons, "head/Love").createNewFile());
        new File(icons, "Joke").mkdirs();
        assertTrue(new File(icons, "Joke/joke2").createNewFile());
        LocalPrefs.putString("Life", IMAGES + "life.png", app);
        LocalPrefs.putString("joke1", "joke1", app);
        LocalPrefs.putString("joke2", "old-joke2", app);

        // The expected queue keeps the data's order: Friendship first, then joke2 and joke3.
        SplashActivity splash = startGranted(null);
        // Love's file is there, Life's link is stored and joke1's is the same: none of them load
        assertEquals(List.of("head/Friendship <- " + IMAGES + "friendship.png",
                "Joke/joke2 <- " + IMAGES + "joke2.png", "Joke/joke3 <- " + IMAGES + "joke3.png"),
                names(splash.iconsToDownload));
        // joke2's old file is replaced and its new link stored
        assertTrue(new File(icons, "Joke/joke2").length() > 0);
        // After the download, joke2's pref is overwritten with the current value.
        assertEquals("joke2", LocalPrefs.getString("joke2", app));
    }

    @Test
    public void brokenIconsAreNotKeptAndHomeStillOpens() throws Exception {
        // As on a device, bytes that are no image decode to no bitmap
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // downloadIcons is called directly with two items. One has a url that cannot be parsed,
        // and the other fetches JSON instead of an image.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.downloadIcons(new ArrayList<>(List.of(new DownloadItem("not a link", "head", "Malformed", "not a link"),
                new DownloadItem("http://127.0.0.1:18765/jokes.json", "head", "NotAnImage", "jokes"))));
        // Both failures still end in FragmentList. The non-image leaves neither a file nor a pref,
        // and the missing pref reads back as empty.
        assertEquals(FragmentList.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertFalse(new File(splash.getExternalFilesDir(null), "iconSet/head/NotAnImage").exists());
        assertEquals("", LocalPrefs.getString("NotAnImage", app));
    }

    @Test
    public void deniedPermissionAsksAgainFromTheDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without a grant, the splash requests READ_EXTERNAL_STORAGE while it is being built. This
        // first request object is kept so that a second request can be told apart from it.
        Object firstRequest = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        // A denial shows a toast and a dialog. The dialog's positive button asks again, which
        // gives a new request object once the looper has idled.
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission DENIED", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(firstRequest, shadowOf(splash).getLastRequestedPermission());

        // Once the permission is held, the same callback with PERMISSION_GRANTED goes on to load
        // the data and opens FragmentList.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(FragmentList.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void databaseErrorIsLoggedAndSplashStays() throws Exception {
        // With the server stopped, the data read fails. The splash logs under its logTag and
        // starts nothing. The finally block restarts the server for the tests that follow.
        stopServer();
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The error arrives asynchronously, so the test waits for the first log line.
            waitFor(() -> !ShadowLog.getLogsForTag(splash.logTag).isEmpty());
            assertEquals("Failed to read value.", ShadowLog.getLogsForTag(splash.logTag).get(0).msg);
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            startServer();
        }
    }

    @Test
    public void pushOpensItsTabAndCategory() throws Exception {
        // pushMenu 1 selects the jokes tab. The splash's intent, replayed into FragmentList,
        // selects navigation_dashboard.
        Intent jokesPush = new Intent().putExtra(AppConstants.pushMenu, "1");
        FragmentList jokes = Robolectric.buildActivity(FragmentList.class, shadowOf(startGranted(jokesPush)).getNextStartedActivity()).setup().get();
        assertEquals(R.id.navigation_dashboard, jokes.bottomNavigation.getSelectedItemId());

        // pushMenu 0 with pushSubmenu 1 is forwarded as ints together with pushOn 1. FragmentList
        // then opens category 1, Friendship's quotes, by itself.
        Intent push = new Intent().putExtra(AppConstants.pushMenu, "0").putExtra(AppConstants.pushSubmenu, "1");
        Intent home = shadowOf(startGranted(push)).getNextStartedActivity();
        assertEquals(1, home.getIntExtra(AppConstants.pushOn, 0));
        assertEquals(0, home.getIntExtra(AppConstants.pushMenu, -1));
        assertEquals(1, home.getIntExtra(AppConstants.pushSubmenu, -1));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentList list = Robolectric.buildActivity(FragmentList.class, home).setup().get();
        Intent quotes = nextStarted(list);
        assertEquals(Second_Quot_List_Activity.class.getName(), quotes.getComponent().getClassName());
        assertArrayEquals(new String[]{"दोस्ती सबसे बड़ा तोहफा है।", "A friend is a second self."}, quotes.getStringArrayExtra("List_Array"));

        // The push is used up: the jokes tab, then Back to home, open nothing by themselves
        list.bottomNavigation.findViewById(R.id.navigation_dashboard).performClick();
        list.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The home tab's fragment view is the grid. Once its adapter is set again, nothing further
        // has been started, which shows the push was used only once.
        GridView grid = (GridView) list.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        waitFor(() -> grid.getAdapter() != null);
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
