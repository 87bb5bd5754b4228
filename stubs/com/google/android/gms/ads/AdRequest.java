/*
 * Stand-in for the ad service's AdRequest (no ad service is rebuilt here; see README): a request
 * built by AdRequest.Builder and handed to AdView.loadAd and InterstitialAd.loadAd.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
