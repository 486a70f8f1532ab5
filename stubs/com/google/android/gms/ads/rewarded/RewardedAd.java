// Stand-in for the Google Mobile Ads SDK (an outside ad service, not rebuilt here): a load makes
// the ad ready and reports it loaded at once; a show of a ready ad reports it opened. What the
// viewer does next is driven by the caller through getRewardedAdCallback().
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    private final String mAdUnitId;

    private RewardedAdCallback mRewardedAdCallback;

    private boolean mLoaded;

    public RewardedAd(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * The ad unit ID given to the constructor is never used here, while the real SDK requests an
     * ad for that unit over the network.
     */
    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        mLoaded = true;
        if (loadCallback != null) {
            loadCallback.onRewardedAdLoaded();
        }
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        mRewardedAdCallback = callback;
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        if (callback != null) {
            callback.onRewardedAdOpened();
        }
    }

    public RewardedAdCallback getRewardedAdCallback() {
        return mRewardedAdCallback;
    }
}
