/*
 * Connects Google Mobile Ads rewarded and interstitial ads to the AdNetworkWorker base by turning
 * SDK callbacks into the base's notify calls. initWorker reads the ad unit id from metaData and,
 * in interstitial mode, builds the InterstitialAd; it has to run before preload or play do
 * anything useful. preload then requests an ad, isPrepared reports readiness through the prepared
 * flag, and play shows the loaded ad. The listener and load callback are built once and reused,
 * while play builds a new show callback each time. rewardEarned is shared by that callback's open,
 * reward and close events to decide whether a close counts as a failed play.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdNetworkWorker_6019: AdNetworkWorker() {
    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null
    private var rewardedLoadCallback: RewardedAdLoadCallback? = null
    private var rewardedCallback: RewardedAdCallback? = null
    private var adListener: AdListener? = null
    /**
     * Reset when a rewarded ad opens and set when the reward arrives, so at close it tells whether
     * the whole ad was watched.
     */
    private var rewardEarned = false
    /**
     * Readiness cached from the SDK's isLoaded; written by preload and by the main-thread task
     * that isPrepared posts.
     */
    var prepared = false
    private var adUnitId: String? = null

    /**
     * Builds the interstitial listener once and returns the same instance afterwards, so
     * initWorker attaches a single shared listener.
     */
    private fun getAdListener(): AdListener? {
        if (adListener == null) {
            adListener = object : AdListener() {
                override fun onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdClicked")
                    notifyAdClicked()
                }

                override fun onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdClosed")
                    // Interstitials have no separate reward event, so closing the ad is reported
                    // as a granted reward followed by play finished and closed.
                    notifyRewardGranted()
                    notifyPlayFinished()
                    notifyAdClosed()
                }

                override fun onAdFailedToLoad(adError: Int) {
                    // Code to be executed when an ad request fails.
                    LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdFailedToLoad errorCode=${adError}")
                }

                override fun onAdImpression() {
                    // Code to be executed when an impression is recorded.
                    LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdImpression")
                }

                override fun onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdLoaded")
                    notifyLoadFinished()
                }

                override fun onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                   LogUtil.debug("adfurikun", "${workerName}: AdListener.onAdOpened")
                    notifyPlayStarted()
                }
            }
        }
        return adListener
    }

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Replaces rewardedCallback on every call, so each show starts with fresh callback state.
     */
    private fun createRewardedCallback(): RewardedAdCallback? {
        rewardedCallback = object: RewardedAdCallback(){
            override fun onRewardedAdClosed() {
                // Ad closed.
                LogUtil.debug("adfurikun", "${workerName}: RewardedAdCallback.onRewardedAdClosed")
                // A close with no earlier onUserEarnedReward means the user left early, so a
                // failed play is reported before finishing and closing.
                if (!rewardEarned) {
                    notifyFailedPlaying()
                }
                notifyPlayFinished()
                notifyAdClosed()
            }

            override fun onRewardedAdFailedToShow(errorCode: Int) {
                // Ad failed to display.
                LogUtil.debug("adfurikun", "${workerName}: RewardedAdCallback.onRewardedAdFailedToShow errorCode=${errorCode}")
                notifyFailedPlaying()
                notifyAdClosed()
            }

            override fun onRewardedAdOpened() {
                // Ad opened.
                LogUtil.debug("adfurikun", "${workerName}: RewardedAdCallback.onRewardedAdOpened")
                // Clears any reward left from an earlier show, so a new play does not inherit it.
                rewardEarned = false
                notifyPlayStarted()
            }

            override fun onUserEarnedReward(reward: RewardItem) {
                // User earned reward.
                LogUtil.debug("adfurikun", "${workerName}: RewardedAdCallback.onUserEarnedReward")
                rewardEarned = true
                notifyRewardGranted()
            }
        }
        return rewardedCallback
    }

    /**
     * Built once and handed to every RewardedAd that preload creates; a successful load reaches
     * the base through notifyLoadFinished.
     */
    private fun getRewardedLoadCallback(): RewardedAdLoadCallback? {
        if (rewardedLoadCallback == null) {
            rewardedLoadCallback = object: RewardedAdLoadCallback(){
                override fun onRewardedAdFailedToLoad(errorCode: Int) {
                    // Ad failed to load.
                    LogUtil.debug("adfurikun", "${workerName}: RewardedAdLoadCallback.onRewardedAdFailedToLoad")
                }

                override fun onRewardedAdLoaded() {
                    // Ad successfully loaded.
                    LogUtil.debug("adfurikun", "${workerName}: RewardedAdLoadCallback.onRewardedAdLoaded")
                    notifyLoadFinished()
                }
            }
        }
        return rewardedLoadCallback
    }

    override fun getAdNetworkKey(): String {
        return "6019"
    }

    override fun getAdNetworkName(): String {
        return "AdMob"
    }

    override fun isProvideTestMode(): Boolean {
        return true
    }

    /**
     * Does nothing when there is no activity or the ad unit id is null or blank, which leaves
     * interstitialAd and adUnitId unusable for later calls.
     */
    override fun initWorker() {
        LogUtil.debug("adfurikun", "$workerName: init")
        activity?.let { act ->
            adUnitId = metaData?.getString("ad_unit_id")
            if (adUnitId.isNullOrBlank()) {
                LogUtil.debug("adfurikun", "$workerName: init is failed. ad_unit_id is empty")
                return
            }

            // Only interstitial mode makes its ad object here; rewarded mode makes a new
            // RewardedAd in preload.
            if (isInterstitialMode) {
                interstitialAd = InterstitialAd(act).apply {
                    adUnitId = this@AdNetworkWorker_6019.adUnitId
                    adListener = this@AdNetworkWorker_6019.getAdListener()
                }
            }
        }
    }

    override fun isEnable(): Boolean {
        return isEnable(getAdNetworkKey(), "com.google.android.gms.ads.rewarded.RewardedAd")
    }

    /**
     * The main-thread task updates prepared later, so this call returns the value from before the
     * posted check runs. If there is no main-thread handler, the stored value is returned
     * unchanged.
     */
    override fun isPrepared(): Boolean {
        AdfurikunSdk.getMainThreadHandler()?.let { handler ->
            handler.post{ prepared = if (isInterstitialMode) {
                interstitialAd?.isLoaded ?: false
            } else {
                rewardedAd?.isLoaded ?: false
            }}
        }

        return prepared
    }

    /**
     * super.play() runs before the ad is shown. Rewarded ads need the activity to show, and each
     * show gets a new callback from createRewardedCallback.
     */
    override fun play() {
        super.play()
        if (isInterstitialMode) {
            interstitialAd?.show()
        } else {
            activity?.let { act ->
                rewardedAd?.show(act, createRewardedCallback())
            }
        }
    }

    override fun preload() {
        if (isInterstitialMode) {
            interstitialAd?.let {
                prepared = it.isLoaded
                // Skips the request while one is in flight or an ad is already loaded, so repeated
                // preload calls do not stack requests.
                if (!prepared && !it.isLoading) {
                    interstitialAd?.loadAd(createAdRequest())
                }
            }
        } else {
            adUnitId?.let { id ->
                activity?.let { act ->
                    prepared = rewardedAd?.isLoaded ?: false
                    // A RewardedAd is loaded only once, so a fresh object is made for every new
                    // request. The old one is replaced only when nothing is loaded.
                    if (!prepared) {
                        rewardedAd = RewardedAd(act, id).apply {
                            loadAd(createAdRequest(), getRewardedLoadCallback())
                        }
                    }
                }
            }
        }
    }

    companion object
}
