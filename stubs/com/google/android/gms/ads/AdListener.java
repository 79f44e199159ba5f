package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (ads are not rebuilt here): onAdClosed() is called
 * when an interstitial that was shown is closed.
 */
public abstract class AdListener {

    /**
     * Sole callback; others absent.
     */
    public void onAdClosed() {
    }
}
