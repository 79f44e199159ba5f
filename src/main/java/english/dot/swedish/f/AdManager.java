/*
 * Keeps one shared interstitial ad and builds banner ads on request, all through static members.
 * initAds creates the interstitial and starts its first load. Its listener requests a fresh ad
 * each time one is closed, so showInterstitial usually finds one ready. initAds must run before
 * loadInterstitial or showInterstitial, because both use interstitialAd, which stays null until
 * then.
 */
package english.dot.swedish.f;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager {

    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000001";
    private static String bannerAdUnitId = "ca-app-pub-0000000000000000/0000000002";

    public static InterstitialAd interstitialAd;

    protected static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Creates a new AdView on every call, so calling it twice adds two banners to the same layout.
     */
    public static void showBanner(Activity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        layout.addView(adView);
    }

    public static void initAds(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Request the next interstitial
                loadInterstitial();
            }
        });
        loadInterstitial();
    }

    public static void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
