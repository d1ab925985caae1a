/*
 * Backs a RecyclerView list that mixes joke images with native ads, choosing a row layout by each
 * item's runtime type. A joke item is a KeyValue whose name is the image URL and whose value is
 * the cache file name. Binding shows the cached file when ImageStorage reports one under
 * appDirPath. Otherwise it shows a spinner and starts both a Picasso load and an ImageLoadTask,
 * which downloads, shows and caches the image. The share, WhatsApp, edit and save buttons reread
 * the cached file at click time, and sharing and saving first copy it as a JPEG under shared
 * external storage.
 */
package com.solbevo.hindistatussangrah.jokes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.solbevo.hindistatussangrah.AppConstants;
import com.solbevo.hindistatussangrah.Design_Editor_Activity;
import com.solbevo.hindistatussangrah.ImageStorage;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.model.KeyValue;
import com.solbevo.hindistatussangrah.nativead.NativeAdHolder;
import com.solbevo.hindistatussangrah.util.AppHelper;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class JokeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context context;
    /**
     * Read by position: KeyValue entries become joke rows and UnifiedNativeAd entries become ad
     * rows. It is public and filled directly, so changes reach the screen only after a notify call
     * on the adapter.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * App-specific external files directory, resolved once here. Cached joke images are looked up
     * and saved under it.
     */
    String appDirPath;

    public JokeAdapter(Context context) {
        this.context = context;
        context.getString(R.string.AppLink);
        appDirPath = context.getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Copies the ad's text assets into the holder's views. Each optional asset view whose value is
     * null is hidden with INVISIBLE, so the layout keeps its space. The final setNativeAd ties the
     * filled view to this ad object.
     */
    private void populateAdView(UnifiedNativeAd nativeContentAd,
                                UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeContentAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeContentAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeContentAd.getPrice());
        }

        if (nativeContentAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeContentAd.getStore());
        }

        if (nativeContentAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeContentAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeContentAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only native ads get type 1. Every other item gets type 0 and is later cast to KeyValue
        // when bound.
        if (items.get(position) instanceof UnifiedNativeAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Type 0 inflates the joke row and type 1 the unified ad layout; any other type yields a
        // null holder.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.joke_fragment_item, parent, false);
                viewHolder = new JokeViewHolder(view);
                break;
            case 1:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                viewHolder = new NativeAdHolder(v);
                break;
            default:
                viewHolder = null;
        }

        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                final JokeViewHolder jokeViewHolder = (JokeViewHolder) holder;
                final KeyValue keyValue = (KeyValue) items.get(position);
                // One bundle per bind is shared by the four click listeners below. Each click
                // overwrites the same two keys before logging, so a log carries only that click's
                // event name.
                final Bundle bundle = new Bundle();

                // The holder is tagged with its row's link: a download still running for a row this
                // holder showed before finds another tag and leaves these views alone.
                jokeViewHolder.comicImage.setTag(keyValue.getName());
                // The lookup uses the value as file name, the joke type as folder and the app
                // directory. The same three go to ImageLoadTask, which saves the downloaded image
                // under them.
                boolean imageExists = ImageStorage.imageExists(keyValue.getValue(), AppConstants.jokeType,appDirPath);
                if(imageExists) {
                    Log.d("Path","Kiran"+keyValue.getName());
                    String filname = ImageStorage.getImageFile(keyValue.getValue(), AppConstants.jokeType,appDirPath).getAbsolutePath() ;
                    if (filname!=null){
                        // Nor may a Picasso load started for that earlier row land on this one.
                        Picasso.with(context).cancelRequest(jokeViewHolder.comicImage);
                        // The cached file is decoded synchronously on the main thread.
                        Bitmap bitmap = BitmapFactory.decodeFile(filname);
                        jokeViewHolder.comicImage.setImageBitmap(bitmap);
                        jokeViewHolder.spinKitView.setVisibility(View.INVISIBLE);
                        jokeViewHolder.sharingPanel.setVisibility(View.VISIBLE);
                    }
                }else {
                    Log.d("Path","Not Exist");
                    // Until its file is cached the row shows the spinner and no sharing panel, also
                    // when this holder showed a cached row before.
                    jokeViewHolder.spinKitView.setVisibility(View.VISIBLE);
                    jokeViewHolder.sharingPanel.setVisibility(View.INVISIBLE);

                    // Picasso and the task both load the same URL into this view. Only the task
                    // also reveals the sharing panel and writes the cache file that the buttons
                    // read.
                    Picasso.with(context).load(keyValue.getName()).into(jokeViewHolder.comicImage);
                    new ImageLoadTask(keyValue.getName(), jokeViewHolder.comicImage, jokeViewHolder.spinKitView,
                            jokeViewHolder.sharingPanel, keyValue.getValue(),AppConstants.jokeType,appDirPath).execute();
                }
                //Background Color Changing
                if (position%2==0){
                    // Colors alternate by position: position 4 gets color_0 and position 5 gets
                    // color_1.
                    jokeViewHolder.jokeLayout.setBackgroundColor(context.getResources().getColor(R.color.secondary_joke_color_0));
                }else {
                    jokeViewHolder.jokeLayout.setBackgroundColor((context.getResources().getColor(R.color.secondary_joke_color_1)));
                }

                //APPSHARE START
                jokeViewHolder.whatsAppButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is looked up again at click time, so the share uses what is
                        // cached for this row's value, not the bitmap now on screen.
                        String filname = ImageStorage.getImageFile(keyValue.getValue(), AppConstants.jokeType,appDirPath).getAbsolutePath() ;
                        if (filname!=null){
                            Bitmap bitmap = BitmapFactory.decodeFile(filname);
                            shareImageToWhatsApp(bitmap,keyValue.getValue(),AppConstants.jokesKey);
                            // The WhatsApp key is logged under the select event after the share
                            // attempt, including when that attempt only showed an error toast.
                            bundle.putString(AppConstants.selectEvent,AppConstants.whatsAppKey);
                            bundle.putString("screen_name", AppConstants.jokepaperFragment);
                            AppHelper.getInstance().logEvent( context, AppConstants.shareKey, bundle);
                        }

                    }
                });
                //ENDS HERE

                //EDITTING JOKES START..
                jokeViewHolder.paintButton.setOnClickListener(v -> {
                    // Unlike the share buttons, the editor gets the cached file's path rather than
                    // a decoded bitmap. The click is logged before the activity starts.
                    String filname = ImageStorage.getImageFile(keyValue.getValue(), AppConstants.jokeType,appDirPath).getAbsolutePath() ;
                    bundle.putString(AppConstants.selectEvent,AppConstants.editKey);
                    bundle.putString("screen_name", AppConstants.jokepaperFragment);
                    AppHelper.getInstance().logEvent(context, AppConstants.clickEvent, bundle);
                    if (filname!=null){
                        Intent intent = new Intent(context, Design_Editor_Activity.class);
                        // The path is passed as the img_path extra.
                        intent.putExtra("img_path",filname);
                        context.startActivity(intent);
                    }

                });
                //EDITING END

                //SHare All CODE START

                jokeViewHolder.shareAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String filname = ImageStorage.getImageFile(keyValue.getValue(), AppConstants.jokeType,appDirPath).getAbsolutePath() ;
                        bundle.putString(AppConstants.selectEvent,AppConstants.shareAll);
                        bundle.putString("screen_name", AppConstants.jokepaperFragment);
                        AppHelper.getInstance().logEvent( context, AppConstants.shareKey, bundle);
                        if (filname!=null){
                            // shareImage writes a fresh JPEG copy of this bitmap and shares that
                            // copy, not the cached file itself.
                            Bitmap bitmap = BitmapFactory.decodeFile(filname);
                            shareImage(bitmap,keyValue.getValue(),AppConstants.jokesKey);
                        }
                    }
                });
                //End of SHare All

                //Save the pics to Phone Gallery
                jokeViewHolder.saveDeviceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bundle.putString(AppConstants.selectEvent,AppConstants.saveInDevice);
                        bundle.putString("screen_name", AppConstants.jokepaperFragment);
                        AppHelper.getInstance().logEvent( context, AppConstants.clickEvent, bundle);
                        String filname = ImageStorage.getImageFile(keyValue.getValue(), AppConstants.jokeType,appDirPath).getAbsolutePath() ;
                        if (filname!=null){
                            Bitmap bitmap = BitmapFactory.decodeFile(filname);
                            // The gallery copy is written as a JPEG under the row's value, so
                            // saving the same joke twice overwrites the earlier copy.
                            saveToGallery(bitmap,keyValue.getValue(),AppConstants.jokesKey);
                        }
                    }
                });
                //End of save to Gallery

                break;
            case 1:
                // The native ad object is the item itself, and the holder's ad view is refilled on
                // every bind.
                populateAdView((UnifiedNativeAd) items.get(position), ((NativeAdHolder) holder).getAdView());
                break;

            case 2:

                    try {
                        // The item is treated as a banner AdView and moved into this holder's
                        // card. The card is emptied and the ad detached from any old parent first,
                        // because addView throws when the child already has a parent.
                        ImageViewHolder bannerHolder = (ImageViewHolder) holder;
                        AdView adView = (AdView) items.get(position);
                        ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;

                        if (adCardView.getChildCount() > 0) {
                            adCardView.removeAllViews();
                        }
                        // The AdViewHolder recycled by the RecyclerView may be a different
                        // instance than the one used previously for this position. Clear the
                        // previous AdView from the AdViewHolder.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }

                        // Add the banner ad to the ad view.
                        adCardView.addView(adView);
                    }catch (Exception e){
                        // Any failure here, such as a cast that does not match, is only logged,
                        // and the row keeps whatever it showed before.
                        Log.i("Joke Exception",e.toString());
                    }
                break;

        }
    }



    /**
     * Downloads one image off the main thread, shows it in the given views while they still show
     * its row, then writes it to the cache. doInBackground catches every failure and leaves bitmap
     * null. The image view is then cleared, and the save attempt throws inside its own try, is
     * logged and leaves no file.
     */
    public static class ImageLoadTask extends AsyncTask<Object, Object, Object> {

        /**
         * Must equal the image view's tag when the task finishes, or the result is not shown.
         */
        private String imageUrl;
        private ImageView imageView;
        /**
         * Written on the background thread and read in onPostExecute. It stays null when the
         * download fails, and also when decodeStream cannot decode the body.
         */
        private Bitmap bitmap;
        /**
         * fileName and folderName name the cache file that saveBitmapAsPng writes.
         */
        private String fileName;
        private String folderName;
        /**
         * The spinner is hidden and the sharing panel shown once the image is on screen.
         */
        private SpinKitView progressView;
        private FrameLayout progressPanel;
        String appDir;

        public ImageLoadTask(String url, ImageView imageView, SpinKitView progressView, FrameLayout progressPanel,
                             String fileName, String folderName,String appDir)
        {
            this.imageView = imageView;
            this.fileName = fileName;
            this.imageUrl = url;
            this.folderName = folderName;
            this.progressView = progressView;
            this.progressPanel = progressPanel;
            this.appDir = appDir;
        } //Constructor
        /**
         * Opens the URL through Firebase Performance's instrumented connection, so the request is
         * traced, and decodes the stream straight into a bitmap. The returned URL is not read by
         * onPostExecute.
         */
        @Override
        protected Object doInBackground(Object... params) {

            try {
                URL url = new URL(imageUrl);
                Log.i("Log",imageUrl+"");
                URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                Log.d("Exception URL",""+e);
            }

            return imageUrl;
        }

        /**
         * Runs on the main thread. The tag check skips the display when the holder has been
         * rebound to another row, but the save below runs either way, so the cache is filled even
         * for rows scrolled away.
         */
        @Override
        protected void onPostExecute(Object object) {

            try {
                // Example: a holder bound to URL A and then rebound to URL B gets tag B, so the
                // finished task for A leaves its views alone.
                if(imageView!=null && imageUrl.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                    progressView.setVisibility(View.INVISIBLE);
                    progressPanel.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.i("Exception",e.toString());
            }
            Log.i("onPostExecute kiran", "saveToSdCard");
            saveBitmapAsPng(bitmap, fileName, folderName,appDir);

        }
    }

    /**
     * Looks up each row view once, when the holder is created. onBindViewHolder then only sets
     * content, colors and listeners on them.
     */
    public static class JokeViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView whatsAppButton;
        public final ImageView shareAllButton;
        public final ImageView comicImage;
        public final ImageView saveDeviceButton;
        public SpinKitView spinKitView;
        public FrameLayout sharingPanel;
        public final LinearLayout jokeLayout;
        public final ImageView paintButton;

        public JokeViewHolder(View v) {
            super(v);
            // The same view passed to super, kept in a final field of its own.
            itemView = v;
            comicImage = v.findViewById(R.id.joke_comic_image);
            whatsAppButton = v.findViewById(R.id.whats_app);
            shareAllButton = v.findViewById(R.id.all_share);
            saveDeviceButton = v.findViewById(R.id.save_device);
            spinKitView =  v.findViewById(R.id.spin_kit);
            sharingPanel = v.findViewById(R.id.sharing_panel);
            jokeLayout= v.findViewById(R.id.jokemainpage);
            paintButton = v.findViewById(R.id.paint);
        }
    }
    public class ImageViewHolder extends PlaceholderHolder {
        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Writes the bitmap as a PNG to appDir, then iconSetFolder and folderName joined as written,
     * then imageFileName. It returns the marker "success" rather than a path, or null when writing
     * failed. It is static so ImageLoadTask can call it without an adapter.
     */
    public static String saveBitmapAsPng(Bitmap bitmap, String imageFileName, String folderName, String appDir) {
        // Create the target folder if it does not exist yet
        File pictureFileDir = new File(appDir +File.separator+ AppConstants.iconSetFolder+ folderName );
        // The folder is created only when missing. A failed mkdirs is only logged, and the write
        // below then fails into the catch.
        if (!pictureFileDir.exists() && !pictureFileDir.isDirectory()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.w("CreateDir", "Unable to create app dir!");
            } else {
                Log.i("CreateDir", "App dir created");
            }
        } else {
            Log.i("CreateDir", "App dir already exists");
        }

        // Create image path using folder name and file name
        File file = new File(pictureFileDir, imageFileName);
        String imagePath = null;
        Log.i("ImageStorage", "FileOutputStream");
        // try-with-resources closes the stream, including when compress throws, before the catch
        // deletes the partial file.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            imagePath = "success";
            Log.i("ImageStorage", "Success");
        } catch (Exception e) {
            Log.i("ImageStorage", "Exception");
            e.printStackTrace();
            // No empty file is left to pass for a cached image, so the row downloads it again.
            file.delete();
        }
        return imagePath;
    }

    /**
     * Writes the bitmap as imageFileName plus ".jpg" under the shared external storage root,
     * followed by downloadPath and folderName; value "joke12" gives joke12.jpg. It returns the
     * file's absolute path after asking the media scanner to index it, or null on any failure, and
     * callers check for null.
     */
    public String saveBitmapAsJpg(Bitmap bitmap, String imageFileName, String folderName) {
        // Create the target folder if it does not exist yet
        String fileName = imageFileName+".jpg";
        File pictureFileDir =  new File(Environment.getExternalStorageDirectory()+File.separator+AppConstants.downloadPath+folderName);
        if (!pictureFileDir.exists() && !pictureFileDir.isDirectory()) {
            boolean isDirectoryCreated = pictureFileDir.mkdirs();
            if (!isDirectoryCreated) {
                Log.w("CreateDir", "Unable to create app dir!");
            } else {
                Log.i("CreateDir", "App dir created");
            }
        } else {
            Log.i("CreateDir", "App dir already exists");
        }

        // Create image path using folder name and file name
        File file = new File(pictureFileDir, fileName);
        String imagePath = null;
        Log.i("ImageStorage", "FileOutputStream");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // By changing the value 90, you can decrease the image quality as well as file size
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // The path is assigned before the scan, so the path is still returned if the scan
            // broadcast throws.
            imagePath = file.getAbsolutePath();
            scanMediaFile(imagePath);
            Log.i("ImageStorage", "Success");
        } catch (Exception e) {
            Log.i("ImageStorage", "Exception");
            e.printStackTrace();
        }
        return imagePath;
    }

    public void saveToGallery(Bitmap bitmap, String imageFileName, String folderName) {
        // One toast appears either way, and whether the JPEG save returned a path decides its
        // text.
        boolean saved = saveBitmapAsJpg(bitmap, imageFileName, folderName) != null;
        Toast.makeText(context, saved ? "Image successfully saved in you Phone" : "Image could not be saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Saves a JPEG copy and turns its path into a shareable Uri through AppHelper. It then sends
     * ACTION_SEND for image/jpeg to any app that handles it, and the read grant lets the receiver
     * open that Uri.
     */
    public void shareImage(Bitmap bitmap, String fileName, String folderName){
        /* get file, on sdcard */
        try {
            String filePath = saveBitmapAsJpg(bitmap,fileName, folderName);
            // A failed save has no file to share.
            if (filePath == null) {
                Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = AppHelper.getInstance().shareUri(context, filePath);

            /* Now create the intent */
            Intent iShare = new Intent();
            iShare.setAction(Intent.ACTION_SEND);
            // The tag line travels as EXTRA_TEXT alongside the image stream.
            iShare.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.tag_line));
            iShare.putExtra(Intent.EXTRA_STREAM, uri);
            /* Set the mime type */
            iShare.setType("image/jpeg");
            iShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            context.startActivity(iShare);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Kindly Install Whatsapp first", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Works like shareImage, but setPackage restricts the send to the WhatsApp package. A device
     * without that app throws ActivityNotFoundException, which is caught below.
     */
    public void shareImageToWhatsApp(Bitmap bitmap, String fileName, String folderName){
        /* get file, on sdcard */
        try {
            String filePath = saveBitmapAsJpg(bitmap,fileName, folderName);
            if (filePath == null) {
                Toast.makeText(context, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = AppHelper.getInstance().shareUri(context, filePath);

            /* Now create the intent */
            Intent iShare = new Intent();
            iShare.setAction(Intent.ACTION_SEND);
            iShare.setPackage("com.whatsapp");
            iShare.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.tag_line));
            iShare.putExtra(Intent.EXTRA_STREAM, uri);
            /* Set the mime type */
            iShare.setType("image/jpeg");
            iShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(iShare);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Kindly Install Whatsapp first", Toast.LENGTH_SHORT).show();

        }
    }

    // Scan the media file
    public void scanMediaFile(String newPath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(newPath);
        Uri contentUri = Uri.fromFile(file);
        intent.setData(contentUri);
        context.sendBroadcast(intent);
    }
}
