package com.solbevo.hindistatussangrah.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Random;

/**
 * App-wide helper, one instance per process: analytics logging, the interstitial ad, and the
 * intents that open links or share text.
 */
public class AppHelper {
    private static final String logTag = "AppHelper";
    private static AppHelper instance;

    /**
     * The store page of this app, sent to WhatsApp from the quote screens.
     */
    public static String whatsAppLink = "https://play.google.com/store/apps/details?id=com.solbevo.hindistatussangrah";
    public String shareMessage = "Hindi status, quotes and jokes: " + whatsAppLink;
    /**
     * The share text of the selected language; TopStartMenu sets it.
     */
    public String shareLogText = shareMessage;
    /**
     * The one interstitial, loaded by loadInterstitial; screens set their ad-closed callback on it.
     */
    public InterstitialAd interstitialAd;
    private FirebaseAnalytics analytics;
    private final Random random = new Random();

    public static synchronized AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Lets logMessage send its messages to analytics as well.
     */
    public static void init(Context context) {
        getInstance().analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public void logEvent(Context context, String name, Bundle params) {
        FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(name, params);
    }

    public void logMessage(String message) {
        Log.i(logTag, message);
        if (analytics != null) {
            Bundle params = new Bundle();
            // Analytics keeps at most 100 characters of a parameter value.
            params.putString("message", message.length() > 100 ? message.substring(0, 100) : message);
            analytics.logEvent("log", params);
        }
    }

    public void loadInterstitial(InterstitialAd ad, Context context, String unitId) {
        interstitialAd = ad != null ? ad : new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isInterstitialLoaded(Context context) {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    public void showInterstitial(Context context) {
        if (isInterstitialLoaded(context)) {
            interstitialAd.show();
        }
    }

    /**
     * min and max are both possible results.
     */
    public int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void shareApp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void shareByEmail(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Send mail"));
    }

    /**
     * A content Uri for a file on external storage, which the app that receives a share can open
     * with FLAG_GRANT_READ_URI_PERMISSION; a plain path cannot be opened there.
     */
    public Uri shareUri(Context context, String path) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public void shareToWhatsApp(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Kindly Install Whatsapp first", Toast.LENGTH_SHORT).show();
        }
    }
}
