/*
 * Defines the lifecycle every network adapter follows: the final methods wrap package-private
 * hooks that subclasses fill, turning any exception into false plus a warning log. load keeps the
 * context and listener, checks SDK and OS, then calls loadConfig and loadAd in that order.
 * Subclasses report through notifyEvent, which logs each AdEvent before forwarding it. They also
 * set the started and completed marks, which showAd clears.
 */
package jp.obnotia.vamp.mediation.adnw;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPError;
import jp.obnotia.vamp.VAMPTargeting;
import jp.obnotia.vamp.util.Logger;

import org.json.JSONObject;

/**
 * The base of each ad network's rewarded-ad adapter. The app drives an adapter through load,
 * isLoaded, showAd and release, and hears its AdEvents through the Listener given to load.
 */
public abstract class RewardedAd {

    /**
     * These package fields are read by the hooks; the modes and targeting must be set before load
     * to affect it.
     */
    Context context;

    boolean testMode;

    boolean debugMode;

    VAMPTargeting targeting;

    private Listener mListener;

    private boolean mStarted;

    private boolean mCompleted;

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setTargeting(VAMPTargeting targeting) {
        this.targeting = targeting;
    }

    public final boolean load(Context context, String adnwAppId, JSONObject config, Listener listener) {
        this.context = context;
        mListener = listener;

        // Checked before loadConfig, so an absent SDK leaves the config unread, as RewardedAdTest
        // shows; context and listener are stored even then.
        if (!isSdkPresent() || !isOsSupported()) {
            Logger.warn(createLogMessage("SDK not present or OS not supported.", (Object[]) null));
            return false;
        }

        loadConfig(adnwAppId, config);

        // Any exception, checked or not, becomes false and a warning; the listener gets no event
        // for it.
        try {
            return loadAd();
        } catch (Exception e) {
            reportError("loadAd", VAMPError.ADNETWORK_ERROR, "", String.valueOf(e));
            return false;
        }
    }

    public final boolean isLoaded() {
        // An exception such as CallBeforeAllocException, thrown before the ad exists, reads as not
        // loaded.
        try {
            return isReady();
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean showAd() {
        // Cleared first so the marks describe only this show and nothing from the previous one.
        mStarted = false;
        mCompleted = false;

        try {
            show();
            // true only means show returned without throwing.
            return true;
        } catch (Exception e) {
            reportError("show", VAMPError.ADNETWORK_ERROR, "", String.valueOf(e));
            return false;
        }
    }

    public final void release() {
        releaseListener();
    }

    public final boolean isStarted() {
        return mStarted;
    }

    public final boolean isCompleted() {
        return mCompleted;
    }

    abstract void loadConfig(String adnwAppId, JSONObject config);

    abstract boolean isSdkPresent();

    abstract boolean isOsSupported();

    abstract boolean loadAd() throws Exception;

    abstract boolean isReady() throws Exception;

    abstract void show() throws Exception;

    abstract void releaseListener();

    public abstract String getNetworkName();

    public abstract String getSdkVersion();

    /**
     * A null args array adds nothing, while an empty one adds []; network Broken, message x and
     * args 1, 2 give [Broken] x [1, 2].
     */
    String createLogMessage(String message, Object... args) {
        String logMessage = "[" + getNetworkName() + "] " + message;
        if (args != null) {
            logMessage += " " + Arrays.toString(args);
        }
        return logMessage;
    }

    void notifyEvent(AdEvent event) {
        // The cast passes a null array rather than no arguments, so no trailing [] is logged.
        Logger.debug(createLogMessage(event.toString(), (Object[]) null));
        // With a null listener, as RewardedAdTest passes to load, the event is only logged.
        if (mListener != null) {
            mListener.onAdEvent(event);
        }
    }

    /**
     * Only logs; no AdEvent reaches the listener from this path.
     */
    void reportError(String methodName, VAMPError error, String code, String message) {
        Logger.warn(createLogMessage(methodName + " error:" + error + " code:" + code + " message:" + message, (Object[]) null));
    }

    void markStarted() {
        mStarted = true;
    }

    void markCompleted() {
        mCompleted = true;
    }

    /**
     * A proxy of the one interface given, whose every call goes to the handler.
     */
    static Object createProxy(Class<?> clazz, InvocationHandler handler) {
        return Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz}, handler);
    }

    public interface Listener {
        void onAdEvent(AdEvent event);
    }
}
