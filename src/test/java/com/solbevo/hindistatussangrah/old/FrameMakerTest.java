/*
 * Tests FrameMaker, the photo frame editor. A side grid of categories offers tiles that change the
 * border or add a sticker or a text to the canvas, and photo slots are filled from the gallery or
 * the camera. tile opens a category by its grid position and clicks a tile by its view id inside
 * child_grid. It idles the looper after each step, so the child grid is built and the click has
 * taken effect. Gallery picks resolve through SimpleScreensTest.MediaProvider, and camera results
 * depend on the photo Uri surviving a recreation of the activity.
 */
package com.solbevo.hindistatussangrah.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.solbevo.hindistatussangrah.AppTestBase;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.SimpleScreensTest;
import com.solbevo.hindistatussangrah.util.OverlayTextView;
import com.solbevo.hindistatussangrah.util.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The photo frame maker. */
public class FrameMakerTest extends AppTestBase {

    /** Opens a side menu category and clicks one of its tiles. */
    static void tile(FrameMaker maker, int category, int tile) {
        GridView menu = maker.findViewById(R.id.gridview);
        menu.performItemClick(null, category, category);
        ShadowLooper.idleMainLooper();
        // The tile number is used as a view id inside child_grid, so each tile must carry its
        // index as its id.
        maker.findViewById(R.id.child_grid).findViewById(tile).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tilesSetBorderAddStickerAndTextAndPickFillsSecondSlot() throws Exception {
        FrameMaker maker = Robolectric.buildActivity(FrameMaker.class).setup().get();
        RelativeLayout canvas = maker.findViewById(R.id.canvastest);

        // Category 0, tile 2 makes border_3 the border's background.
        tile(maker, 0, 2);
        assertEquals(R.drawable.border_3, shadowOf(maker.borderImage.getBackground()).getCreatedFromResId());

        // Category 4 adds a StickerView as the newest canvas child, and tile 0 draws heart_1.
        tile(maker, 4, 0);
        StickerView sticker = (StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
        assertEquals(R.drawable.heart_1, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        // Category 1 prompts for a text. Confirming the dialog adds an OverlayTextView holding
        // that text on top of the canvas.
        tile(maker, 1, 0);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText("Happy Birthday");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        OverlayTextView text = (OverlayTextView) canvas.getChildAt(canvas.getChildCount() - 1);
        assertEquals("Happy Birthday", text.getText().toString());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 200 with a content Uri fills photoViews[1], the second slot, through
        // MediaProvider's DATA path.
        SimpleScreensTest.MediaProvider.path = photo.getPath();
        Robolectric.buildContentProvider(SimpleScreensTest.MediaProvider.class).create("media.test");
        maker.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media.test/images/2")));
        assertNotNull(maker.photoViews[1].getDrawable());
    }

    @Test
    public void cameraPhotoLandsAfterTheScreenIsRecreated() throws Exception {
        // As on a device, Pictures/ is under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ActivityController<FrameMaker> controller = Robolectric.buildActivity(FrameMaker.class).setup();
        FrameMaker maker = controller.get();
        // The plus button shows a choice dialog. Item 0 starts the camera with an EXTRA_OUTPUT Uri
        // for the photo.
        maker.firstPlusButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(maker).getNextStartedActivityForResult().intent;
        // The camera app writes its photo through the Uri it was given
        try (OutputStream out = maker.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recreating the activity replaces the first instance. The new instance must still load
        // the written photo on result 100 with null data, so the target Uri has to outlive the
        // recreation.
        controller.recreate();
        FrameMaker again = controller.get();
        again.onActivityResult(100, Activity.RESULT_OK, null);
        assertNotNull(again.photoViews[1].getDrawable());
        // Back from the colour picker returns no data
        again.onActivityResult(300, Activity.RESULT_CANCELED, null);
    }
}
