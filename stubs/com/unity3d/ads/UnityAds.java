// Stand-in for the Unity Ads SDK (an outside ad service, not rebuilt here): only the enums that
// its callbacks carry.
package com.unity3d.ads;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum PlacementState {
        READY,
        NOT_AVAILABLE,
        WAITING,
        NO_FILL
    }

    public enum UnityAdsError {
        NOT_INITIALIZED,
        INTERNAL_ERROR,
        VIDEO_PLAYER_ERROR
    }
}
