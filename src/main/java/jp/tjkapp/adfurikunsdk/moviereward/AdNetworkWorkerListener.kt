/*
 * Every callback receives its worker, so one listener can serve several workers and tell them
 * apart, as ExampleActivity does by printing workerName.
 */
package jp.tjkapp.adfurikunsdk.moviereward

/**
 * Hears the events of an AdNetworkWorker, each with the worker that reported it.
 */
interface AdNetworkWorkerListener {
    fun onLoadFinished(worker: AdNetworkWorker)

    fun onPlayStarted(worker: AdNetworkWorker)

    fun onRewardGranted(worker: AdNetworkWorker)

    fun onPlayFinished(worker: AdNetworkWorker)

    fun onFailedPlaying(worker: AdNetworkWorker)

    fun onAdClosed(worker: AdNetworkWorker)

    fun onAdClicked(worker: AdNetworkWorker)
}
