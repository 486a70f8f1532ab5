/*
 * Checks that UnityAdsCallbackProxy, used as an IUnityAdsExtendedListener, passes each of the six
 * SDK callbacks to its Listener with the same arguments and in call order. With a null Listener,
 * the same calls must be dropped without throwing. Runs under plain JUnit, without Robolectric.
 */
package jp.obnotia.vamp.unityadsadapter;

import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.PlacementState;
import com.unity3d.ads.UnityAds.UnityAdsError;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UnityAdsCallbackProxyTest {

    /**
     * One call of each callback in a fixed order, so the recorded list can be compared as a whole.
     */
    private static void callEach(IUnityAdsExtendedListener sdkListener) {
        sdkListener.onUnityAdsReady("p1");
        sdkListener.onUnityAdsStart("p1");
        sdkListener.onUnityAdsClick("p1");
        sdkListener.onUnityAdsFinish("p1", FinishState.COMPLETED);
        sdkListener.onUnityAdsPlacementStateChanged("p1", PlacementState.WAITING, PlacementState.READY);
        sdkListener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "broken");
    }

    @Test
    public void forwardsEachCallbackOrDropsWithoutListener() {
        List<String> calls = new ArrayList<>();
        // Each override records its callback name and arguments as one string.
        callEach(new UnityAdsCallbackProxy(new UnityAdsCallbackProxy.Listener() {
            public void onUnityAdsClick(String placementId) {
                calls.add("click " + placementId);
            }

            public void onUnityAdsError(UnityAdsError error, String message) {
                calls.add("error " + error + " " + message);
            }

            public void onUnityAdsFinish(String placementId, FinishState finishState) {
                calls.add("finish " + placementId + " " + finishState);
            }

            public void onUnityAdsPlacementStateChanged(String placementId, PlacementState oldState, PlacementState newState) {
                calls.add("state " + placementId + " " + oldState + " " + newState);
            }

            public void onUnityAdsReady(String placementId) {
                calls.add("ready " + placementId);
            }

            public void onUnityAdsStart(String placementId) {
                calls.add("start " + placementId);
            }
        }));

        // The order mirrors callEach, so a dropped, duplicated or swapped forward fails the
        // comparison.
        assertEquals(Arrays.asList("ready p1", "start p1", "click p1", "finish p1 COMPLETED",
                "state p1 WAITING READY", "error INTERNAL_ERROR broken"), calls);

        // No assertion: the test passes as long as none of these calls throws.
        callEach(new UnityAdsCallbackProxy(null));
    }
}
