/*
 * Drives AdNetworkWorker_6019 through init, preload and play under Robolectric, recording each
 * listener call by name in events, in order. The worker exposes the ad it keeps, interstitialAd or
 * rewardedAd, and the tests call that ad's callbacks directly to imitate the SDK. Each init builds
 * a real activity and passes the unit id as the ad_unit_id meta-data.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.rewarded.RewardItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdNetworkWorker_6019Test {
    private val events = mutableListOf<String>()
    private val worker = AdNetworkWorker_6019()

    private val listener = object : AdNetworkWorkerListener {
        override fun onLoadFinished(worker: AdNetworkWorker) { events.add("loadFinished") }
        override fun onPlayStarted(worker: AdNetworkWorker) { events.add("playStarted") }
        override fun onRewardGranted(worker: AdNetworkWorker) { events.add("rewardGranted") }
        override fun onPlayFinished(worker: AdNetworkWorker) { events.add("playFinished") }
        override fun onFailedPlaying(worker: AdNetworkWorker) { events.add("failedPlaying") }
        override fun onAdClosed(worker: AdNetworkWorker) { events.add("adClosed") }
        override fun onAdClicked(worker: AdNetworkWorker) { events.add("adClicked") }
    }

    private fun init(isInterstitialMode: Boolean, adUnitId: String?) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null or blank id is allowed so the no-unit test can use this helper.
        val metaData = Bundle().apply { putString("ad_unit_id", adUnitId) }
        worker.init(activity, metaData, isInterstitialMode, listener)
    }

    @Test
    fun interstitialLoadsPlaysAndCloses() {
        init(true, "unit-1")
        worker.preload()
        assertEquals(listOf("loadFinished"), events)

        // loadFinished is reported at once, but the ad counts as prepared only after work queued
        // on the main looper runs, so the looper must be idled before play.
        assertFalse(worker.isPrepared())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(worker.isPrepared())

        worker.play()
        val adListener = worker.interstitialAd!!.adListener
        adListener.onAdClicked()
        adListener.onAdClosed()
        // In interstitial mode the close itself brings rewardGranted and playFinished, then
        // adClosed.
        assertEquals(listOf("loadFinished", "playStarted", "adClicked", "rewardGranted", "playFinished", "adClosed"), events)
    }

    @Test
    fun withoutAdUnitIdNothingIsBuilt() {
        // A blank id counts as none: preload builds no ad and reports nothing.
        init(true, " ")
        worker.preload()
        assertNull(worker.interstitialAd)
        assertFalse(worker.isPrepared())
        assertTrue(events.isEmpty())
    }

    @Test
    fun rewardedGrantsRewardOnlyWhenEarned() {
        init(false, "unit-2")
        assertTrue(worker.isEnable())
        worker.preload()
        worker.play()
        val firstAd = worker.rewardedAd!!
        firstAd.rewardedAdCallback.onUserEarnedReward(object : RewardItem {})
        firstAd.rewardedAdCallback.onRewardedAdClosed()
        assertEquals(listOf("loadFinished", "playStarted", "rewardGranted", "playFinished", "adClosed"), events)

        events.clear()
        worker.preload()
        worker.play()
        val secondAd = worker.rewardedAd!!
        // Each preload builds a new ad object instead of reusing the one already shown.
        assertTrue(secondAd !== firstAd)
        secondAd.rewardedAdCallback.onRewardedAdClosed()
        // Closing without an earned reward reports failedPlaying where rewardGranted stood; a
        // later failure to show adds failedPlaying and adClosed again.
        secondAd.rewardedAdCallback.onRewardedAdFailedToShow(1)
        assertEquals(listOf("loadFinished", "playStarted", "failedPlaying", "playFinished", "adClosed",
                "failedPlaying", "adClosed"), events)
    }
}
