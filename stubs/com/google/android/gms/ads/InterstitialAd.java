// Stand-in for the Google Mobile Ads SDK (an outside ad service, not rebuilt here): a load makes
// the ad ready and reports it loaded at once; a show of a ready ad reports it opened. What the
// viewer does next is driven by the caller through getAdListener().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String mAdUnitId;

    private AdListener mAdListener;

    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * Setting the unit again just replaces it here, whereas the real InterstitialAd throws
     * IllegalStateException once an ad unit ID is already set.
     */
    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * A load finishes at once, so none is ever in progress.
     */
    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        mLoaded = true;
        if (mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        if (mAdListener != null) {
            mAdListener.onAdOpened();
        }
    }
}
