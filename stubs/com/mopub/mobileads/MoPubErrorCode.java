// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here): each code's text is its
// message.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL("No ads found."),
    NETWORK_TIMEOUT("The network did not answer in time."),
    VIDEO_PLAYBACK_ERROR("The video could not be played.");

    private final String mMessage;

    MoPubErrorCode(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
