package jp.obnotia.vamp.mediation.adnw;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPError;
import jp.obnotia.vamp.util.ExtraInfo;
import jp.obnotia.vamp.util.Logger;

import org.json.JSONObject;

public class MoPubMediation extends RewardedAd {

    private String mAdUnitId;

    @Override
    final void loadConfig(String adnwAppId, JSONObject config) {
        if (testMode) {
            mAdUnitId = "YOUR_MOPUB_AD_UNIT_ID";
        } else {
            mAdUnitId = adnwAppId;
            if (mAdUnitId != null) mAdUnitId = mAdUnitId.trim();
        }

        Logger.debug("MoPub SDK ver." + getSdkVersion());
    }

    @Override
    final boolean isSdkPresent() {
        try {
            Class.forName("com.mopub.common.MoPub");
            Class.forName("com.mopub.common.SdkConfiguration");
            Class.forName("com.mopub.common.SdkConfiguration$Builder");
            Class.forName("com.mopub.common.SdkInitializationListener");
            Class.forName("com.mopub.mobileads.MoPubRewardedVideos");
            Class.forName("com.mopub.mobileads.MoPubRewardedVideoListener");
            Class.forName("com.mopub.common.MoPubReward");
            Class.forName("com.mopub.common.logging.MoPubLog$LogLevel");
            Class.forName("com.mopub.common.MediationSettings");

            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    final boolean isOsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    final boolean loadAd() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazzMoPub =
                Class.forName("com.mopub.common.MoPub");
        Class clazzSdkConfiguration =
                Class.forName("com.mopub.common.SdkConfiguration");
        Class<?> clazzSdkConfigurationBuilder =
                Class.forName("com.mopub.common.SdkConfiguration$Builder");
        Class clazzSdkInitializationListener =
                Class.forName("com.mopub.common.SdkInitializationListener");
        Class<?> clazzLogLevel =
                Class.forName("com.mopub.common.logging.MoPubLog$LogLevel");

        boolean isInitialize = false;
        Method methodIsSdkInitialized = clazzMoPub.getMethod("isSdkInitialized");
        if (!(Boolean) methodIsSdkInitialized.invoke(null)) {
            isInitialize = true;

            Constructor builderConstructor = clazzSdkConfigurationBuilder.getConstructor(String.class);
            Object sdkConfigurationBuilder = builderConstructor.newInstance(mAdUnitId);

            final String DEBUG = "DEBUG";
            final String NONE = "NONE";

            String logLevelSetting = NONE;

            if (debugMode) {
                logLevelSetting = DEBUG;
            }

            for (Object logLevel : clazzLogLevel.getEnumConstants()) {
                String constantLogLevel = logLevel.toString().toUpperCase();

                if (constantLogLevel.equals(logLevelSetting)) {
                    Method methodWithLogLevel = clazzSdkConfigurationBuilder.getMethod("withLogLevel", clazzLogLevel);
                    methodWithLogLevel.invoke(sdkConfigurationBuilder, logLevel);

                    Logger.debug(createLogMessage("build MoPub SDK configuration with logLevel:" + logLevelSetting, (Object[]) null));

                    break;
                }
            }

            Method methodBuild = clazzSdkConfigurationBuilder.getMethod("build");
            Object sdkConfiguration = methodBuild.invoke(sdkConfigurationBuilder);

            // The rewarded video is loaded once the SDK reports that initialization finished
            Object sdkInitListener = RewardedAd.createProxy(clazzSdkInitializationListener, new SdkInitHandler());
            Method methodInitSdk = clazzMoPub.getMethod("initializeSdk", Context.class, clazzSdkConfiguration, clazzSdkInitializationListener);
            methodInitSdk.invoke(null, context, sdkConfiguration, sdkInitListener);
        }

        if(!isInitialize) {
            loadRewardedVideo();
        }

        return true;
    }

    @Override
    final boolean isReady() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazzMoPub = Class.forName("com.mopub.common.MoPub");
        Class<?> clazzMoPubRewardedVideos = Class.forName("com.mopub.mobileads.MoPubRewardedVideos");

        boolean isInitialized = (Boolean) clazzMoPub.getMethod("isSdkInitialized").invoke(null);
        if (isInitialized) {
            return (Boolean) clazzMoPubRewardedVideos.getMethod("hasRewardedVideo", String.class).invoke(null, mAdUnitId);
        } else {
            return false;
        }
    }

    @Override
    final void show() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazzMoPubRewardedVideos = Class.forName("com.mopub.mobileads.MoPubRewardedVideos");
        Class clazzMoPubRewardedVideoListener = Class.forName("com.mopub.mobileads.MoPubRewardedVideoListener");

        Object rewardedVideoListenerProxy = RewardedAd.createProxy(clazzMoPubRewardedVideoListener, new RewardedVideoHandler());

        Method methodSetRewarded = clazzMoPubRewardedVideos.getMethod("setRewardedVideoListener", clazzMoPubRewardedVideoListener);
        methodSetRewarded.invoke(null, rewardedVideoListenerProxy);

        Method methodShow = clazzMoPubRewardedVideos.getMethod("showRewardedVideo", String.class);
        methodShow.invoke(null, mAdUnitId);
    }

    @Override
    final void releaseListener() {
        try {
            Class<?> clazzMoPub = Class.forName("com.mopub.common.MoPub");
            Class<?> clazzMoPubRewardedVideos = Class.forName("com.mopub.mobileads.MoPubRewardedVideos");

            boolean isInitialized = (Boolean) clazzMoPub.getMethod("isSdkInitialized").invoke(null);

            if (isInitialized) {
                Class rewardedVideoListener = Class.forName("com.mopub.mobileads.MoPubRewardedVideoListener");

                Method methodSetListener = clazzMoPubRewardedVideos.getMethod("setRewardedVideoListener", rewardedVideoListener);
                methodSetListener.invoke(null, (Object) null);
            }
        } catch (Exception e) {
            Logger.warn(createLogMessage(e.getMessage(), (Object[]) null));
        }
    }

    @Override
    public final String getNetworkName() {
        return "MoPub";
    }

    @Override
    public final String getSdkVersion() {
        String sdkVersion = "";

        try {
            Class<?> clazzMoPub = Class.forName("com.mopub.common.MoPub");
            sdkVersion = (String) clazzMoPub.getField("SDK_VERSION").get(null);
        } catch (Exception e) {
            createLogMessage(e.getMessage(), (Object[]) null);
            Logger.trace();
        }

        return sdkVersion;
    }

    private void loadRewardedVideo() {
        try {
            Class<?> clazzMoPubRewardedVideos = Class.forName("com.mopub.mobileads.MoPubRewardedVideos");
            Class clazzMoPubRewardedVideoListener = Class.forName("com.mopub.mobileads.MoPubRewardedVideoListener");
            Class clazzMediationSettings = Class.forName("com.mopub.common.MediationSettings");

            Object rewardedVideoListenerProxy = RewardedAd.createProxy(clazzMoPubRewardedVideoListener, new RewardedVideoHandler());

            Method methodSetRewarded = clazzMoPubRewardedVideos.getMethod("setRewardedVideoListener", clazzMoPubRewardedVideoListener);
            methodSetRewarded.invoke(null, rewardedVideoListenerProxy);

            // Empty MediationSettings varargs array
            Object mediationSettings = Array.newInstance(clazzMediationSettings, 0);
            Method methodLoad = clazzMoPubRewardedVideos.getMethod("loadRewardedVideo", String.class, mediationSettings.getClass());
            methodLoad.invoke(null, mAdUnitId, mediationSettings);
        } catch (Exception e) {
            Logger.warn(createLogMessage(e.getMessage(), (Object[]) null));
            notifyEvent(new AdEvent(256, "MoPub", VAMPError.ADNETWORK_ERROR));
        }
    }

    private class SdkInitHandler implements InvocationHandler {
        private MoPubMediation mediation = MoPubMediation.this;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String methodName = method.getName();

            Logger.debug(mediation.createLogMessage(String.format("%s called", methodName), args));

            switch (methodName) {
                case "onInitializationFinished":
                    mediation.loadRewardedVideo();
                    break;
            }

            return null;
        }
    }

    private class RewardedVideoHandler implements InvocationHandler {
        private MoPubMediation mediation = MoPubMediation.this;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String methodName = method.getName();

            Logger.debug(mediation.createLogMessage(String.format("%s called", methodName), args));

            switch (methodName) {
                case "onRewardedVideoLoadSuccess":
                    if (args[0] instanceof String) {
                        String adUnitId = (String) args[0];

                        if (adUnitId.equals(mediation.mAdUnitId)) {
                            mediation.notifyEvent(new AdEvent(128, "MoPub"));
                        }

                        return null;
                    }

                    break;
                case "onRewardedVideoLoadFailure":
                    if (args[0] instanceof String) {
                        String adUnitId = (String) args[0];
                        Object errorInfo = args[1];
                        String errorMessage = errorInfo.toString();

                        if (adUnitId.equals(mediation.mAdUnitId)) {
                            VAMPError vampError = VAMPError.ADNETWORK_ERROR;

                            if (errorMessage.equals("No ads found.")) {
                                vampError = VAMPError.NO_ADSTOCK;
                            }

                            mediation.reportError(methodName, vampError, errorMessage, "");
                            mediation.notifyEvent(new AdEvent(256, "MoPub", vampError,
                                    new ExtraInfo().add("MoPubErrorCode:" + errorMessage)));
                        }

                        return null;
                    }

                    mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    break;
                case "onRewardedVideoStarted":
                    if (args[0] instanceof String) {
                        String adUnitId = (String) args[0];

                        if (adUnitId.equals(mediation.mAdUnitId)) {
                            mediation.markStarted();
                            mediation.notifyEvent(new AdEvent(64, "MoPub"));
                        }

                        return null;
                    }

                    mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    break;
                case "onRewardedVideoPlaybackError":
                    if (args[0] instanceof String) {
                        String adUnitId = (String) args[0];
                        Object errorInfo = args[1];

                        if (adUnitId.equals(mediation.mAdUnitId)) {
                            Logger.debug(mediation.createLogMessage("MoPub error code:" + errorInfo, (Object[]) null));

                            mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, errorInfo.toString(), "");
                            mediation.notifyEvent(new AdEvent(16, "MoPub", VAMPError.ADNETWORK_ERROR,
                                    new ExtraInfo().add("MoPubErrorCode:" + errorInfo.toString())));
                        }

                        return null;
                    }

                    mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    break;
                case "onRewardedVideoClosed":
                    if (args[0] instanceof String) {
                        String adUnitId = (String) args[0];

                        if (adUnitId.equals(mediation.mAdUnitId)) {
                            mediation.notifyEvent(new AdEvent(8, "MoPub"));
                        }

                        return null;
                    }

                    mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    break;
                case "onRewardedVideoCompleted":
                    if (args[0] instanceof Set) {
                        Set<String> adUnitIds = (Set<String>) args[0];
                        Object reward = args[1];

                        try {
                            Class<?> clazzMoPubReward = Class.forName("com.mopub.common.MoPubReward");
                            Method methodIsSuccessful = clazzMoPubReward.getMethod("isSuccessful");
                            Method methodGetLabel = clazzMoPubReward.getMethod("getLabel");
                            Method methodGetAmount = clazzMoPubReward.getMethod("getAmount");

                            boolean isSuccessful = (Boolean) methodIsSuccessful.invoke(reward);
                            String label = (String) methodGetLabel.invoke(reward);
                            Integer amount = (Integer) methodGetAmount.invoke(reward);

                            Logger.debug(mediation.createLogMessage("isSuccessful:" + isSuccessful + " label:" + label + " amount:" + amount, (Object[]) null));
                        } catch (Exception e) {
                            Logger.warn(mediation.createLogMessage(e.getMessage(), (Object[]) null));
                        }

                        if (adUnitIds.contains(mediation.mAdUnitId)) {
                            mediation.markCompleted();
                            mediation.notifyEvent(new AdEvent(4, "MoPub"));
                        }

                        return null;
                    }

                    mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    break;
                default:
                    return null;
            }

            Logger.warn(mediation.createLogMessage(methodName, args));

            return null;
        }
    }
}
