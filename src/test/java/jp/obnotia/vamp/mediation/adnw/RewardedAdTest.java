/*
 * Checks the base class with an adapter whose hooks all throw: load, isLoaded and showAd must each
 * return false instead of passing the exception on. Null context and listener are enough, since
 * these paths only store the context and never notify.
 */
package jp.obnotia.vamp.mediation.adnw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    /**
     * An adapter whose SDK is present or not, and whose every call into it throws.
     */
    private static class BrokenAd extends RewardedAd {

        private final boolean mSdkPresent;

        /**
         * Records whether load got past the SDK and OS checks to loadConfig.
         */
        private boolean mConfigLoaded;

        BrokenAd(boolean sdkPresent) {
            mSdkPresent = sdkPresent;
        }

        @Override
        void loadConfig(String adnwAppId, JSONObject config) {
            mConfigLoaded = true;
        }

        @Override
        boolean isSdkPresent() {
            return mSdkPresent;
        }

        @Override
        boolean isOsSupported() {
            return true;
        }

        @Override
        boolean loadAd() throws Exception {
            // A checked exception, showing that load catches more than runtime ones.
            throw new ClassNotFoundException("loadAd");
        }

        @Override
        boolean isReady() throws Exception {
            throw new CallBeforeAllocException();
        }

        @Override
        void show() throws Exception {
            throw new CallBeforeAllocException();
        }

        @Override
        void releaseListener() {
        }

        @Override
        public String getNetworkName() {
            return "Broken";
        }

        @Override
        public String getSdkVersion() {
            return "";
        }
    }

    @Test
    public void sdkErrorsGiveFalse() {
        BrokenAd absent = new BrokenAd(false);
        assertFalse(absent.load(null, "id", null, null));
        // An absent SDK stops load before loadConfig.
        assertFalse(absent.mConfigLoaded);

        BrokenAd broken = new BrokenAd(true);
        assertFalse(broken.load(null, "id", null, null));
        // A present SDK reaches loadConfig, and the throw from loadAd turns into false.
        assertTrue(broken.mConfigLoaded);
        assertFalse(broken.isLoaded());
        assertFalse(broken.showAd());
    }
}
