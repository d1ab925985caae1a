/*
 * Plays one local video whose path arrives in the videopath extra, with buttons to pause or resume
 * it, copy it to a download folder, and share it to WhatsApp or to any app. onCreate loads an
 * interstitial ad, wires the VideoView and four ImageView buttons, and stores the application
 * context in the static appContext. The save, scan and share helpers use appContext for toasts and
 * broadcasts, so they rely on onCreate having run. Saving copies the file, triggers a media scan
 * and then offers the interstitial. A granted permission for request code 2 opens a system video
 * picker.
 */
package com.solbevo.hindistatussangrah;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PlayVideoActivity extends AppCompatActivity
{
    private VideoView videoView = null;
    private ImageView playButton = null;
    private ImageView shareWhatsAppButton = null;
    private ImageView shareAllButton = null;
    ImageView saveButton = null;
    MediaController mediaController;
    String videoPath;
    /**
     * Loaded once in onCreate, then reloaded by the listener set in showInterstitial after each
     * close.
     */
    InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // hide status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_video);
        setTitle("dev2qa.com - Android Play Video Example.");

        videoPath = getIntent().getStringExtra("videopath");
        appContext=getApplicationContext();
        Log.i("Video Path",videoPath);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.whatsAppVideoPageAdd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if(videoView == null){
            videoView = this.findViewById(R.id.play_video_view);
        }
        playButton = this.findViewById(R.id.play_video);
        shareWhatsAppButton = this.findViewById(R.id.share_whats_app_video);
        shareAllButton = this.findViewById(R.id.share_all_video);
        saveButton = this.findViewById(R.id.save_device);
        Uri videoUri  = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath()+videoPath);
        final String path=videoPath;
        Log.i("Video Path",videoPath);
        // The raw extra is passed as the path, so videopath must be a complete file path. The same
        // path is what the save button and both share buttons receive.
        videoView.setVideoPath(path);
        mediaController = new MediaController(this);
        // The MediaController adds the standard seek bar and play controls over the view.
        videoView.setMediaController(mediaController);
        // Positions playback at the 1 ms mark rather than 0 before any start request.
        videoView.seekTo(1);


        // Tapping the video toggles playback. Pausing shows playButton with the pause_button
        // image, and resuming hides it again.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(videoView.isPlaying())
                {
                    playButton.setImageResource(R.drawable.pause_button);
                    videoView.pause();
                    playButton.setVisibility(View.VISIBLE);
                }else
                {
                    playButton.setImageResource(R.drawable.play_button);
                    videoView.start();
                    playButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        // When click the play button.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If video is playing then pause the video.
                if(videoView.isPlaying())
                {
                    playButton.setImageResource(R.drawable.pause_button);
                    videoView.pause();
                }else
                {
                    // Starting from the button hides it, the same as the tap-on-video path.
                    videoView.start();
                    playButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save runs first and the ad is offered afterwards. This happens whether or not
                // the copy succeeded, since saveVideoToAppDir catches every exception.
                saveVideoToAppDir(path);
                showInterstitial();
            }
        });
        shareWhatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToWhatsApp(path);
            }
        });
        shareAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToAllApps(path);
            }
        });


    }
    /**
     * Opens a picker for any video type with request code 1. In this class it is called only from
     * onRequestPermissionsResult.
     */
    private void pickVideo(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent,1);
    }
    void showInterstitial() {
        // Show the ad if it's ready; the listener loads the next one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The listener is replaced on every call. onAdClosed fires when the user dismisses the ad,
        // so an ad shown just above still triggers the reload.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }
    /**
     * Assigned in onCreate. The toasts and the scan broadcast in the methods below go through it.
     */
    static Context appContext;
    /* Fires a media scanner intent so the newly saved file is added to the system gallery.*/
    public void scanMediaFile(String path) {

        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(new File(path)));

        appContext.sendBroadcast(scanIntent);
    }
    public void saveVideoToAppDir(String srcVideoFileName)
    {
        try
        {

            File srcFile = new File(srcVideoFileName);

            // Only the last path segment is kept. Example: /sdcard/x/clip.mp4 is copied to
            // <external storage>/<AppConstants.downloadDir>/clip.mp4.
            String srcFileName = srcFile.getName();

            File downloadDir = new File(Environment.getExternalStorageDirectory()
                    + File.separator + AppConstants.downloadDir);

            // If mkdirs fails, the copy is still attempted. FileOutputStream then throws, and the
            // catch below tells the user.
            if (!downloadDir.exists() && !downloadDir.isDirectory()) {
                // create empty directory
                if (downloadDir.mkdirs()) {
                    Log.i("CreateDir", "App dir created");
                } else {
                    Log.w("CreateDir", "Unable to create app dir!");
                }
            } else {
                Log.i("CreateDir", "App dir already exists");
            }

            File destFile = new File(downloadDir, srcFileName);

            if (srcFile.exists()) {
                // try-with-resources closes both streams even when the copy throws. An existing
                // destFile with the same name is truncated and overwritten by FileOutputStream.
                try (InputStream in = new FileInputStream(srcFile);
                     OutputStream out = new FileOutputStream(destFile)) {
                    // Copy the bits from input stream to output stream
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of file, which ends the loop. Each pass writes only
                    // the len bytes just read, so a final partial buffer of, say, 300 bytes writes
                    // 300, not 1024.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                // The scan runs only after both streams are closed, so the gallery sees the
                // complete file.
                scanMediaFile(destFile.getAbsolutePath());
                Toast.makeText(appContext,
                        "Video file saved successfully.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(appContext,
                        "Video saving failed. Source file missing.",
                        Toast.LENGTH_SHORT).show();
                Log.v("",
                        "Video saving failed. Source file missing.");
            }

        }
        catch (Exception e)
        {
            // Any failure, including a download folder that could not be created or written, ends
            // here with a generic toast.
            e.printStackTrace();
            Toast.makeText(appContext, "Video saving failed.", Toast.LENGTH_SHORT).show();
        }


    }
    public void shareToAllApps(String videoPath) {
        try {
            Log.i("shareVideoOnAllDevice", videoPath);

            android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
            android.os.StrictMode.setVmPolicy(builder.build());

            Uri uri = Uri.fromFile(new File(videoPath));


            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.getString(R.string.tag_line));
            // The read-permission flag lets the receiving app open the attached stream.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(appContext,
                    "Kindly Install Whatsapp first",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
    public void shareToWhatsApp(String videoPath) {
        try {

            android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
            android.os.StrictMode.setVmPolicy(builder.build());

            Uri uri = Uri.fromFile(new File(videoPath));


            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, this.getString(R.string.tag_line));
            // setPackage limits the intent to the WhatsApp package. If that app is not installed,
            // startActivity throws ActivityNotFoundException and the toast below is shown.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(shareIntent);

        } catch (ActivityNotFoundException e) {

            Toast.makeText(appContext,
                    "Kindly Install Whatsapp first",
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled. An empty grantResults array, as on a cancelled request,
        // does nothing.
        switch (requestCode){
            case 2:
                if(grantResults.length>0){
                    if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        pickVideo();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "You denied read external storage permission.", Toast.LENGTH_LONG).show();
                    }
                }
        }
    }

}
