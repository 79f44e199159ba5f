package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize (ads are not rebuilt here): BANNER is the standard banner,
 * 320 by 50 dp.
 */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
