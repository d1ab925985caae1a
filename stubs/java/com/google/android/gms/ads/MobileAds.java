// Stand-in for Google Mobile Ads: no ad ever loads here, so every flow takes its no-ad branch.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Initialises with an app id: nothing to do. */
    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
