// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here): a load makes the ad
// ready and reports it for its unit; a show of a ready ad reports it shown. What the viewer does
// next is driven by the caller through getRewardVideoListener().
package com.mintegral.msdk.out;

import android.content.Context;

public class MTGRewardVideoHandler {

    private final String mUnitId;

    private RewardVideoListener mListener;

    private boolean mReady;

    public MTGRewardVideoHandler(Context context, String unitId) {
        mUnitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        mListener = listener;
    }

    public RewardVideoListener getRewardVideoListener() {
        return mListener;
    }

    /**
     * Skips onLoadSuccess, which the real handler reports before onVideoLoadSuccess, once the ad
     * but not yet its video has loaded.
     */
    public void load() {
        mReady = true;
        if (mListener != null) {
            mListener.onVideoLoadSuccess(mUnitId);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void show(String rewardId, String userId) {
        if (!mReady) {
            return;
        }
        mReady = false;
        if (mListener != null) {
            mListener.onAdShow();
        }
    }
}
