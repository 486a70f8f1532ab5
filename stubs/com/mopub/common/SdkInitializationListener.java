// Stand-in for the MoPub SDK (an outside ad service, not rebuilt here).
package com.mopub.common;

public interface SdkInitializationListener {

    void onInitializationFinished();
}
