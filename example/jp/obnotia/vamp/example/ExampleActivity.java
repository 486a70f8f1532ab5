/*
 * Sets everything up in onCreate and afterwards only reacts. It fills targeting and consent, then
 * loads the Mintegral adapter with itself as listener. onAdEvent calls showAd once a loaded event
 * arrives, which can happen before load has even returned. The worker is then initialized in
 * rewarded mode and told to preload and play at once. Both stacks report to this one object, and
 * every event becomes one line on standard output.
 */
package jp.obnotia.vamp.example;

import android.app.Activity;
import android.os.Bundle;

import java.util.Calendar;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPPrivacySettings;
import jp.obnotia.vamp.VAMPTargeting;
import jp.obnotia.vamp.mediation.adnw.MintegralMediation;
import jp.obnotia.vamp.mediation.adnw.RewardedAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerListener;
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker_6019;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app's screen that shows a Mintegral rewarded ad through the mediation adapter, and an AdMob
 * rewarded ad through the movie-ad worker, printing every event that it hears.
 */
public class ExampleActivity extends Activity implements RewardedAd.Listener, AdNetworkWorkerListener {

    /**
     * Package-visible rather than private so ExampleRun, in the same package, can reach the
     * adapter's handler and the worker's ad.
     */
    final MintegralMediation mMediation = new MintegralMediation();

    final AdNetworkWorker_6019 mWorker = new AdNetworkWorker_6019();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VAMPTargeting targeting = new VAMPTargeting();
        targeting.setGender(VAMPTargeting.Gender.MALE);
        Calendar birthday = Calendar.getInstance();
        birthday.set(1990, Calendar.APRIL, 1);
        targeting.setBirthday(birthday.getTime());
        // Targeting and consent are read while load runs, so both must be set before it; set
        // afterwards, they would not reach this load.
        mMediation.setTargeting(targeting);
        VAMPPrivacySettings.setConsentStatus(VAMPPrivacySettings.ConsentStatus.ACCEPTED);
        try {
            JSONObject config = new JSONObject().put("appId", "example-app").put("unitId", "example-unit");
            // The key argument and the config's appId reach the SDK as its app key and app id,
            // trimmed; unitId picks the one ad unit whose callbacks count.
            mMediation.load(this, "example-key", config, this);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        Bundle metaData = new Bundle();
        metaData.putString("ad_unit_id", "example-admob-unit");
        // false selects the rewarded path over the interstitial one; a blank ad_unit_id would make
        // preload build nothing.
        mWorker.init(this, metaData, false, this);
        mWorker.preload();
        mWorker.play();
    }

    @Override
    public void onAdEvent(AdEvent event) {
        System.out.println("Mintegral: " + event);
        // Shows only on an event that is exactly the loaded bit, 128, and only if the adapter
        // agrees it is ready; a combined type such as 12 never triggers it.
        if (event.getType() == 128 && mMediation.isLoaded()) {
            mMediation.showAd();
        }
    }

    private void print(AdNetworkWorker worker, String event) {
        System.out.println(worker.getWorkerName() + ": " + event);
    }

    @Override
    public void onLoadFinished(AdNetworkWorker worker) {
        print(worker, "load finished");
    }

    @Override
    public void onPlayStarted(AdNetworkWorker worker) {
        print(worker, "play started");
    }

    @Override
    public void onRewardGranted(AdNetworkWorker worker) {
        print(worker, "reward granted");
    }

    @Override
    public void onPlayFinished(AdNetworkWorker worker) {
        print(worker, "play finished");
    }

    @Override
    public void onFailedPlaying(AdNetworkWorker worker) {
        print(worker, "failed playing");
    }

    @Override
    public void onAdClosed(AdNetworkWorker worker) {
        print(worker, "ad closed");
    }

    @Override
    public void onAdClicked(AdNetworkWorker worker) {
        print(worker, "ad clicked");
    }
}
