/*
 * Downloads one image in the background and, back on the UI thread, shows it and caches it unless
 * a file already exists at folderName/iconSet/linkDir/imageName. A cached image is neither shown
 * nor rewritten, and the ImageView may be null when only caching is wanted.
 */
package com.solbevo.hindistatussangrah;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageDownloadTask extends AsyncTask<Object, Object, Object> {

    private ImageView imageView;
    private Bitmap bitmap;
    private String imageName;
    private String url;
    private String linkDir;
    private String folderName;



    public ImageDownloadTask(String url, ImageView imageView, String imageName, String linkDir, String folderName) {
        this.imageView = imageView;
        this.imageName = imageName;
        this.url = url;
        this.linkDir = linkDir;
        this.folderName = folderName;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Any failure is only logged and leaves bitmap null; the URL is returned either way and
        // onPostExecute does not use it.
        try {
            URL urlConnection = new URL(url);
            Log.i("Log",""+url);
            URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(urlConnection.openConnection());
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

        } catch (Exception e) {
            Log.d("Exception URL",""+e);
        }
        return (Object) url;
    }

    @Override
    protected void onPostExecute(Object object) {
        // imageExists also creates the linkDir folder with a single mkdir, so iconSet under
        // folderName must already exist for that to succeed.
        if (!ImageStorage.imageExists(imageName, linkDir, folderName)) {
            try {
                //set image of your imageview
                Log.i("GetImage","image name" + imageName + ", LinkDir " + linkDir);
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                Log.i("Exception", e.toString());
            }
            Log.i("onPostExecute rohan", "saveToSdCard");
            // With a null bitmap, saveImage's compress throws, the empty file is deleted and null
            // is returned.
            ImageStorage.saveImage(bitmap, imageName, linkDir, folderName);
        }
    }
}
