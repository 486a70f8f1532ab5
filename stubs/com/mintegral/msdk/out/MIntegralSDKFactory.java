// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here): hands out the one SDK
// instance.
package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

public class MIntegralSDKFactory {

    private static final MIntegralSDK sSdk = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return sSdk;
    }
}
