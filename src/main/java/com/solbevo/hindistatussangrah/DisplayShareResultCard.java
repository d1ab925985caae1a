/*
 * Shows a card image read from a temporary folder in the app's external files directory and lets
 * the user send it to WhatsApp, send it to any app that accepts a JPEG, or save it to a download
 * folder on shared storage. onCreate reads the file name from the launching intent, decodes the
 * bitmap once and registers this activity as the click listener of four buttons. onClick
 * dispatches by view id, logs an analytics event through AppHelper and calls a share or save
 * method. Shares pass a content Uri with read permission, and each successful save is followed by
 * a media-scanner broadcast.
 */
package com.solbevo.hindistatussangrah;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.solbevo.hindistatussangrah.util.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayShareResultCard extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener {

    ImageView comicImage, saveDeviceButton, whatsAppButton, shareEverButton, messengerButton;
    /**
     * Decoded once in onCreate and reused when saving; it is null when the file cannot be decoded.
     */
    Bitmap bitmap;
    File imageFile;

    String storageDir;

    /**
     * imageUrl holds a file name from the "URL_SHARE_IMAGE" extra, used as a child of the
     * temporary folder.
     */
    String imageUrl, shareImagePath;

    /**
     * Asks the media scanner to index the file so gallery apps list the newly saved JPEG.
     */
    private void scanFile(String path) {

        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File fileToScan = new File(path);
        Uri contentUri = Uri.fromFile(fileToScan);
        scanFileIntent.setData(contentUri);
        sendBroadcast(scanFileIntent);
    }

    public void shareToAny(String toShare) {

        // The receiving app can open the card only through a content Uri.
        Uri imageUri = AppHelper.getInstance().shareUri(this, toShare);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tag_line));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");
        // The grant lets the chosen app read the content Uri without holding storage permission of
        // its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);

    }

    /**
     * Same as shareToAny, except that setPackage limits the receiver to WhatsApp. If no activity
     * in that package handles the intent, startActivity throws ActivityNotFoundException, and
     * nothing here catches it.
     */
    public void shareToWhatsApp(String toShare) {

        Uri imageUri = AppHelper.getInstance().shareUri(this, toShare);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setPackage("com.whatsapp");
        Log.i("imageUri",""+imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tag_line));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/jpeg");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);

    }

    public void saveBitmap(Bitmap bitmap) {

        Date date = new Date();
        // The pattern uses 12-hour time with an AM/PM marker. Removing whitespace joins the date,
        // the time and the marker into one name. Two saves within the same second get the same
        // name, and the second save overwrites the first.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        String strDate = sdf.format(date);
        String fName = strDate.replaceAll("\\s", "");
        String fileName = fName + ".jpg";

        System.out.println("Files Saving" + fileName);
        // The folder is not created here; if it is missing, the stream constructor throws and the
        // catch logs it and tells the user.
        File iconsStoragePath = new File(Environment.getExternalStorageDirectory() + File.separator + AppConstants.downloadPath);
        File myPath = new File(iconsStoragePath, fileName);

        Log.i("ImageStorage", "FileOutputStream");
        try (FileOutputStream fos = new FileOutputStream(myPath)) {
            // Writes JPEG data at quality 90 straight into the stream.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            // Runs only after the stream has been written and closed, so the scanner sees the
            // complete file.
            scanFile(myPath.getAbsolutePath());
        Log.i("ImageStorage", "Success");
        Toast.makeText(getApplicationContext(), "Image file saved successfully.", Toast.LENGTH_SHORT).show();

    } catch (Exception e) {
        // Any failure in the block, such as a bad path, a null bitmap or a write error, ends here
        // with a toast and no rethrow.
        Log.i("ImageStorage", "Exception");
        e.printStackTrace();
        Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
    }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }


    @Override
    public void onClick(View v) {

        // A new Bundle is built on each click, so event parameters never carry over between
        // clicks.
        Bundle bundle = new Bundle();

        switch (v.getId()) {

            case R.id.whats_app:

                AppHelper.getInstance().logMessage("SELECTED  SHARE WHATS_APPDisplayShareResultCard");
                String text = getString(R.string.rate_us);

                shareToWhatsApp(shareImagePath);

                // The event is logged after the share activity has been started.
                bundle.putString(AppConstants.selectEvent,AppConstants.whatsAppKey);
                bundle.putString("screen_name",AppConstants.displayShareResultCard);
                AppHelper.getInstance().logEvent(getApplicationContext(),AppConstants.shareKey,bundle);

                break;


            case R.id.share_ever:

                AppHelper.getInstance().logMessage("SELECTED  SHARE ALL PLATFORMDisplayShareResultCard");

                shareToAny(shareImagePath);

                AppHelper.getInstance().logMessage("SELECTED  SHARE ALL PLATFORMDisplayShareResultCard");

                bundle.putString(AppConstants.selectEvent,AppConstants.shareAll);
                bundle.putString("screen_name",AppConstants.displayShareResultCard);
                AppHelper.getInstance().logEvent(getApplicationContext(),AppConstants.shareKey,bundle);


                break;

            case R.id.save_device_final:
                bundle.putString(AppConstants.selectEvent,AppConstants.saveInDevice);
                bundle.putString("screen_name",AppConstants.displayShareResultCard);
                AppHelper.getInstance().logEvent(getApplicationContext(),AppConstants.shareKey,bundle);
                // The event is logged before saving, so it is recorded even if the write fails. A
                // null bitmap from onCreate makes compress throw, which saveBitmap's catch reports.
                saveBitmap(bitmap);
                break;

            // These two cases only log a message; no share intent is sent.
            case R.id.post_fb:

                AppHelper.getInstance().logMessage("SELECTED SHARE ON FACEBOOK POSTDisplayShareResultCard");

                break;

            case R.id.share_messengaer:

                AppHelper.getInstance().logMessage("SHARE ON FACEBOOK MESSENGERDisplayShareResultCard");

                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_share_result_card);


        // An app-specific external directory, which the app can read and write without a storage
        // permission.
        storageDir = getExternalFilesDir(null).getAbsolutePath();

        Bundle extras = getIntent().getExtras();
        String[] itemArray = getIntent().getExtras().getStringArray("List_Array");
        if (extras != null) {
            imageUrl = extras.getString("URL_SHARE_IMAGE");
        }

        comicImage = findViewById(R.id.comic_image);

        String dirPath = storageDir + File.separator + AppConstants.tmpFolder;
        // The card file is the temporary folder plus the name passed in the intent.
        imageFile = new File(dirPath, imageUrl);

        shareImagePath = dirPath + imageUrl;

        // decodeFile returns null for a missing or unreadable file, and the ImageView then shows
        // nothing.
        bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        comicImage.setImageBitmap(bitmap);
        whatsAppButton = findViewById(R.id.whats_app);
        shareEverButton = findViewById(R.id.share_ever);
        saveDeviceButton = findViewById(R.id.save_device_final);
        messengerButton = findViewById(R.id.share_messengaer);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The activity itself dispatches all clicks in onClick by view id.
        whatsAppButton.setOnClickListener(this);
        shareEverButton.setOnClickListener(this);
        saveDeviceButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);

    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
