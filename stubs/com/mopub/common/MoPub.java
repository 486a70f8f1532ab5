// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here): initialisation keeps the
// configuration and reports finished at once.
package com.mopub.common;

import android.content.Context;

public class MoPub {

    /**
     * Fixed text here; the real constant holds the version of the MoPub SDK in use.
     */
    public static final String SDK_VERSION = "stand-in-1.0";

    private static SdkConfiguration sSdkConfiguration;

    public static boolean isSdkInitialized() {
        return sSdkConfiguration != null;
    }

    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, SdkInitializationListener listener) {
        sSdkConfiguration = sdkConfiguration;
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sSdkConfiguration;
    }

    /**
     * Forgets the initialisation, as a new process would; for tests.
     */
    public static void reset() {
        sSdkConfiguration = null;
    }
}
