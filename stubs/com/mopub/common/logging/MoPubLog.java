// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here).
package com.mopub.common.logging;

public class MoPubLog {

    public enum LogLevel {
        DEBUG,
        INFO,
        NONE
    }
}
