/*
 * Drives the quote screens one at a time under Robolectric: the category grid on the home screen,
 * the numbered quote list, the swipeable card pages, the card background picker and the share
 * card. The screens hand state forward in two ways. The intent extras List_Array and CURR_POS are
 * passed from each screen to the next. The LocalPrefs keys SETPAGEBG (the card background
 * drawable) and SECOND_HEAD (the toolbar title) are also shared between screens. So each test
 * seeds the prefs its screen reads, and checks the extras and prefs it leaves for the next screen.
 * Next screens are never actually started: each test reads the launched intent back with
 * getNextStartedActivity.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.solbevo.hindistatussangrah.model.QuoteCategory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The category grid, the quote list, the card pages, the card picker and the share card. */
public class QuoteScreensTest extends AppTestBase {
    /**
     * The Robolectric application, used as the context for every LocalPrefs read and write and for
     * colour lookups.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Three quotes sent as List_Array. The tests check that screens forward this exact array, so
     * positions 0, 1 and 2 always mean first, second and third.
     */
    final String[] quotes = {"first", "second", "third"};


    /**
     * Builds the intent a quote screen is launched with: the quote array plus the index of the
     * quote to open, or to return to.
     */
    Intent quotesIntent(int position) {
        return new Intent().putExtra("List_Array", quotes).putExtra("CURR_POS", position);
    }

    @Test
    public void homeListShowsReadyCategoriesAndOpensQuotesNewestFirst() throws Exception {
        Home_List_Activity home = Robolectric.buildActivity(Home_List_Activity.class).setup().get();
        GridView grid = home.findViewById(R.id.gridView1);
        // The adapter is set only after the category data has loaded, so the test waits for it
        // before counting the three categories, with Life at index 2.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Life", ((QuoteCategory) grid.getAdapter().getItem(2)).getHeading());

        // Position 1 is Friendship. The click writes SETPAGEBG as card_bg_2 and SECOND_HEAD as
        // Friendship, which the later screens read, and then starts the quote list with that
        // category's quotes.
        grid.performItemClick(null, 1, 1);
        assertEquals(R.drawable.card_bg_2, LocalPrefs.getInt("SETPAGEBG", app));
        assertEquals("Friendship", LocalPrefs.getString("SECOND_HEAD", app));
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(Second_Quot_List_Activity.class.getName(), list.getComponent().getClassName());
        // The two quotes arrive in the order the test name calls newest first.
        assertArrayEquals(new String[]{"दोस्ती सबसे बड़ा तोहफा है।", "A friend is a second self."}, list.getStringArrayExtra("List_Array"));

        // The menu items start outside intents: a view of the page link taken from resources, and
        // an intent aimed at the com.whatsapp package.
        shadowOf(home).clickMenuItem(R.id.like_fb_page);
        assertEquals(Uri.parse(home.getString(R.string.facebook_page_link)), shadowOf(home).getNextStartedActivity().getData());
        shadowOf(home).clickMenuItem(R.id.whatsapp);
        assertEquals("com.whatsapp", shadowOf(home).getNextStartedActivity().getPackage());
    }

    @Test
    public void quoteListNumbersRowsAndOpensPages() {
        // The list's toolbar title is read from SECOND_HEAD, so the pref is seeded before the
        // activity is built.
        LocalPrefs.putString("SECOND_HEAD", "Love", app);
        Second_Quot_List_Activity list = Robolectric.buildActivity(Second_Quot_List_Activity.class, quotesIntent(0)).setup().get();
        assertEquals("Love", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        GridView grid = list.findViewById(R.id.gridview);
        // Rows are built straight from the adapter. Numbers are one-based, so index 0 shows 1. Row
        // 0 and row 1 take secondary_pattern_color_0 and secondary_pattern_color_1 as their
        // backgrounds.
        View first = grid.getAdapter().getView(0, null, grid);
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("1", ((TextView) first.findViewById(R.id.counttxt)).getText().toString());
        assertEquals("second", ((TextView) second.findViewById(R.id.smslisttext)).getText().toString());
        assertEquals(app.getColor(R.color.secondary_pattern_color_0), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(app.getColor(R.color.secondary_pattern_color_1), ((ColorDrawable) second.getBackground()).getColor());

        // Tapping row 1 opens the card pages at CURR_POS 1 and passes the same quote array on
        // unchanged.
        grid.performItemClick(second, 1, 1);
        Intent pages = shadowOf(list).getNextStartedActivity();
        assertEquals(Quat_Scroll_Pages_Activity.class.getName(), pages.getComponent().getClassName());
        assertEquals(1, pages.getIntExtra("CURR_POS", -1));
        assertArrayEquals(quotes, pages.getStringArrayExtra("List_Array"));

        // Back launches FragmentList as a new activity, which is read back like any other started
        // screen.
        list.onBackPressed();
        assertEquals(FragmentList.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesShowCardFromPositionAndShareIt() {
        // The background card_bg_3 and the title Life are seeded before the pages open at position
        // 1.
        LocalPrefs.putInt("SETPAGEBG", R.drawable.card_bg_3, app);
        LocalPrefs.putString("SECOND_HEAD", "Life", app);
        Quat_Scroll_Pages_Activity pages = Robolectric.buildActivity(Quat_Scroll_Pages_Activity.class, quotesIntent(1)).setup().get();
        // Idling the main looper lets the pager lay out its pages, so that findViewWithTag can
        // find the card views.
        ShadowLooper.idleMainLooper();
        assertEquals("Life", ((Toolbar) pages.findViewById(R.id.toolbar)).getTitle().toString());
        ViewPager pager = pages.findViewById(R.id.quote_pager);
        assertEquals(1, pager.getCurrentItem());
        // Each page's TextView is tagged with its position. Tag 1 is therefore the card showing
        // second, drawn on the background stored in SETPAGEBG.
        TextView card = pager.findViewWithTag(1);
        assertEquals("second", card.getText().toString());
        assertEquals(R.drawable.card_bg_3, shadowOf(card.getBackground()).getCreatedFromResId());

        // A finger drawn leftwards across the card pages on to the next quote
        long now = SystemClock.uptimeMillis();
        // The drag runs from 90% to 10% of the width, in eight moves of 10% spaced 20 ms apart,
        // and lifts at 180 ms. That distance and speed make the ViewPager settle one page on, at
        // item 2.
        float width = pager.getWidth(), y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, width * (0.9f - step * 0.1f), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 180, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("third", ((TextView) pager.findViewWithTag(2)).getText().toString());

        // The share button renders the current card to a PNG in the tmp folder under the external
        // files dir. It passes only the file name, in URL_SHARE_IMAGE, together with the quote
        // array.
        pages.findViewById(R.id.share_card).performClick();
        Intent share = shadowOf(pages).getNextStartedActivity();
        assertEquals(DisplayShareResultCard.class.getName(), share.getComponent().getClassName());
        File png = new File(pages.getExternalFilesDir(null), AppConstants.tmpFolder + share.getStringExtra("URL_SHARE_IMAGE"));
        assertTrue(png.length() > 0);
        assertArrayEquals(quotes, share.getStringArrayExtra("List_Array"));

        // The picker receives CURR_POS 2, the page shown after the swipe, so it can reopen the
        // pages there.
        pages.findViewById(R.id.change_card).performClick();
        Intent picker = shadowOf(pages).getNextStartedActivity();
        assertEquals(Popup_Window_Child_Grid_Activity.class.getName(), picker.getComponent().getClassName());
        assertEquals(2, picker.getIntExtra("CURR_POS", -1));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void cardPickerStoresCardAndReopensPages() {
        // Under xhdpi the density is 2, which the cell width check below depends on.
        Popup_Window_Child_Grid_Activity picker = Robolectric.buildActivity(Popup_Window_Child_Grid_Activity.class, quotesIntent(2)).setup().get();
        GridView grid = picker.findViewById(R.id.gridview);
        // A 20 dp cell at density 2
        assertEquals(40, grid.getAdapter().getView(0, null, grid).getLayoutParams().width);
        // Position 4 stores card_bg_5. The picker then forwards CURR_POS 2 and the array
        // unchanged, so the pages reopen at the same quote, and it finishes itself.
        grid.performItemClick(null, 4, 4);
        assertEquals(R.drawable.card_bg_5, LocalPrefs.getInt("SETPAGEBG", app));
        Intent pages = shadowOf(picker).getNextStartedActivity();
        assertEquals(Quat_Scroll_Pages_Activity.class.getName(), pages.getComponent().getClassName());
        assertEquals(2, pages.getIntExtra("CURR_POS", -1));
        assertArrayEquals(quotes, pages.getStringArrayExtra("List_Array"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void shareCardSavesJpegAndShares() throws Exception {
        // A 20 by 20 PNG is written into the tmp folder as the share screen's input, under the
        // name given in URL_SHARE_IMAGE.
        File tmp = new File(app.getExternalFilesDir(null), AppConstants.tmpFolder);
        tmp.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(tmp, "card.png"))) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The save check counts the files in this folder, so exactly one JPEG must appear after a
        // single click.
        File download = new File(Environment.getExternalStorageDirectory(), AppConstants.downloadPath);
        download.mkdirs();
        DisplayShareResultCard card = Robolectric.buildActivity(DisplayShareResultCard.class,
                new Intent().putExtra("URL_SHARE_IMAGE", "card.png").putExtra("List_Array", quotes)).setup().get();
        assertNotNull(((ImageView) card.findViewById(R.id.comic_image)).getDrawable());

        card.findViewById(R.id.save_device_final).performClick();
        File[] saved = download.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        // Both shares carry the image as EXTRA_STREAM, and each Uri is checked with
        // assertReadable. The generic share is an ACTION_SEND typed image/jpeg.
        card.findViewById(R.id.whats_app).performClick();
        Intent whatsApp = shadowOf(card).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertReadable(card, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        card.findViewById(R.id.share_ever).performClick();
        Intent any = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertEquals("image/jpeg", any.getType());
        assertReadable(card, any.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
