/*
 * RecyclerView holder for a native ad row: the constructor finds ad_view in the row and registers
 * each asset view with it, and getAdView hands that view to whatever code binds an ad.
 */
package com.solbevo.hindistatussangrah.nativead;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.solbevo.hindistatussangrah.R;

/**
 * Row holder for a native ad (layout ad_unified), with the ad view's asset views set.
 */
public class NativeAdHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public NativeAdHolder(View view) {
        super(view);
        adView = view.findViewById(R.id.ad_view);
        // Each setter ties one asset of the ad to a child view found inside ad_view.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
