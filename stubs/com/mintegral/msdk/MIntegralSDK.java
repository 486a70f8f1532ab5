// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here): keeps what it is
// given; init finishes at once.
package com.mintegral.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

    private MIntegralUser mUser;

    private final Map<String, Integer> mUserPrivateInfo = new HashMap<>();

    private Map<String, String> mConfiguration;

    public void reportUser(MIntegralUser user) {
        mUser = user;
    }

    public MIntegralUser getUser() {
        return mUser;
    }

    public void setUserPrivateInfoType(Context context, String authority, int switchOnOff) {
        mUserPrivateInfo.put(authority, switchOnOff);
    }

    public Integer getUserPrivateInfoType(String authority) {
        return mUserPrivateInfo.get(authority);
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appId", appId);
        configuration.put("appKey", appKey);
        return configuration;
    }

    /**
     * Only keeps the map and ignores the context, whereas the real init starts up the Mintegral
     * SDK with that app id and key.
     */
    public void init(Map<String, String> configuration, Context context) {
        mConfiguration = configuration;
    }

    public Map<String, String> getConfiguration() {
        return mConfiguration;
    }
}
