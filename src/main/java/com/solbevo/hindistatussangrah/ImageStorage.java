package com.solbevo.hindistatussangrah;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Static helpers for files at folderNm/iconSet/linkDir/imageName.
 */
public class ImageStorage {

    /**
     * This creates the subfolder as a side effect. mkdir makes only the last level, so it does
     * nothing when the parent is missing.
     */
    public static boolean imageExists(String imageName, String linkDir, String folderNm) {

        File file = new File( folderNm + File.separator +
                AppConstants.iconSetFolder+linkDir);
        if (!file.isDirectory()) {
            file.mkdir();
        }

        File finalFile = new File(file.getAbsoluteFile(), imageName);
        if (finalFile.exists()) {
            Log.i("ImageStorage", "file.exists");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds the path only; the file need not exist.
     */
    public static File getImageFile(String imageName, String linkDir, String folderNm){
        File file;
        try {
        File directory = new File( folderNm + File.separator +
                AppConstants.iconSetFolder+linkDir);

        file = new File(directory.getAbsoluteFile(), imageName);

        }catch (Exception e){
            file = null;
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Here the subfolder is parentDir and the root is folderNm. Returns "success", or null when
     * writing fails, and then no file is left behind.
     */
    public static String saveImage( Bitmap bitmap, String imgName, String parentDir,String folderNm) {
        String msg = null;
        // Store the image data in app storage.
        File imageDir = new File( folderNm +
                File.separator +
                AppConstants.iconSetFolder+parentDir);

        File appFile = new File(imageDir, imgName);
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
            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            msg = "success";

            Log.i("ImageStorage", "Success");
        }
        catch (Exception e) {
            Log.i("ImageStorage", "Exception");
            e.printStackTrace();
            // A null bitmap from a failed download must not leave an empty file that passes for a
            // cached image.
            appFile.delete();
        }

        return msg;
    }

    /**
     * Draws the view as it is shown into a PNG in AppConstants.tmpFolder under rootDir. Returns
     * the file's name, or null when writing fails.
     */
    public static String saveViewAsPng(View view, String rootDir) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File tmpDir = new File(rootDir + File.separator + AppConstants.tmpFolder);
        tmpDir.mkdirs();
        String fileName = "card_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = new FileOutputStream(new File(tmpDir, fileName))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return fileName;
        } catch (Exception e) {
            Log.i("ImageStorage", "Exception");
            e.printStackTrace();
            return null;
        }
    }
}
