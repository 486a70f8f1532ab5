/*
 * Gives each network's worker a common base. init must run first: it alone sets activity, metaData
 * and the mode, which stay null or false until then, and only afterwards does it call the
 * subclass's initWorker. Subclasses own the ad objects and report through the protected notify
 * methods. With no listener, each notify does nothing.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle

/**
 * The base of each ad network's worker. init keeps the activity, the network's meta-data, the mode
 * and the listener, then lets the network build what it needs; each notify call hands its event,
 * with this worker, to that listener.
 */
abstract class AdNetworkWorker {
    var activity: Activity? = null
        private set
    var metaData: Bundle? = null
        private set
    var isInterstitialMode = false
        private set
    private var listener: AdNetworkWorkerListener? = null

    /**
     * Rebuilt from the two name hooks on every read; name Net with key k1 gives Net(k1).
     */
    val workerName: String
        get() = "${getAdNetworkName()}(${getAdNetworkKey()})"

    fun init(activity: Activity, metaData: Bundle?, isInterstitialMode: Boolean, listener: AdNetworkWorkerListener?) {
        this.activity = activity
        this.metaData = metaData
        this.isInterstitialMode = isInterstitialMode
        // The listener is stored before initWorker runs, so anything that hook reports already
        // reaches it.
        this.listener = listener
        initWorker()
    }

    abstract fun getAdNetworkKey(): String

    abstract fun getAdNetworkName(): String

    abstract fun isProvideTestMode(): Boolean

    abstract fun initWorker()

    abstract fun isEnable(): Boolean

    abstract fun isPrepared(): Boolean

    abstract fun preload()

    /**
     * The base only logs; an override can call super to keep that line.
     */
    open fun play() {
        LogUtil.debug("adfurikun", "$workerName: play")
    }

    /**
     * True when the network's SDK class can be loaded.
     */
    protected fun isEnable(adNetworkKey: String, className: String): Boolean {
        // Class.forName also initializes the class; only ClassNotFoundException is caught, so any
        // other failure there reaches the caller.
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            LogUtil.debug("adfurikun", "$adNetworkKey: $className is not found")
            false
        }
    }

    protected fun notifyLoadFinished() {
        listener?.onLoadFinished(this)
    }

    protected fun notifyPlayStarted() {
        listener?.onPlayStarted(this)
    }

    protected fun notifyRewardGranted() {
        listener?.onRewardGranted(this)
    }

    protected fun notifyPlayFinished() {
        listener?.onPlayFinished(this)
    }

    protected fun notifyFailedPlaying() {
        listener?.onFailedPlaying(this)
    }

    protected fun notifyAdClosed() {
        listener?.onAdClosed(this)
    }

    protected fun notifyAdClicked() {
        listener?.onAdClicked(this)
    }
}
