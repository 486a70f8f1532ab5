// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here).
package com.mintegral.msdk.out;

public class MTGConfiguration {

    /**
     * Fixed text here; the real constant holds the version of the Mintegral SDK in use.
     */
    public static final String SDK_VERSION = "stand-in-1.0";
}
