/*
 * Wraps a video native ad around an activity. The constructor builds a view holder, a loader base
 * and a player view, and registers the object for lifecycle events. Each public action is sent to
 * the UI thread as a Runnable that acts on this object. A load result comes through the local load
 * listener, which stores adInfo and passes it on to the app's listener. prepareAdView then hands
 * adInfo to the player and clears it, so isPrepared is true only between a finished load and the
 * next prepare.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.graphics.Point
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 *
 * 動画用ネイティブ広告
 *
 */
class AdfurikunMovieNativeAd @JvmOverloads constructor(
        activity: Activity?,
        private val adId: String?,
        width: Int = 320,
        height: Int = 180,
        val tag: String = "0"
) : AdfurikunLifeCycleObserver() {
    /**
     * Set only by the local load listener and cleared by prepareAdView; isPrepared reads it.
     */
    @get:Synchronized var adInfo: AdfurikunMovieNativeAdInfo? = null
        private set
    internal var loadListener: AdfurikunMovieNativeAdLoadListener? = null
    private var videoListener: AdfurikunMovieNativeAdVideoListener? = null
    /**
     * Built once, so the base always reports to the same wrapper even when the app swaps
     * loadListener.
     */
    private var localLoadListener: AdfurikunMovieNativeAdLoadListener? = null
    internal var frameLayout: FrameLayout? = null
    internal var nativeAdBase: AdfurikunMovieNativeAdBase? = null
    internal var moviePlayerView: AdfurikunMovieNativeAdMoviePlayerView? = null
    internal lateinit var viewHolder: AdfurikunViewHolder

    /**
     * For adId "abc" this gives "AdfurikunMoiveNativeAdView_abc", so each ad id gets its own view
     * tag.
     */
    internal val viewTag: String
    get() = "AdfurikunMoiveNativeAdView_${adId}"

    override fun onStart() {
    }

    /**
     * Lifecycle events are moved to the UI thread; with no holder activity they are dropped.
     */
    override fun onResume() {
        mHolderActivity?.runOnUiThread(ResumeRunnable(this@AdfurikunMovieNativeAd))
    }

    override fun onPause() {
        mHolderActivity?.runOnUiThread(PauseRunnable(this@AdfurikunMovieNativeAd))
    }

    override  fun onStop(){
    }

    override fun onDestroy(){
    }

    /**
     * The app listener is stored first, so the wrapper that the base calls already forwards to it.
     */
    fun setAdfurikunNativeAdLoadListener(listener: AdfurikunMovieNativeAdLoadListener?) {
        loadListener = listener
        nativeAdBase?.setAdfurikunNativeAdLoadListener(getLocalLoadListener())
    }

    private fun getLocalLoadListener(): AdfurikunMovieNativeAdLoadListener? {
        if (null == localLoadListener) {
            localLoadListener = object : AdfurikunMovieNativeAdLoadListener {
                override fun onNativeAdLoadError(error: AdfurikunMovieError?, appId: String?) {
                    loadListener?.onNativeAdLoadError(error, appId)
                }

                override fun onNativeAdLoadFinish(adInfo: AdfurikunMovieNativeAdInfo?, appId: String?) {
                    // A null result is logged and dropped, so adInfo keeps its old value and the
                    // app listener is not told.
                    if (adInfo == null) {
                        Log.d("adfurikun", "onNativeAdLoadFinish adInfo is null")
                        return
                    }
                    this@AdfurikunMovieNativeAd.adInfo = adInfo
                    loadListener?.onNativeAdLoadFinish(adInfo, appId)
                }
            }
        }
        return localLoadListener
    }

    /**
     * Viewの設定
     */
    internal fun prepareAdView() {
        // The player is configured only when both adInfo and the player exist, but adInfo is
        // cleared in every case.
        adInfo?.let { ad ->
            moviePlayerView?.let { player ->
                player.prepare(ad)
                player.setAdfurikunNativeAdVideoListener(videoListener)
            }
        }
        adInfo = null
    }

    @Synchronized
    fun changeAdSize(x: Int, y: Int) {
        mHolderActivity?.runOnUiThread(ChangeAdSizeRunnable(this@AdfurikunMovieNativeAd, x, y))
    }

    /**
     * ターゲットActivityに オーバーレイ表示
     */
    @Synchronized
    fun overlayOnActivity() {
        this.overlayOnActivity(0, 0)
    }

    /**
     * 生成したViewの横幅に合わせて表示
     */
    @Synchronized
    fun fitWidth(imageWidth: Int) {
        // Uses the decor view's current height, which is 0 before layout or with no activity.
        val size = getWindowSize(mHolderActivity)
        fitWidth(imageWidth, size.y.toFloat())
    }

    @get:Synchronized
    val nativeAdView: View?
        get() = moviePlayerView

    /**
     * 配信可能な状態かどうか
     */
    @Synchronized
    fun isPrepared(): Boolean {
        // True only after a load finishes and before prepareAdView consumes the result.
        return adInfo != null
    }

    /**
     * 広告の読み込み
     */
    @Synchronized
    fun load() {
        mHolderActivity?.runOnUiThread(LoadRunnable(this@AdfurikunMovieNativeAd))
    }

    /**
     * 広告の移動
     */
    @Synchronized
    fun move(x: Int, y: Int) {
        mHolderActivity?.runOnUiThread(MoveRunnable(this@AdfurikunMovieNativeAd, x, y))
    }

    /**
     * 一時停止
     */
    @Synchronized
    fun pause() {
        onPause()
    }

    /**
     * 再生
     */
    @Synchronized
    fun play() {
        play(null)
    }

    /**
     * Gives the video listener to a worker without touching the player view; with no listener set,
     * the worker is left unchanged.
     */
    internal fun prepareWorkerOnly(worker: NativeAdWorker?) {
        videoListener?.let { listener -> worker?.setAdfurikunNativeAdVideoListener(listener) }
    }

    /**
     * 動画イベントのリスナーを設定
     */
    fun setAdfurikunNativeAdVideoListener(videoListener: AdfurikunMovieNativeAdVideoListener?) {
        this.videoListener = videoListener
    }

    /**
     * 不要なViewの破棄
     */
    @Synchronized
    fun releaseNativeAdView() {
        moviePlayerView?.destroy()
    }

    /**
     * Viewを削除
     */
    @Synchronized
    fun remove() {
        mHolderActivity?.runOnUiThread(RemoveRunnable(this@AdfurikunMovieNativeAd))
    }

    /**
     * 再開
     */
    @Synchronized
    fun resume() {
        onResume()
    }

    /**
     * 表示位置を指定
     */
    @Synchronized
    fun setGravity(x: Int, y: Int) {
        val size = getWindowSize(mHolderActivity)
        setGravity(x, y, size.x.toFloat(), size.y.toFloat())
    }

    /**
     * 中央寄せの設定
     */
    fun setIsAutoCenterAlign(isAutoCenterAlign: Boolean) {
        moviePlayerView?.setAutoCenterAlign(isAutoCenterAlign)
    }

    /**
     * Falls back to (0, 0) when the activity or its decor view is missing.
     */
    internal fun getWindowSize(activity: Activity?): Point {
        activity?.window?.decorView?.let {
            return Point(it.width, it.height)
        }
        return Point(0, 0)
    }

    @Synchronized
    fun fitWidth(imageWidth: Int, windowHeight: Float) {
        mHolderActivity?.runOnUiThread(FitWidthRunnable(this@AdfurikunMovieNativeAd, imageWidth, windowHeight))
    }

    @Synchronized
    fun overlayOnActivity(x: Int, y: Int) {
        mHolderActivity?.runOnUiThread(OverlayRunnable(this@AdfurikunMovieNativeAd, x, y))
    }

    @Synchronized
    fun play(appParams: Map<String, String>?) {
        mHolderActivity?.runOnUiThread(PlayRunnable(this@AdfurikunMovieNativeAd, appParams))
    }

    @Synchronized
    fun setGravity(x: Int, y: Int, windowWidth: Float, windowHeight: Float) {
        mHolderActivity?.runOnUiThread(SetGravityRunnable(this@AdfurikunMovieNativeAd, windowWidth, windowHeight, x, y))
    }

    // 1: 中央寄せ, 2: 右寄せ, それ以外: 0
    internal fun calcAlignOffset(align: Int, windowSize: Float, imageSize: Float): Float {
        // With a 1080 window and a 320 image, align 1 gives (1080-320)/2 = 380, align 2 gives 760,
        // and any other value gives 0.
        return when (align) {
            1 -> (windowSize - imageSize) / 2
            2 -> windowSize - imageSize
            else -> 0.0f
        }
    }

    init {
        // With a null activity only an error is logged, so viewHolder stays uninitialized and the
        // views stay null; most later calls then do nothing because mHolderActivity is unset.
        activity?.let { act ->
            AdfurikunSdk.init(act)
            mInfo = TAG
            mHolderActivity = act
            viewHolder = Util.createViewHolder(act, width, height)
            nativeAdBase = AdfurikunMovieNativeAdBase(adId, viewHolder)
            moviePlayerView = AdfurikunMovieNativeAdMoviePlayerView(act, adId, viewHolder)
            // Registration comes last so lifecycle callbacks never see the object half built.
            AdfurikunSdk.registerLifeCycleObserver(this)
        } ?: run {
            LogUtil.debug_e("adfurikun", "AdfurikunMovieNativeAd: activity is null can not init!")
        }
    }

    companion object {
        private val TAG = AdfurikunMovieNativeAd::class.java.simpleName

        /**
         * Synchronized so two ads for the same activity do not both add a root. The tagged layout
         * is looked up first and reused, and a full-screen one is added only if it is absent.
         */
        @Synchronized
        internal fun getOrCreateRootLayout(activity: Activity?): RelativeLayout {
            val rootTag = "AdfurikunMoiveNativeAdViewRoot"
            var root = activity?.window?.decorView?.findViewWithTag<RelativeLayout>(rootTag)
            if (null == root) {
                root = RelativeLayout(activity)
                root.tag = rootTag
                // With a null activity the new layout is returned but never attached.
                activity?.addContentView(root, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT))
            }
            return root
        }
    }
}
