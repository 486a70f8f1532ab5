/*
 * Runs the MoPub adapter with the SDK's global state reset before each test, collecting events in
 * mEvents. Each test drives the SDK-wide rewarded-video listener that the adapter registers. The
 * load helper builds a fresh adapter each time, passing the unit id as the network app id and no
 * config.
 */
package jp.obnotia.vamp.mediation.adnw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoPubMediationTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private final List<AdEvent> mEvents = new ArrayList<>();

    @Before
    public void setUp() {
        // The SDK configuration and registered listener are global, so without the reset one
        // test's initialization would carry into the next.
        MoPub.reset();
    }

    private MoPubMediation load(String adUnitId, boolean debugMode) {
        MoPubMediation mediation = new MoPubMediation();
        mediation.setDebugMode(debugMode);
        assertTrue(mediation.load(mContext, adUnitId, null, mEvents::add));
        return mediation;
    }

    @Test
    public void initialisesOnceLoadsShowsAndCompletes() {
        MoPubMediation mediation = new MoPubMediation();
        // Before any load, isLoaded gives false rather than throwing.
        assertFalse(mediation.isLoaded());

        mediation = load("unit-1", true);
        SdkConfiguration configuration = MoPub.getSdkConfiguration();
        assertEquals(MoPubLog.LogLevel.DEBUG, configuration.getLogLevel());
        assertEquals(128, mEvents.get(0).getType());
        assertTrue(mediation.isLoaded());

        mediation = load("unit-1", false);
        // The same configuration object after a second load with debug off shows the SDK is
        // initialized once and kept, log level DEBUG included.
        assertSame(configuration, MoPub.getSdkConfiguration());
        assertEquals(128, mEvents.get(1).getType());

        assertTrue(mediation.showAd());
        assertTrue(mediation.isStarted());
        assertEquals(64, mEvents.get(2).getType());
        MoPubRewardedVideoListener listener = MoPubRewardedVideos.getRewardedVideoListener();
        listener.onRewardedVideoCompleted(Collections.singleton("unit-1"), new MoPubReward(true, "coin", 5));
        assertTrue(mediation.isCompleted());
        // Here completion is its own event, 4, and the close follows separately as 8.
        assertEquals(4, mEvents.get(3).getType());
        listener.onRewardedVideoClosed("unit-1");
        assertEquals(8, mEvents.get(4).getType());

        mediation.release();
        // release unregisters the adapter's listener from the SDK.
        assertNull(MoPubRewardedVideos.getRewardedVideoListener());
    }

    @Test
    public void failuresAreReportedAndOtherUnitsIgnored() {
        MoPubMediation mediation = load("unit-2", false);
        assertEquals(MoPubLog.LogLevel.NONE, MoPub.getSdkConfiguration().getLogLevel());
        mEvents.clear();
        MoPubRewardedVideoListener listener = MoPubRewardedVideos.getRewardedVideoListener();

        // Callbacks naming another unit send no event and set neither mark.
        listener.onRewardedVideoStarted("another-unit");
        listener.onRewardedVideoCompleted(Collections.singleton("another-unit"), new MoPubReward(true, "coin", 5));
        assertTrue(mEvents.isEmpty());
        assertFalse(mediation.isStarted());
        assertFalse(mediation.isCompleted());

        listener.onRewardedVideoLoadFailure("unit-2", MoPubErrorCode.NO_FILL);
        listener.onRewardedVideoLoadFailure("unit-2", MoPubErrorCode.NETWORK_TIMEOUT);
        listener.onRewardedVideoPlaybackError("unit-2", MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
        assertEquals(256, mEvents.get(0).getType());
        // NO_FILL maps to NO_ADSTOCK, while NETWORK_TIMEOUT maps to ADNETWORK_ERROR.
        assertEquals(VAMPError.NO_ADSTOCK, mEvents.get(0).getError());
        assertEquals(VAMPError.ADNETWORK_ERROR, mEvents.get(1).getError());
        // A playback error is reported as a failure to show, 16.
        assertEquals(16, mEvents.get(2).getType());
    }
}
