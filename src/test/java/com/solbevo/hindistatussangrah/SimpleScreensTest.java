/*
 * Covers three screens that need no served data: the font test screen, the gallery and camera
 * image picker, and the relationship analyser fragment. MediaProvider answers content queries in
 * place of the device's media store. This lets an activity result carrying a content Uri resolve
 * to a real file on disk. Its static path must be set before the activity resolves the Uri, and
 * FrameMakerTest reuses it in the same way.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solbevo.hindistatussangrah.dummy.test_font;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The screens that need nothing but their own layouts. */
public class SimpleScreensTest extends AppTestBase {

    /** Plays the device's media provider: answers the DATA column with the file it was given. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that a test can set the file before the provider is built. It is shared by
         * every test that registers this provider, and both such tests set it first.
         */
        public static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection. Every query returns a single row whose DATA
         * column holds path, which is how a picked image's file path gets resolved.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * The other operations do nothing, because only queries are used.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void testFontShowsTextInAssetFont() {
        test_font activity = Robolectric.buildActivity(test_font.class).setup().get();
        TextView text = activity.findViewById(R.id.test_font);
        // The text view's typeface is replaced by one loaded from the asset font, so it must not
        // be the default.
        assertNotNull(text.getTypeface());
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }

    @Test
    public void gallerySelectImageAsksCameraAndShowsPick() throws Exception {
        GallerySelectImage activity = Robolectric.buildActivity(GallerySelectImage.class).setup().get();
        // Building the activity requests CAMERA straight away.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with a granted result shows the granted toast. An empty result array
        // counts as cancelled and shows the other toast.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted, Now your application can access CAMERA.", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[0]);
        assertEquals("Permission Canceled, Now your application cannot access CAMERA.", ShadowToast.getTextOfLatestToast());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under the authority media.test, so the content Uri below resolves
        // through query to the 4 by 4 PNG.
        MediaProvider.path = picture.getPath();
        Robolectric.buildContentProvider(MediaProvider.class).create("media.test");
        // Request code 200 is the gallery pick. RESULT_OK with a content Uri loads the image into
        // frameimage.
        activity.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/1")));
        assertNotNull(((ImageView) activity.findViewById(R.id.frameimage)).getDrawable());
        // Backing out of the picker returns no data and keeps the shown image
        activity.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertNotNull(((ImageView) activity.findViewById(R.id.frameimage)).getDrawable());

        // Request code 100 is a camera capture. RESULT_CANCELED gives the cancel toast, and
        // another non-OK code, here 5, gives the failure toast.
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        activity.onActivityResult(100, 5, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void relationShipAnalyserFragmentFillsItsSpinner() {
        // A plain FragmentActivity hosts the fragment. commitNow attaches it synchronously, and
        // idling runs any posted work before the spinner is read.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new RelationShipAnalyserFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        Spinner spinner = host.findViewById(R.id.spinner_select_lucky_num_first);
        // The spinner holds three entries, and the third is list 3.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("list 3", spinner.getAdapter().getItem(2));
    }
}
