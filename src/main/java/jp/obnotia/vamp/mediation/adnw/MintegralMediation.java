package jp.obnotia.vamp.mediation.adnw;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Map;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPError;
import jp.obnotia.vamp.VAMPPrivacySettings;
import jp.obnotia.vamp.util.ExtraInfo;
import jp.obnotia.vamp.util.Logger;

import org.json.JSONObject;

public class MintegralMediation extends RewardedAd {

    private String mAppId;

    private String mAppKey;

    private String mUnitId;

    private Object mRewardVideoHandler;

    @Override
    final void loadConfig(String adnwAppId, JSONObject config) {
        mAppKey = adnwAppId;

        if (testMode) {
            mAppId = "YOUR_MINTEGRAL_APP_ID";
            mUnitId = "YOUR_MINTEGRAL_UNIT_ID";
        } else {
            mAppId = config.optString("appId");
            mUnitId = config.optString("unitId");
            if (mAppId != null) mAppId = mAppId.trim();
            if (mUnitId != null) mUnitId = mUnitId.trim();
        }

        if (mAppKey != null) mAppKey = mAppKey.trim();

        Logger.debug("Mintegral SDK ver." + getSdkVersion());
    }

    @Override
    final boolean isSdkPresent() {
        try {
            Class.forName("com.mintegral.msdk.out.MIntegralSDKFactory");
            Class.forName("com.mintegral.msdk.MIntegralSDK");
            Class.forName("com.mintegral.msdk.out.MTGRewardVideoHandler");
            Class.forName("com.mintegral.msdk.out.RewardVideoListener");
            Class.forName("com.mintegral.msdk.MIntegralUser");
            Class.forName("com.mintegral.msdk.MIntegralConstans");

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
    final boolean loadAd()
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Class<?> mIntegralSDKFactory =
                Class.forName("com.mintegral.msdk.out.MIntegralSDKFactory");
        Class<?> mtgRewardVideoHandler =
                Class.forName("com.mintegral.msdk.out.MTGRewardVideoHandler");
        Class rewardVideoListener =
                Class.forName("com.mintegral.msdk.out.RewardVideoListener");
        Class<?> mIntegralUser =
                Class.forName("com.mintegral.msdk.MIntegralUser");
        Class<?> mIntegralSDK =
                Class.forName("com.mintegral.msdk.MIntegralSDK");
        Class<?> mIntegralConstans =
                Class.forName("com.mintegral.msdk.MIntegralConstans");

        mIntegralConstans.getField("DEBUG").setBoolean(null, debugMode);

        createLogMessage("DEBUG = " + debugMode, (Object[]) null);

        Logger.trace();

        if (mRewardVideoHandler == null) {
            Object integralSDK = mIntegralSDKFactory.getMethod("getMIntegralSDK").invoke(null);

            if (this.targeting != null) {
                Object integralUser = mIntegralUser.getConstructor().newInstance();

                int gender;
                switch (targeting.getGender()) {
                    case MALE:
                        gender = 1;
                        break;
                    case FEMALE:
                        gender = 2;
                        break;
                    default:
                        gender = -1;
                }

                if (gender != -1) {
                    mIntegralUser.getMethod("setGender", int.class).invoke(integralUser, gender);
                    createLogMessage("setGender(" + gender + ")", (Object[]) null);

                    Logger.trace();
                }

                if (targeting.getBirthday() != null) {
                    Calendar birthday = Calendar.getInstance();
                    birthday.setTime(targeting.getBirthday());

                    Calendar today = Calendar.getInstance();

                    // One year less while this year's birthday is still ahead
                    int age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
                    if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH)
                            || (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH)
                            && today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) {
                        age--;
                    }

                    mIntegralUser.getMethod("setAge", int.class).invoke(integralUser, age);
                    createLogMessage("setAge(" + age + ")", (Object[]) null);

                    Logger.trace();
                }

                mIntegralSDK.getMethod("reportUser", mIntegralUser).invoke(integralSDK, integralUser);
            }

            try {
                if (VAMPPrivacySettings.getConsentStatus() != VAMPPrivacySettings.ConsentStatus.UNKNOWN) {
                    Method methodSetUserPrivateInfoType = mIntegralSDK.getMethod("setUserPrivateInfoType", Context.class, String.class, int.class);
                    String AUTHORITY_ALL_INFO = (String) mIntegralConstans.getField("AUTHORITY_ALL_INFO").get(null);
                    String switchFieldName = "IS_SWITCH_OFF";

                    if(VAMPPrivacySettings.getConsentStatus() == VAMPPrivacySettings.ConsentStatus.ACCEPTED) {
                        switchFieldName = "IS_SWITCH_ON";
                    }

                    int switchOnOff = mIntegralConstans.getField(switchFieldName).getInt(null);

                    methodSetUserPrivateInfoType.invoke(integralSDK, context, AUTHORITY_ALL_INFO, switchOnOff);

                    createLogMessage("setUserPrivateInfoType(" + AUTHORITY_ALL_INFO + ", " + switchOnOff + ")", (Object[]) null);
                    Logger.trace();
                }
            } catch (Exception e){
                Logger.warn(createLogMessage(e.getMessage(), (Object[]) null));
            }

            Method getMTGConfigurationMap = integralSDK.getClass().getMethod("getMTGConfigurationMap", String.class, String.class);
            Map<String, String> mapConfiguration = (Map<String, String>) getMTGConfigurationMap.invoke(integralSDK, mAppId, mAppKey);

            Method init = integralSDK.getClass().getMethod("init", Map.class, Context.class);
            init.invoke(integralSDK, mapConfiguration, context);

            Constructor<?> constructor = mtgRewardVideoHandler.getConstructor(Context.class, String.class);
            mRewardVideoHandler = constructor.newInstance(context, mUnitId);

            // The SDK listener is a proxy that forwards its callbacks to RewardVideoHandler
            Object rewardVideoListenerProxy = RewardedAd.createProxy(rewardVideoListener, new RewardVideoHandler());

            mtgRewardVideoHandler.getMethod("setRewardVideoListener", rewardVideoListener).invoke(mRewardVideoHandler, rewardVideoListenerProxy);
        }

        mtgRewardVideoHandler.getMethod("load").invoke(mRewardVideoHandler);

        return true;
    }

    @Override
    final boolean isReady()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, CallBeforeAllocException {
        if (mRewardVideoHandler == null) {
            throw new CallBeforeAllocException();
        }

        return (Boolean) mRewardVideoHandler.getClass().getMethod("isReady").invoke(mRewardVideoHandler);
    }

    @Override
    final void show()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, CallBeforeAllocException {
        if (mRewardVideoHandler == null) throw new CallBeforeAllocException();

        mRewardVideoHandler.getClass().getMethod("show", new Class[]{String.class, String.class}).invoke(mRewardVideoHandler, "", "");
    }

    @Override
    final void releaseListener() {
        try {
            if (mRewardVideoHandler != null) {
                Class<?> mtgRewardVideoHandler = Class.forName("com.mintegral.msdk.out.MTGRewardVideoHandler");
                Class rewardVideoListener = Class.forName("com.mintegral.msdk.out.RewardVideoListener");

                mtgRewardVideoHandler.getMethod("setRewardVideoListener", rewardVideoListener).invoke(mRewardVideoHandler, (Object) null);
            }
        } catch (Exception e) {
            Logger.debug(e.getMessage());
        }
    }

    @Override
    public final String getNetworkName() {
        return "Mintegral";
    }

    @Override
    public final String getSdkVersion() {
        String sdkVersion = "";

        try {
            Class<?> mtgConfiguration = Class.forName("com.mintegral.msdk.out.MTGConfiguration");
            sdkVersion = (String) mtgConfiguration.getField("SDK_VERSION").get(null);
        } catch (Exception e) {
            createLogMessage(e.getMessage(), (Object[]) null);
            Logger.trace();
        }

        return sdkVersion;
    }

    private class RewardVideoHandler implements InvocationHandler {
        private MintegralMediation mediation = MintegralMediation.this;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            String methodName = method.getName();

            Logger.debug(mediation.createLogMessage(String.format("%s called", methodName), args));

            switch (methodName) {
                case "onVideoLoadSuccess":
                    if (args[0] instanceof String) {
                        String unitId = (String) args[0];

                        if (unitId.equals(mediation.mUnitId)) {
                            mediation.notifyEvent(new AdEvent(128, "Mintegral"));
                        }
                    } else {
                        Logger.debug(mediation.createLogMessage("invalid arguments.", (Object[]) null));
                    }

                    return null;
                case "onVideoLoadFail":
                    if (args[0] instanceof String) {
                        String errorMessage = (String) args[0];

                        Logger.debug(mediation.createLogMessage("Mintegral error message:" + errorMessage, (Object[]) null));

                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", errorMessage);
                        mediation.notifyEvent(new AdEvent(256, "Mintegral", VAMPError.ADNETWORK_ERROR,
                                new ExtraInfo().add(errorMessage)));
                    } else {
                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments");
                    }

                    return null;
                case "onAdShow":
                    mediation.markStarted();
                    mediation.notifyEvent(new AdEvent(64, "Mintegral"));

                    return null;
                case "onShowFail":
                    if (args[0] instanceof String) {
                        String errorMessage = (String) args[0];

                        Logger.debug(mediation.createLogMessage("Mintegral error message:" + errorMessage, (Object[]) null));

                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", errorMessage);
                        mediation.notifyEvent(new AdEvent(16, "Mintegral", VAMPError.ADNETWORK_ERROR,
                                new ExtraInfo().add(errorMessage)));
                    } else {
                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    }

                    return null;
                case "onAdClose":
                    ExtraInfo info = new ExtraInfo();

                    boolean isCompletedView = (Boolean) args[0];

                    Logger.debug(mediation.createLogMessage("isCompletedView:" + isCompletedView, (Object[]) null));

                    if (isCompletedView) {
                        String type = (String) args[1];
                        float amount = (Float) args[2];

                        info.add("type:" + type);
                        info.add("amount:" + amount);

                        Logger.debug(mediation.createLogMessage(info.toString(), (Object[]) null));

                        mediation.notifyEvent(new AdEvent(12, "Mintegral", info));
                    } else {
                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "isCompletedView:" + isCompletedView);
                        mediation.notifyEvent(new AdEvent(24, "Mintegral", VAMPError.ADNETWORK_ERROR));
                    }

                    return null;
                case "onVideoAdClicked":
                    Logger.debug(mediation.createLogMessage("onVideoAdClicked called.", (Object[]) null));

                    return null;
                case "onVideoComplete":
                    if (args[0] instanceof String) {
                        String unitId = (String) args[0];

                        if (unitId.equals(mediation.mUnitId)) {
                            mediation.markCompleted();
                        }
                    } else {
                        mediation.reportError(methodName, VAMPError.ADNETWORK_ERROR, "", "invalid arguments.");
                    }

                    return null;
                case "onEndcardShow":
                    return null;
            }

            return null;
        }
    }
}
