/*
 * Shows one image in an ImageView. onCreate asks for camera permission and binds the view, and the
 * permission result is reported in a toast. onActivityResult shows either a captured image
 * (request 100) or a gallery pick (request 200) as a bitmap.
 */
package com.solbevo.hindistatussangrah;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class GallerySelectImage extends AppCompatActivity {
    ImageView imageView;
    ArrayList<String> imagePath = new ArrayList<>();
    private Uri imageUri;

    /**
     * Decodes the file at imageUri's path at reduced size. If imageUri is null, getPath throws
     * NullPointerException, which is caught and printed, so the view keeps its current image.
     */
    private void showImageFromUri() {
        try {

            BitmapFactory.Options option = new BitmapFactory.Options();
            // Each side is divided by 8, so a 4000x3000 photo decodes to 500x375, which is 1/64 of
            // the pixels.
            option.inSampleSize = 8;

            Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath(), option);
            imageView.setImageBitmap(bitmap);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Matched in onRequestPermissionsResult to recognise the camera request.
     */
    private static final int CAMERA_REQUEST_CODE = 1;

    public void requestCameraPermission() {
        // When a rationale is due, the toast explains it before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            Toast.makeText(this, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture result: OK shows the image, a cancel shows a toast, and any other code shows a
        // failure toast.
        if (requestCode == 100) {

            if (resultCode == RESULT_OK) {
                showImageFromUri();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // failed to capture image
                Toast.makeText(this, "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // A picker closed without a pick returns no data.

            Uri selectedImage = data.getData();

            String[] filePath = {MediaStore.Images.Media.DATA};
            // Asks the content resolver for the DATA column, which holds the file path for the
            // picked URI. moveToFirst positions the cursor on its first row before the path is
            // read.
            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            String imagePath = c.getString(columnIndex);
            c.close();
            // Decoded at full size, unlike the sampled decode in showImageFromUri.
            Bitmap thumbnail = (BitmapFactory.decodeFile(imagePath));
            Log.w("path of image", "" + imagePath);
            imageView.setImageBitmap(thumbnail);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_image_select_testing);
        // The permission is requested before imageView is bound. The answer arrives later in
        // onRequestPermissionsResult.
        requestCameraPermission();
        imageView = findViewById(R.id.frameimage);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == CAMERA_REQUEST_CODE) {
            // Counts as granted only when the first result is PERMISSION_GRANTED. An empty result
            // array shows the canceled message.
            Toast.makeText(this, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ?
                    "Permission Granted, Now your application can access CAMERA." :
                    "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();
        }
    }


}
