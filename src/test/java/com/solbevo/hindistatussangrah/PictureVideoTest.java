/*
 * Runs the picture and video viewer screens on files written to external storage and checks what
 * their buttons save, share and open. The picture screen receives img_path and img_name; the video
 * screen receives only videopath. Saved copies are checked by path and length, and share intents
 * by action, package and stream.
 */
package com.solbevo.hindistatussangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The picture and video screens. */
public class PictureVideoTest extends AppTestBase {
    final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void pictureIsShownSavedSharedAndEdited() throws Exception {
        // Writes a real 30 by 30 PNG so the screen can decode it into its image view.
        File picture = new File(storage, "status.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        show_whatsApp_Picture screen = Robolectric.buildActivity(show_whatsApp_Picture.class,
                new Intent().putExtra("img_path", picture.getPath()).putExtra("img_name", "status")).setup().get();
        assertNotNull(((ImageView) screen.findViewById(R.id.show_comic_image)).getDrawable());

        // The saved copy is expected at Download/friends_status/status.jpg. Its name comes from
        // img_name, with a .jpg extension even though the source is a PNG.
        screen.findViewById(R.id.save_device_final).performClick();
        assertTrue(new File(storage, "Download/friends_status/status.jpg").length() > 0);
        assertEquals("Image saved successfully.", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.share_ever).performClick();
        // The general share uses ACTION_SEND, while the second share is pinned to one app package;
        // both streams must be readable by the receiver.
        Intent any = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, any.getAction());
        assertReadable(screen, any.getParcelableExtra(Intent.EXTRA_STREAM));
        screen.findViewById(R.id.whats_app).performClick();
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertReadable(screen, whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        // Edit passes the original source path, not the saved copy.
        screen.findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Design_Editor_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(picture.getPath(), edit.getStringExtra("img_path"));
    }

    @Test
    public void videoPlaysSavesAndShares() throws Exception {
        File video = new File(storage, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2500 zero bytes are enough because only the copied length is checked, not playback.
            out.write(new byte[2500]);
        }
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("videopath", video.getPath())).setup().get();
        View playButton = player.findViewById(R.id.play_video);
        // Each tap on the video view toggles the play button: it is hidden after the first tap and
        // shown after the second.
        player.findViewById(R.id.play_video_view).performClick();
        assertEquals(View.INVISIBLE, playButton.getVisibility());
        player.findViewById(R.id.play_video_view).performClick();
        assertEquals(View.VISIBLE, playButton.getVisibility());

        player.findViewById(R.id.save_device).performClick();
        // The copy keeps the file name and all 2500 bytes.
        assertEquals(2500, new File(storage, "Download/clip.mp4").length());
        assertEquals("Video file saved successfully.", ShadowToast.getTextOfLatestToast());

        player.findViewById(R.id.share_whats_app_video).performClick();
        Intent whatsApp = shadowOf(player).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // Here the stream is a plain file Uri of the source, not of the saved copy.
        assertEquals(Uri.fromFile(video), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        player.findViewById(R.id.share_all_video).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(player).getNextStartedActivity().getAction());
    }

    @Test
    public void missingVideoGivesItsToast() {
        // No file exists at gone.mp4, so saving reports the absent source in its toast.
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent().putExtra("videopath", new File(storage, "gone.mp4").getPath())).setup().get();
        player.findViewById(R.id.save_device).performClick();
        assertEquals("Video saving failed. Source file missing.", ShadowToast.getTextOfLatestToast());
    }
}
