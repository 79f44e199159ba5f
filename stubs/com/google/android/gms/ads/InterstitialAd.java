package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' interstitial (ads are not rebuilt here; no network): loadAd
 * makes an ad ready at once, isLoaded() tells whether one is ready, and show() uses it up and
 * reports it closed through the listener's onAdClosed().
 */
public class InterstitialAd {

    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        ready = true;
    }

    public boolean isLoaded() {
        return ready;
    }

    public void show() {
        // Shows nothing; real ads report closed after dismissal.
        ready = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
