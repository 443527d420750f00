package com.quiz.kppujianlesen.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Prepares the interstitial ad of the given unit for an activity.
 */
public class AdManager {

    private InterstitialAd interstitialAd;

    public AdManager(Activity activity, String adUnitId) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
