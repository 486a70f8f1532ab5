// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here): the reward of a completed
// video, as the caller gives it.
package com.mopub.common;

public class MoPubReward {

    private final boolean mSuccessful;

    private final String mLabel;

    private final int mAmount;

    public MoPubReward(boolean successful, String label, int amount) {
        mSuccessful = successful;
        mLabel = label;
        mAmount = amount;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getAmount() {
        return mAmount;
    }
}
