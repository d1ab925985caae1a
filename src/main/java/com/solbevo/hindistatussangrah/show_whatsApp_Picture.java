/*
 * Shows one image file full screen and offers four actions on it. onCreate reads the img_path and
 * img_name extras into an ImageEntry: its label is the path, its text is the name and its image is
 * the decoded bitmap, and every button works from that entry. Edit opens Design_Editor_Activity
 * with the same path. Save writes a JPEG copy under external storage and has it scanned into the
 * gallery. The two share buttons send the file through a content Uri from AppHelper.shareUri, one
 * to any app and one only to the com.whatsapp package.
 */
package com.solbevo.hindistatussangrah;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solbevo.hindistatussangrah.model.ImageEntry;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class show_whatsApp_Picture extends AppCompatActivity {
    String imagePath, imageName;
    ImageView comicImageView;
    ImageView editButton;
    ImageView whatsAppButton;
    ImageView shareEverButton;
    ImageView saveDeviceButton;
    ImageEntry imageItem;
    /**
     * Application context, set in onCreate; used for toasts, the editor intent and the media-scan
     * broadcast.
     */
    Context context;



    /**
     * Only the failure toast is shown here; saveBitmapToGallery shows its own success toast.
     */
    void saveToDevice( ImageEntry  statusData){
        // Download file to phone
        if (!saveBitmapToGallery(statusData.getImage(), statusData.getText(), AppConstants.friendsStatus)) {
            Toast.makeText(context, "Image could not be saved.", Toast.LENGTH_SHORT).show();
        }

    }

    void shareGeneric( ImageEntry  statusData){
        try {

            // The label holds the img_path extra; the receiving app reads it through a content Uri.
            Uri dataPath = AppHelper.getInstance().shareUri(this, statusData.getLabel());
            // No package is set, so the system picks the receiving app; ActivityNotFoundException
            // arises only when no app can handle the intent.
            Intent whatsappIntent = new Intent();

            whatsappIntent.setAction(Intent.ACTION_SEND);
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, dataPath);
            whatsappIntent.setType("image/jpeg");
            // Lets the receiving app read the content Uri without needing storage permission of
            // its own.
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(whatsappIntent);

        }catch (ActivityNotFoundException e){

            Toast.makeText(context, "Kindly Install Whatsapp first", Toast.LENGTH_SHORT).show();

        }    }

    public void shareToWhatsApp( ImageEntry statusData) {

        try {
            Log.i("Share Imgstatus", statusData.getLabel());

            Uri dataPath = AppHelper.getInstance().shareUri(this, statusData.getLabel());
            Intent whatsappIntent = new Intent();

            whatsappIntent.setAction(Intent.ACTION_SEND);
            // Limits delivery to that package; if it is not installed, startActivity throws
            // ActivityNotFoundException, which is caught below.
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, dataPath);
            whatsappIntent.setType("image/jpeg");
            whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(whatsappIntent);

        }catch (ActivityNotFoundException e){

            Toast.makeText(context, "Kindly Install Whatsapp first", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Asks the media scanner to index the saved file so that gallery apps list it.
     */
    public void scanMediaFile(String path){

        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        i.setData(contentUri);
        context.sendBroadcast(i);
    }




    /**
     * Example: name "abc" and folder "friends_status" give <external
     * storage>/Download/friends_status/abc.jpg, and an existing file with that name is
     * overwritten. Returns true after the write and scan, and false on any exception.
     */
    public boolean saveBitmapToGallery(Bitmap img, String imageName, String folderNm) {
        boolean status = false;

        // A null name becomes "null.jpg", since string concatenation turns null into "null".
        imageName += ".jpg";
        // Store the image in the Download folder of external storage.
        File imageDir = new File( Environment.getExternalStorageDirectory() +
                File.separator +
                AppConstants.downloadFolder + folderNm);

        File appFile = new File(imageDir, imageName);
        if (!imageDir.exists() && !imageDir.isDirectory()) {
            // create empty directory
            if (imageDir.mkdirs()) {
                Log.i("CreateDir", "App dir created");
            } else {
                Log.w("CreateDir", "Unable to create app dir!");
            }
        } else {
            Log.i("CreateDir", "App dir already exists");
        }
        Log.i("ImageStorage", "FileOutputStream");
        try (OutputStream fOutputStream = new FileOutputStream(appFile)) {
            // Saved as JPEG at quality 90, unlike the PNG icons written by ImageStorage and
            // SplashActivity.
            img.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();

            scanMediaFile(appFile.getAbsolutePath());// To update gallery
            Log.i("ImageStorage", "Success");
        }

        catch (Exception e) {
            Log.i("ImageStorage", "Exception");
            e.printStackTrace();
            return false;
        }

            status = true;


        // Reached only when the write succeeded.
        Toast.makeText(context, "Image saved successfully.", Toast.LENGTH_SHORT).show();

        return status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_whats_app__picture);
        Bundle b = getIntent().getExtras();
        // With no extras, b is null and getString throws; the catch leaves both fields null.
        try {
            imagePath = b.getString("img_path");
            imageName = b.getString("img_name");
        }catch (Exception e){
            Log.i("imgPath","not_found");
        }

        imageItem = new ImageEntry();
        imageItem.setLabel(imagePath);
        imageItem.setText(imageName);
        // decodeFile returns null when the file can't be decoded. Saving then fails at compress,
        // and the user sees "Image could not be saved.".
        imageItem.setImage( BitmapFactory.decodeFile(imageItem.getLabel()));

        context = getApplicationContext();
        comicImageView = findViewById(R.id.show_comic_image);
        comicImageView.setImageBitmap(imageItem.getImage());

        whatsAppButton = findViewById(R.id.whats_app);
        shareEverButton = findViewById(R.id.share_ever);
        saveDeviceButton = findViewById(R.id.save_device_final);
        editButton = findViewById(R.id.edit);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, Design_Editor_Activity.class);
                // Passes the file path, not the decoded bitmap, so the editor reads the file
                // itself.
                myIntent.putExtra("img_path",imagePath);
                startActivity(myIntent);
            }
        });
        saveDeviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save file to phone
                saveToDevice(imageItem);

            }
        });
        shareEverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGeneric(imageItem);
            }
        });

        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWhatsApp(imageItem);

            }
        });
    }
}
