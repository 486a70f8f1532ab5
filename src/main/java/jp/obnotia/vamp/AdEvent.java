/*
 * Holds immutable values that adapters build and pass through RewardedAd.notifyEvent to the app's
 * listener. The shorter constructors chain to the full one, leaving the missing error or extra
 * info null. Bits combine: 12 is completed plus closed, and 24 is closed plus failed to show.
 */
package jp.obnotia.vamp;

import jp.obnotia.vamp.util.ExtraInfo;

/**
 * An event of a rewarded ad, reported by a network adapter. The type is a bit set: 4 completed,
 * 8 closed, 16 failed to show, 64 started, 128 loaded, 256 failed to load.
 */
public class AdEvent {

    private final int mType;

    private final String mAdnwName;

    private final VAMPError mError;

    private final ExtraInfo mExtraInfo;

    public AdEvent(int type, String adnwName) {
        this(type, adnwName, null, null);
    }

    public AdEvent(int type, String adnwName, VAMPError error) {
        this(type, adnwName, error, null);
    }

    public AdEvent(int type, String adnwName, ExtraInfo extraInfo) {
        this(type, adnwName, null, extraInfo);
    }

    public AdEvent(int type, String adnwName, VAMPError error, ExtraInfo extraInfo) {
        mType = type;
        mAdnwName = adnwName;
        mError = error;
        mExtraInfo = extraInfo;
    }

    public int getType() {
        return mType;
    }

    public String getAdnwName() {
        return mAdnwName;
    }

    public VAMPError getError() {
        return mError;
    }

    public ExtraInfo getExtraInfo() {
        return mExtraInfo;
    }

    @Override
    public String toString() {
        // notifyEvent logs this text and ExampleActivity prints it; null parts appear as null.
        return "AdEvent{type=" + mType + ", adnwName=" + mAdnwName + ", error=" + mError
                + ", extraInfo=" + mExtraInfo + "}";
    }
}
