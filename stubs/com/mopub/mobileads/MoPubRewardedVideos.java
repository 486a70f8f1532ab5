// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here): a load makes the ad of its
// unit ready and reports it; a show of a ready ad reports it started. What the viewer does next is
// driven by the caller through getRewardedVideoListener().
package com.mopub.mobileads;

import com.mopub.common.MediationSettings;

import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener sListener;

    private static final Set<String> sReadyAdUnitIds = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static MoPubRewardedVideoListener getRewardedVideoListener() {
        return sListener;
    }

    /**
     * Ignores the mediation settings and needs no earlier MoPub.initializeSdk, whereas the real
     * SDK loads rewarded videos only after initialisation.
     */
    public static void loadRewardedVideo(String adUnitId, MediationSettings... mediationSettings) {
        sReadyAdUnitIds.add(adUnitId);
        if (sListener != null) {
            sListener.onRewardedVideoLoadSuccess(adUnitId);
        }
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return sReadyAdUnitIds.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (sReadyAdUnitIds.remove(adUnitId) && sListener != null) {
            sListener.onRewardedVideoStarted(adUnitId);
        }
    }
}
