// Stand-in for the Google Mobile Ads SDK (an outside ad service, not rebuilt here): the reward
// that the caller hands to onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

/**
 * Empty here, unlike the real RewardItem, which offers getType and getAmount.
 */
public interface RewardItem {
}
