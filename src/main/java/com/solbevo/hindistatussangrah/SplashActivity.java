/*
 * Starts the app: logs an analytics start event, reads an optional push-notification target from
 * the launch intent, and waits for read-storage permission before loading any data. Loading runs
 * as a chain of Firebase Realtime Database callbacks: loadLanguage's listener calls loadQuotes,
 * which ends by calling loadJokes, whose listener calls startIconDownload. Both loaders check the
 * link stored in LocalPrefs before adding icons to the shared iconsToDownload list.
 * IconDownloadTask fetches those icons off the main thread, saves each through saveIconImage and
 * drives the progress bar. When the list is empty or the task ends, openFragmentList starts
 * FragmentList with the push target.
 */
package com.solbevo.hindistatussangrah;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.solbevo.hindistatussangrah.model.DownloadItem;
import com.solbevo.hindistatussangrah.model.QuoteCategory;
import com.solbevo.hindistatussangrah.model.KeyValue;
import com.solbevo.hindistatussangrah.model.StatusInfo;
import com.solbevo.hindistatussangrah.util.AppHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SplashActivity extends Activity {

    /**
     * Matches the literal case 1 in onRequestPermissionsResult, so changing one means changing the
     * other.
     */
    private int permissionRequestCode = 1;

    // Member objects
    public String logTag = "GO_STATIC";
    FirebaseDatabase database;
    /**
     * Absolute path of the app-specific external files directory, set in onCreate before any
     * loading; icon paths are built as appStorageRoot/iconSet/<folder>/<name>.
     */
    public String appStorageRoot;
    // Firebase cloud objects
    DatabaseReference languageRef;
    /**
     * Points at the root "jokes" child; set in onCreate and read by loadJokes.
     */
    DatabaseReference jokesRef;
    // App launch location from Push notification.
    int fromPush;
    /**
     * Parsed from the push_menu extra; stays 0 when the launch was not from a push.
     */
    public int pushMenuId;
    /**
     * Read from the intent only when pushMenuId is 0; otherwise it keeps its default 0.
     */
    public int pushSubmenuId;
    // Editor icons
    ArrayList <StatusInfo> editorIcons = new ArrayList<StatusInfo>();
    // List of files to download
    public ArrayList<DownloadItem> iconsToDownload = new ArrayList<DownloadItem>();
    // Jokes loaded from Firebase
    public ArrayList<KeyValue> jokeItems = new ArrayList<KeyValue>();
    // Analytic logs
    Bundle analyticsBundle = new Bundle();
    // UI objects
    private NumberProgressBar progressBar;
    TextView loadingTitle;

    /**
     * Empty until saveIconImage stores the last parentDir it wrote to. createAppDir builds its
     * path from this, so its first call creates just appStorageRoot/iconSet.
     */
    String imageFolderName = "";

    // Log the request and ask for read file permission
    private void checkStoragePermission(){
        Bundle statusBundle = new Bundle();
        statusBundle.putString (AppConstants.requestEvent, AppConstants.permissionEvent);
        statusBundle.putString ("screen_name", AppConstants.splashActivity);
        AppHelper.getInstance().logEvent(getApplicationContext(),  AppConstants.requestEvent, statusBundle);

        // True when the user denied before without choosing not to be asked again; the dialog then
        // explains first, and its ok button makes the request.
        if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)){
            showPermissionDialog();
        } else{
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
        }
    }

    // Permission request result
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],  int[] grantResults) {
        // Only request code 1 is handled; any other code does nothing.
        switch (requestCode){
            case 1:
                if (requestCode == permissionRequestCode) {
                    // An empty grantResults means the request was interrupted, and it is treated
                    // as a denial. A denial reopens the dialog, whose ok asks again, so loading
                    // waits until permission is granted.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        loadLanguage();
                    } else {
                        showPermissionDialog();
                        Toast.makeText(this, "Permission DENIED", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    /**
     * Returns null for a malformed address, and IconDownloadTask then skips that icon.
     */
    protected URL toUrl(String strUrl)
    {
        try{
            URL url = new URL(strUrl);
            return url;
        }
        catch (MalformedURLException exception) {
            exception.printStackTrace();
            return null;
        }
    }


    /**
     * Creates appStorageRoot/iconSet/<imageFolderName> with mkdirs, so missing parents are made
     * too; on failure it only logs a warning and returns.
     */
    public void createAppDir() {
        // Create a directory in device storage
        // Check appDir was already created
        String message;
        File appDir = new File(appStorageRoot +
                File.separator +
                AppConstants.iconSetFolder+ imageFolderName);

        if (!appDir.exists() && !appDir.isDirectory()) {
            // create empty directory
            if (!appDir.mkdirs()) {
                Log.w("CreateDir", "Unable to create app dir!");
                return;
            }
            message = "App dir created";
        } else {
            message = "App dir already exists";
        }
        Log.i("CreateDir", message);
    }

    /**
     * Builds one QuoteCategory per child of the language data and queues its icon when STAGE is
     * READY. It ends by calling loadJokes, so quotes always load before jokes, and icons download
     * only after both.
     */
    public void loadQuotes(DataSnapshot dataSnapshot) {
        // Runs before the loop so that iconSet exists. imageExists below creates its folder with a
        // single mkdir, which cannot make "head" while the parent is missing.
        createAppDir();
        for(DataSnapshot quotSnapshot: dataSnapshot.getChildren() ){
            QuoteCategory rec = new QuoteCategory();
            Map<String, Object> item = (Map<String, Object>) quotSnapshot.getValue();
            String head = (String) item.get("HEAD");
            String description = (String) item.get("DESCRIPTION");
            String id = (String) item.get("ID");
            String imageUrl = (String) item.get("IMAGE_URL");
            rec.setStage((String) item.get("STAGE"));
            rec.setHead(head);
            rec.setDescription(description);
            rec.setImageUrl(imageUrl);

            // Firebase returns a child whose keys are consecutive integers from 0 as a List, and
            // this cast relies on that.
            ArrayList<Map<String, Object>> quotRecords = (ArrayList<Map<String, Object>>) quotSnapshot.child("QUOTS").getValue();
            Long numQuots =  quotSnapshot.child("QUOTS").getChildrenCount();
            ArrayList quotVals = new ArrayList<>();
            // Quotes are added in reverse order
            for (int j= numQuots.intValue()-1; j >= 0; j--) {
                // Example: with 3 quotes j runs 2, 1, 0, so the last stored quote comes first in
                // the list. The field key is read as "QOUT".
                Map<String, Object> values= quotRecords.get(j);
                quotVals.add(values.get("QOUT"));
            }
            rec.setQuotes(quotVals);

            // Create icon to download
            if (rec.getStage().equalsIgnoreCase("READY")){
                // Only categories whose STAGE equals "READY", ignoring case, get an icon, and
                // their folder argument is "head".
                DownloadItem iconDownloadItem = new DownloadItem(rec.getImageUrl(),
                        "head",
                        rec.getHeading(),
                        rec.getImageUrl());
                // saveIconImage records the link under the image name after each successful write,
                // so an unchanged link means the icon was saved before.
                String lastLink = LocalPrefs.getString(iconDownloadItem.imageName, this);
                // Only add items to download list if the stored link differs and the image is not in device storage.
                if (!lastLink.equalsIgnoreCase(iconDownloadItem.linkDir) &&
                        !ImageStorage.imageExists(iconDownloadItem.imageName,
                                                  "head",
                                                  appStorageRoot)) {
                    // Queued only when both checks pass: the stored link differs, and no file
                    // exists at appStorageRoot/iconSet/head/<imageName>.
                    iconsToDownload.add(iconDownloadItem);
                }
            }

        }

        // With no quote icons the bar jumps to 30; IconDownloadTask later resets it to 0 if
        // anything is queued.
        if ( iconsToDownload.size() == 0){
            progressBar.setProgress(30);
        }
        // Called after the loop, so joke images are queued behind all quote icons.
        loadJokes();
    }

    /**
     * Writes the bitmap as a PNG to appStorageRoot/iconSet/parentDir/imgName and, once written,
     * records linkDir for imgName in LocalPrefs. It runs on the download task's background thread
     * and returns null in every case.
     */
    public String saveIconImage( Bitmap bitmap, String imgName, String parentDir, String linkDir) {
        // Store the image data in app storage.
        this.imageFolderName = parentDir;
        // Example: parentDir "head" and imgName "a.png" give appStorageRoot/iconSet/head/a.png.
        File imageDir = new File(appStorageRoot +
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

        // An existing file is kept only while its stored link is still this one; a changed link
        // overwrites it.
        if ( appFile.exists () && LocalPrefs.getString(imgName, this).equalsIgnoreCase(linkDir) ) {
            Log.i("FileName ", imgName + " file.exists");
            return null ;
        }

        // Opening the stream truncates any existing file. PNG is lossless, so the quality value
        // 100 has no effect.
        try (OutputStream fOutputStream = new FileOutputStream(appFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
            fOutputStream.flush();
            fOutputStream.close();
            // Recorded only for a written file, so a failed icon is fetched again next launch.
            LocalPrefs.putString(imgName, linkDir, this);
        }
        catch (Exception e) {
            e.printStackTrace();
            // A null bitmap or a failed write leaves no file to pass for a cached icon.
            appFile.delete();
        }

        return null;
    }


    /**
     * Reads every joke on each data change, queues their images and then starts the icon download,
     * which therefore begins only after quotes and jokes are both loaded.
     */
    void loadJokes(){
        // Turns off local syncing, so the device keeps no up-to-date copy of this node.
        jokesRef.keepSynced(false);
        // A value listener fires once with the current data and again on every later change, and
        // each time the body below runs.
        jokesRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String jokeStr = dataSnapshot.getValue().toString();
                Log.i("1 Before Loading Index ", " =" + LocalPrefs.getInt("lastjoke", getApplicationContext()));

                for(DataSnapshot snap: dataSnapshot.getChildren() ){
                    KeyValue rec = new KeyValue();
                    // Each joke child must have img and name children; if one is missing,
                    // getValue() is null and toString() throws.
                    String value = snap.child("img").getValue().toString();
                    String name = snap.child("name").getValue().toString();

                    // The img child goes into the record's name and the name child into its value;
                    // the DownloadItem and the LocalPrefs check below use them in that
                    // arrangement.
                    rec.setName(value);
                    rec.setValue(name);
                    DownloadItem iconDownloadItem = new DownloadItem(rec.getName(),
                                                                     AppConstants.jokeType,
                                                                     rec.getValue(),
                                                                     rec.getValue());
                    // Download only if the stored value differs
                    String lastLink = LocalPrefs.getString(iconDownloadItem.imageName, SplashActivity.this);
                    // Compared ignoring case against the name child. Unlike quote icons, there is
                    // no check for an existing file.
                    if (!lastLink.equalsIgnoreCase(rec.getValue())) {
                        iconsToDownload.add(iconDownloadItem);
                    }

                    // Every joke is listed, whether or not its image was queued.
                    jokeItems.add(rec);
                }
                int idx = jokeItems.size();
                // Stores the list size, for example 12 after twelve children are added to an empty
                // list.
                LocalPrefs.putInt("lastjoke", idx, getApplicationContext());
                try{
                    Log.i("Current Size", "" + dataSnapshot.getChildren());
                } catch (Exception ex){
                }
                // Download files
                startIconDownload();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Only logs, so a failed read stops the chain here: no download runs and the home
                // screen is not opened.
                Log.w(logTag, "Failed to read value.", databaseError.toException());
            }
        });
    }

    // Load language data from Firebase
    void loadLanguage(){
        LocalPrefs.getInt("SelectLang", this);
        // Data lives under BYTES/<app_lang string resource>/DATA, so the language comes from the
        // build's resources.
        languageRef = FirebaseDatabase.getInstance().getReference("BYTES").child(getString(R.string.app_lang)).child("DATA");
        // Keeps a local copy of this node synced, so the listener can still be served from that
        // copy when the device is offline.
        languageRef.keepSynced(true);
        languageRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Runs on every change of the language data, not only the first time.
                loadQuotes(dataSnapshot);
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.w(logTag, "Failed to read value.", databaseError.toException());
            }
        });
    }

    // Dialogbox to show persmission request
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permission needed");
        builder.setMessage("This permission is needed for app");

        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The result comes back through onRequestPermissionsResult with the same request
                // code.
                ActivityCompat.requestPermissions(SplashActivity.this,  new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        });

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // Cancel only closes the dialog and leaves the splash screen with nothing loading.
                arg0.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Application entry point.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Initialize Firebase objects
        database = FirebaseDatabase.getInstance();
        // Location where files will be saved in app specific storage.
        appStorageRoot = getExternalFilesDir(null).getAbsolutePath();
        // Show progress in the Progressbar.
        progressBar = findViewById(R.id.progrssbar);
        loadingTitle = findViewById(R.id.loading_title);
        loadingTitle.setText(getString (R.string.app_init));
        analyticsBundle.putString (AppConstants.eventKey, AppConstants.onStartEvent);
        analyticsBundle.putString ("screen_name", AppConstants.splashActivity);
        // Logs startEvent with eventKey set to onStartEvent; openFragmentList later reuses this
        // same bundle.
        AppHelper.getInstance().logEvent(getApplicationContext(),  AppConstants.startEvent, analyticsBundle);

        // Attach joke table
        jokesRef = database.getReference(AppConstants.jokesKey);
        jokesRef.keepSynced(false);
        //Extract mennu and submenu from bundle
        if ( ( getIntent().getExtras() != null ) &&
                ( getIntent().getExtras().getString(AppConstants.pushMenu) != null ) ){
            // Marks a push launch; it is forwarded to FragmentList under push_on as 1, and as 0
            // otherwise.
            fromPush = 1;
            // The extra must be a decimal integer string; any other value makes parseInt throw
            // NumberFormatException.
            pushMenuId = Integer.parseInt(getIntent().getExtras().getString(AppConstants.pushMenu));
            // include sub menu
            if( pushMenuId == 0){
                final String value = getIntent().getExtras().getString(AppConstants.pushSubmenu);
                // Only menu id 0 has a submenu. A missing push_submenu extra passes null, which
                // parseInt rejects with NumberFormatException.
                pushSubmenuId = Integer.parseInt(value);
            }
        }
        // Application launch check for permissions first
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED){
            // Permission is already granted, so loading starts at once. Otherwise
            // checkStoragePermission asks first, and loading starts only from
            // onRequestPermissionsResult.
            loadLanguage();
        } else{
            checkStoragePermission();
        }
    }

    // Open home screen
    public void openFragmentList() {
        // Overwrites the event entry of the shared bundle, so this log carries "LoadActivity"
        // instead of onStartEvent.
        analyticsBundle.putString (AppConstants.eventKey, "LoadActivity");
        analyticsBundle.putString ("screen_name", AppConstants.splashActivity);
        AppHelper.getInstance().logEvent(this,  AppConstants.startEvent, analyticsBundle);

        progressBar.setProgress(100);
        Intent launchApp = new Intent(getApplicationContext(),
                FragmentList.class);
        launchApp.putExtra("editor_icon_list", editorIcons);
        // All three push values are sent, as 0 when the launch was not from a push.
        launchApp.putExtra(AppConstants.pushOn, fromPush);
        launchApp.putExtra(AppConstants.pushMenu, pushMenuId);
        launchApp.putExtra(AppConstants.pushSubmenu, pushSubmenuId);
        // Start activity either on push or with out push.
        startActivity(launchApp);
    }

    void downloadIcons(ArrayList<DownloadItem> icons){
        // Download done after completion of joke load
        Log.i("downLoadSaveIconsm", "" + icons.size());
        // With an empty list the bar is set to 99, and openFragmentList then sets 100 before
        // leaving.
        if( icons.size() == 0) {
            // Start the App home page
            progressBar.setProgress(99);
            openFragmentList();
        }
        else {
            // Download files
            new IconDownloadTask(icons).execute();
        }
    }

    /**
     * Downloads the icons in the background and shows the progress.
     */
    private class IconDownloadTask extends AsyncTask<URL, Integer, List<Bitmap>> {
        int total;
        ArrayList<DownloadItem> iconItems;

        public IconDownloadTask(ArrayList<DownloadItem> icons){
            iconItems = icons;
        }

        // Download icons
        protected List<Bitmap> doInBackground(URL... urls) {
            total = iconItems.size();
            List<Bitmap> results = new ArrayList<>();
            // One variable serves every iteration; finally disconnects it after each icon.
            HttpURLConnection connection = null;
            for (int i = 0; i < total; i++) { // loop until finish all url
                URL url = toUrl(iconItems.get(i).url);
                // A malformed address has no URL to open, so that icon is skipped.
                if (url == null) continue;
                Bitmap bitmap = null;
                try {
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();
                    InputStream inputStream = connection.getInputStream();

                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    // decodeStream returns null for data it cannot decode; saveIconImage then
                    // fails at compress and leaves no file.
                    bitmap = BitmapFactory.decodeStream(bufferedInputStream);
                    // Progress is the share of items reached so far: with 4 icons, the second
                    // gives 2/4, shown as 50.
                    float percentage = (float) (i+1)/total;
                    publishProgress((int) (percentage*100));

                    // Runs on this background thread, so the file write and the LocalPrefs update
                    // happen off the UI thread.
                    saveIconImage(bitmap, iconItems.get(i).imageName, iconItems.get(i).folderName, iconItems.get(i).linkDir  );

                    // Checked only after an icon is saved. Cancelling still finishes the current
                    // icon, and the task then skips onPostExecute.
                    if ( isCancelled() ) break;
                } catch (IOException exp ) {
                    // A network failure skips this icon without publishing progress. Because no
                    // link was recorded for it, the icon is queued again on the next launch.
                    exp.printStackTrace();
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
            return results;
        }

        // Long running task is complete. Launch the home screen and pass the editor display array
        @Override
        protected void onPostExecute(List<Bitmap> response) {
            loadingTitle.setText("Downloading files completed..");
            // Runs on the UI thread after every icon has been tried, whether each one succeeded or
            // not.
            openFragmentList();
        }

        @Override
        protected void onPreExecute() {
            loadingTitle.setText(getString (R.string.app_loading_images));
            // Resets the bar from whatever loadQuotes left, such as 30.
            progressBar.setProgress(0);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int percentage = progress[0] ;
            progressBar.setProgress( percentage);
        }

        /**
         * Left empty, so a cancelled task never opens the home screen.
         */
        @Override
        protected void onCancelled() {
        }

    }

    /**
     * Hands the shared list to downloadIcons; it is called from loadJokes's listener on the main
     * thread.
     */
    void startIconDownload() {
        // Download icons
        downloadIcons(iconsToDownload);
    }
}
