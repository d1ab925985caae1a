/*
 * Drives Design_Editor_Activity and the three picker screens it launches under Robolectric, and
 * checks that each pick lands on the editor's canvas. The editor test clicks a tool button and
 * captures the intent it started. It then feeds back a canned result through answer and asserts on
 * the canvas children, background or text view. The picker tests run each picker alone and read
 * back the result it sets. The colour, font and size steps all act on the OverlayTextView added by
 * the text step, so they must come after it.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevo.hindistatussangrah.old.SampleActivity2;
import com.solbevo.hindistatussangrah.util.OverlayTextView;
import com.solbevo.hindistatussangrah.util.StickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/** The editor and the parts it joins. */
public class EditorsTest extends AppTestBase {
    /**
     * Application from the Robolectric runtime, used here for the cache dir, preferences and
     * display metrics.
     */
    final Application app = RuntimeEnvironment.getApplication();


    /**
     * Depth-first search that returns the first view of the given type. It tests each child before
     * descending into it, so a match earlier in child order wins over one found deeper later. It
     * returns null when nothing in the tree matches, including for an empty group.
     */
    static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup && find((ViewGroup) child, type) != null) return find((ViewGroup) child, type);
        }
        return null;
    }

    /**
     * Counts only direct children of canvas, so a StickerView nested inside another group is not
     * counted; an empty canvas gives 0.
     */
    static int stickers(ViewGroup canvas) {
        int count = 0;
        for (int i = 0; i < canvas.getChildCount(); i++) if (canvas.getChildAt(i) instanceof StickerView) count++;
        return count;
    }

    /** Clicks a button that starts a part for a result and answers with that part's result. */
    static Intent answer(Activity editor, int button, Intent result) {
        // The click must come first so the started intent is queued. receiveResult then hands
        // RESULT_OK and the given data back to the editor, and idling runs whatever the editor
        // posts to the main looper before the caller asserts. The returned intent lets callers
        // check which screen the button targeted.
        editor.findViewById(button).performClick();
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * Builds a result shaped like the one LatestEditorGrid sets: the picked name under
     * RESULT_STRING and its group under KEY_PARENT.
     */
    static Intent graphic(String name, String parent) {
        return new Intent().putExtra("RESULT_STRING", name).putExtra("KEY_PARENT", parent);
    }

    @Test
    public void editorPartsLandOnTheCanvasAndSaveShares() throws Exception {
        // A real 40 by 40 PNG is written so the editor has a decodable file at img_path; the
        // assertion below needs its image view to end up with a drawable.
        File picture = new File(app.getCacheDir(), "joke.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Stored before the activity is built, because setup runs its creation at once.
        LocalPrefs.putString("EDITOR", "Editor", app);
        ActivityController<Design_Editor_Activity> controller = Robolectric.buildActivity(Design_Editor_Activity.class,
                new Intent().putExtra("img_path", picture.getPath())).setup();
        Design_Editor_Activity editor = controller.get();
        ShadowLooper.idleMainLooper();
        RelativeLayout canvas = editor.findViewById(R.id.editor_canvas);
        assertNotNull(((ImageView) editor.findViewById(R.id.editor_image)).getDrawable());

        // The background button opens LatestEditorGrid with keyMain "background". The returned
        // name Bg_Sky is expected to show on the canvas as R.drawable.bg_sky, the lowercase form
        // of the name.
        Intent grid = answer(editor, R.id.editor_background, graphic("Bg_Sky", "background"));
        assertEquals(LatestEditorGrid.class.getName(), grid.getComponent().getClassName());
        assertEquals("background", grid.getStringExtra("keyMain"));
        assertEquals(R.drawable.bg_sky, shadowOf(canvas.getBackground()).getCreatedFromResId());
        // The frame follows the same route but lands on the separate editor_border image view, not
        // on the canvas background.
        answer(editor, R.id.editor_frame, graphic("Frame_Gold", "border"));
        assertEquals(R.drawable.frame_gold, shadowOf(((ImageView) editor.findViewById(R.id.editor_border)).getDrawable()).getCreatedFromResId());

        // A sticker asks yes or no: no takes it off again, yes keeps it
        answer(editor, R.id.editor_sticker, graphic("Sticker_Heart", "sticker"));
        assertEquals(1, stickers(canvas));
        // Tool view id 2 acts as the no answer: the sticker count drops from 1 to 0.
        editor.findViewById(R.id.editor_tools).findViewById(2).performClick();
        assertEquals(0, stickers(canvas));
        // The picture button goes to EditorGridImages instead, and its result carries only
        // RESULT_STRING, here a drawable name.
        assertEquals(EditorGridImages.class.getName(), answer(editor, R.id.editor_picture, new Intent().putExtra("RESULT_STRING", "birthday_2")).getComponent().getClassName());
        // Tool view id 1 keeps the sticker, and its drawable is the resource named in the result.
        editor.findViewById(R.id.editor_tools).findViewById(1).performClick();
        StickerView sticker = find(canvas, StickerView.class);
        assertEquals(R.drawable.birthday_2, shadowOf(sticker.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.editor_text).performClick();
        // The text prompt is the latest dialog shown; its positive button adds an OverlayTextView
        // holding the typed text.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.editTextDialogUserInput)).setText("Hello");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        OverlayTextView text = find(canvas, OverlayTextView.class);
        assertEquals("Hello", text.getText().toString());

        // The colour result is an eight-digit hex string. FF112233 is expected to come back as the
        // int 0xFF112233, with the first two digits as alpha.
        assertEquals(SampleActivity2.class.getName(), answer(editor, R.id.editor_colour, new Intent().putExtra("RESULT_STRING", "FF112233")).getComponent().getClassName());
        assertEquals(0xFF112233, text.getCurrentTextColor());

        editor.findViewById(R.id.editor_font).performClick();
        ShadowLooper.idleMainLooper();
        // The font list is a RecyclerView placed inside editor_tools. With two fonts listed,
        // clicking the second must swap the text's Typeface object.
        RecyclerView fonts = find(editor.findViewById(R.id.editor_tools), RecyclerView.class);
        assertEquals(2, fonts.getAdapter().getItemCount());
        Typeface before = text.getTypeface();
        fonts.getChildAt(1).performClick();
        assertNotSame(before, text.getTypeface());

        editor.findViewById(R.id.editor_size).performClick();
        ShadowLooper.idleMainLooper();
        // Progress 3 is expected to give a 20 sp size, so the pixel size scales with
        // scaledDensity: at 1.0 it is 20 px, at 2.0 it is 40 px.
        find(editor.findViewById(R.id.editor_tools), SeekBar.class).setProgress(3);
        assertEquals(20 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);

        // Saving starts DisplayShareResultCard with the saved file's name under URL_SHARE_IMAGE,
        // relative to tmpFolder inside the external files dir. A nonzero length shows the image
        // was written.
        editor.findViewById(R.id.editor_save).performClick();
        Intent card = shadowOf(editor).getNextStartedActivity();
        assertEquals(DisplayShareResultCard.class.getName(), card.getComponent().getClassName());
        assertTrue(new File(editor.getExternalFilesDir(null), AppConstants.tmpFolder + card.getStringExtra("URL_SHARE_IMAGE")).length() > 0);

        // The device turns with the font list open: the system recreates that fragment
        editor.findViewById(R.id.editor_font).performClick();
        ShadowLooper.idleMainLooper();
        // Checks only that the rebuilt activity inflates its canvas, that is, recreation with the
        // font fragment showing does not fail.
        controller.recreate();
        assertNotNull(controller.get().findViewById(R.id.editor_canvas));
    }

    @Test
    public void graphicGridReturnsPickedGraphic() throws Exception {
        // With keyMain "background", the grid is expected to hold three icons, the second being
        // bg_rose.
        LatestEditorGrid grid = Robolectric.buildActivity(LatestEditorGrid.class, new Intent().putExtra("keyMain", "background")).setup().get();
        RecyclerView icons = grid.findViewById(R.id.rvContacts);
        // The adapter is set and the rows are laid out asynchronously, so the test waits for both
        // before reading children.
        waitFor(() -> icons.getAdapter() != null && icons.getChildCount() == 3);
        ImageView second = icons.getChildAt(1).findViewById(R.id.img_border);
        assertEquals(R.drawable.bg_rose, shadowOf(second.getDrawable()).getCreatedFromResId());
        icons.getChildAt(1).performClick();
        // The result pairs the picked name with the parent key that came in, and the grid finishes
        // itself.
        assertEquals("Bg_Rose", shadowOf(grid).getResultIntent().getStringExtra("RESULT_STRING"));
        assertEquals("background", shadowOf(grid).getResultIntent().getStringExtra("KEY_PARENT"));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void imageGridReturnsPickedLabel() {
        // Shown again after the device turns, which recreates the grid fragment
        EditorGridImages grid = Robolectric.buildActivity(EditorGridImages.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        RecyclerView images = find(grid.findViewById(R.id.fragment_grid), RecyclerView.class);
        assertEquals(5, images.getAdapter().getItemCount());
        // Position 4, the last of five items, is expected to return birthday_5 with RESULT_OK.
        images.getChildAt(4).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals("birthday_5", shadowOf(grid).getResultIntent().getStringExtra("RESULT_STRING"));
    }

    @Test
    public void colourPickerReturnsTouchedColour() {
        SampleActivity2 picker = Robolectric.buildActivity(SampleActivity2.class).setup().get();
        ShadowLooper.idleMainLooper();
        View colours = picker.findViewById(R.id.color_picker_view);
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at (0, 0) is the whole pick. The result is the colour at that point as
        // an eight-digit hex string, and the picker then finishes.
        colours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        colours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("FFFF0000", shadowOf(picker).getResultIntent().getStringExtra("RESULT_STRING"));
        assertTrue(picker.isFinishing());
    }
}
