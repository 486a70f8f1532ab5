/*
 * Runs the Mintegral adapter against the SDK classes on the test classpath. It then reads back
 * what load handed to the SDK singleton: app id and key, debug flag, gender, age and consent.
 * Events land in mEvents in arrival order, with a method reference serving as the Listener. The
 * SDK-side listener is taken from the adapter's private handler and called directly, as the SDK
 * would.
 */
package jp.obnotia.vamp.mediation.adnw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.obnotia.vamp.AdEvent;
import jp.obnotia.vamp.VAMPError;
import jp.obnotia.vamp.VAMPPrivacySettings;
import jp.obnotia.vamp.VAMPTargeting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MintegralMediationTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private final List<AdEvent> mEvents = new ArrayList<>();

    private final MintegralMediation mMediation = new MintegralMediation();

    @After
    public void tearDown() {
        // Consent is static, so without this reset an ACCEPTED or DENIED status would carry into
        // the next test's load.
        VAMPPrivacySettings.setConsentStatus(VAMPPrivacySettings.ConsentStatus.UNKNOWN);
    }

    private RewardVideoListener load(String unitId) throws Exception {
        // The padded ids check that load trims them: " app-1 " must reach the SDK as app-1.
        JSONObject config = new JSONObject().put("appId", " app-1 ").put("unitId", unitId);
        assertTrue(mMediation.load(mContext, " key-1 ", config, mEvents::add));
        return handler().getRewardVideoListener();
    }

    private MTGRewardVideoHandler handler() throws Exception {
        // The handler is private to the adapter, so reflection is the only way to reach the
        // listener it holds.
        Field field = MintegralMediation.class.getDeclaredField("mRewardVideoHandler");
        field.setAccessible(true);
        return (MTGRewardVideoHandler) field.get(mMediation);
    }

    @Test
    public void loadsShowsAndClosesWithReward() throws Exception {
        Calendar birthday = Calendar.getInstance();
        // Thirty years and six months back keeps the birthday well clear of today, so the age must
        // be 30 on any day.
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.MONTH, -6);
        VAMPTargeting targeting = new VAMPTargeting();
        targeting.setGender(VAMPTargeting.Gender.FEMALE);
        targeting.setBirthday(birthday.getTime());
        mMediation.setTargeting(targeting);
        mMediation.setDebugMode(true);
        VAMPPrivacySettings.setConsentStatus(VAMPPrivacySettings.ConsentStatus.ACCEPTED);

        RewardVideoListener listener = load("unit-1");

        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        assertTrue(MIntegralConstans.DEBUG);
        assertEquals("app-1", sdk.getConfiguration().get("appId"));
        assertEquals("key-1", sdk.getConfiguration().get("appKey"));
        assertEquals(2, sdk.getUser().getGender());
        assertEquals(30, sdk.getUser().getAge());
        // ACCEPTED consent turns the SDK's all-info switch on.
        assertEquals(MIntegralConstans.IS_SWITCH_ON, (int) sdk.getUserPrivateInfoType(MIntegralConstans.AUTHORITY_ALL_INFO));
        assertEquals(128, mEvents.get(0).getType());
        assertTrue(mMediation.isLoaded());

        assertTrue(mMediation.showAd());
        assertTrue(mMediation.isStarted());
        assertEquals(64, mEvents.get(1).getType());
        listener.onVideoComplete("unit-1");
        assertTrue(mMediation.isCompleted());
        listener.onAdClose(true, "coin", 10f);
        // 12 is 4 plus 8: a close after a completed video reports completed and closed in one
        // event.
        assertEquals(12, mEvents.get(2).getType());
        // The reward's type and amount ride along as extra info, the float 10f printed as 10.0.
        assertEquals("[type:coin, amount:10.0]", mEvents.get(2).getExtraInfo().toString());
        // Only three events, because onVideoComplete sets the completed mark without sending an
        // event.
        assertEquals(3, mEvents.size());
        // A new show forgets the last one's marks
        assertTrue(mMediation.showAd());
        assertFalse(mMediation.isStarted() || mMediation.isCompleted());

        mMediation.release();
        // release detaches the listener from the handler, so later SDK callbacks no longer reach
        // the adapter.
        assertNull(handler().getRewardVideoListener());
        assertEquals("stand-in-1.0", mMediation.getSdkVersion());
    }

    @Test
    public void ageTurnsOnTheBirthdayWhetherOrNotEitherYearIsLeap() throws Exception {
        JSONObject config = new JSONObject().put("appId", "app-1").put("unitId", "unit-1");
        // Some of one to four years back is a leap year when this one is not, and the other way
        for (int years = 1; years <= 4; years++) {
            for (int daysAhead = 0; daysAhead <= 1; daysAhead++) {
                Calendar birthday = Calendar.getInstance();
                birthday.add(Calendar.DAY_OF_MONTH, daysAhead);
                birthday.add(Calendar.YEAR, -years);
                VAMPTargeting targeting = new VAMPTargeting();
                targeting.setBirthday(birthday.getTime());
                // Each round uses a fresh adapter, but the age is read from the SDK's shared user,
                // so every load overwrites it.
                MintegralMediation mediation = new MintegralMediation();
                mediation.setTargeting(targeting);

                assertTrue(mediation.load(mContext, "key-1", config, mEvents::add));

                // With a birthday exactly years back the age is years, and with one a day later a
                // birthday is still to come; years 4 with daysAhead 1 gives 3.
                assertEquals(years - daysAhead, MIntegralSDKFactory.getMIntegralSDK().getUser().getAge());
            }
        }
    }

    @Test
    public void testModeUsesPlaceholdersAndNoTargeting() throws Exception {
        // Clears any user left on the SDK singleton by another test, so the null checked below
        // shows this load reported none.
        MIntegralSDKFactory.getMIntegralSDK().reportUser(null);
        mMediation.setTestMode(true);

        load("unit-1");

        // DEBUG is static and may still be true from another test; false here shows load writes it
        // from the debug flag, which is off by default.
        assertFalse(MIntegralConstans.DEBUG);
        assertEquals("YOUR_MINTEGRAL_APP_ID", MIntegralSDKFactory.getMIntegralSDK().getConfiguration().get("appId"));
        assertNull(MIntegralSDKFactory.getMIntegralSDK().getUser());
        // The handler reports its own unit, the placeholder: the ad is loaded
        assertEquals(128, mEvents.get(0).getType());
    }

    @Test
    public void failuresAreReportedAndOtherUnitsIgnored() throws Exception {
        VAMPPrivacySettings.setConsentStatus(VAMPPrivacySettings.ConsentStatus.DENIED);
        RewardVideoListener listener = load("unit-2");
        assertEquals(MIntegralConstans.IS_SWITCH_OFF,
                (int) MIntegralSDKFactory.getMIntegralSDK().getUserPrivateInfoType(MIntegralConstans.AUTHORITY_ALL_INFO));
        mEvents.clear();

        // Callbacks naming a unit other than unit-2 send no event and set no mark.
        listener.onVideoLoadSuccess("another-unit");
        listener.onVideoComplete("another-unit");
        assertTrue(mEvents.isEmpty());
        assertFalse(mMediation.isCompleted());

        // onVideoLoadFail names no unit, so it is reported whichever unit is loaded, with its
        // message as the single extra-info item.
        listener.onVideoLoadFail("no fill");
        listener.onShowFail("broken");
        listener.onAdClose(false, null, 0f);
        assertEquals(256, mEvents.get(0).getType());
        assertEquals("[no fill]", mEvents.get(0).getExtraInfo().toString());
        assertEquals(16, mEvents.get(1).getType());
        assertEquals(VAMPError.ADNETWORK_ERROR, mEvents.get(1).getError());
        // 24 is 8 plus 16: closing without a reward reports closed and failed to show together.
        assertEquals(24, mEvents.get(2).getType());
    }
}
