package com.garnero.name.onpic;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A wrapper around the AdMob Library's `InterstitialAd` class. This wrapper can request and
 * display
 * interstitial ads.
 */
public class InterstitialAdHelper {
    
	/**
	 * One shared ad for the whole app. It is null until loaded and again after it is shown.
	 */
	private static InterstitialAd interstitialAd;
    /**
     * Creates a new interstitial ad, replacing any existing one, and loads it.
     */
    public static void loadInterstitial(Context context) {

        // Each call replaces the previous ad, even one that has not finished loading.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }


    /**
     * Checks if an interstitial ad is loaded.
     *
     * @return true if the interstitial ad is loaded, otherwise false.
     */
    public static boolean isLoaded() {
        if (interstitialAd != null) {
            return interstitialAd.isLoaded();
        } else {
            return false;
        }
    }

    /**
     * Shows the interstitial if one has been created, then drops the reference to it.
     */
    public static void showInterstitial() {
        // Clearing the reference makes isLoaded return false, so loadInterstitial must run again
        // before another ad can show.
        if (interstitialAd != null) {
            interstitialAd.show();
            interstitialAd = null;
        }
    }


    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }


    @Override
    public int hashCode() {
        return super.hashCode();
    }


    @Override
    public String toString() {
        return super.toString();
    }
}
