// Stand-in for Google Mobile Ads' AdListener: every callback does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad was closed. */
    public void C() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** The user left the app from the ad. */
    public void P() {
    }

    /** The ad was opened. */
    public void S() {
    }

    /** The ad was loaded. */
    public void W() {
    }

    /** The ad was clicked. */
    public void r() {
    }
}
