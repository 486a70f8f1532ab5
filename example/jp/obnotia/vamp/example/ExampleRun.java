/*
 * Plays the SDK side after ExampleActivity has started. It takes the adapter's private handler by
 * reflection and the worker's ad through a package-visible field, then calls their registered
 * callbacks as the SDKs would after a full view.
 */
package jp.obnotia.vamp.example;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts ExampleActivity under Robolectric, then plays the viewer's part of both ads: each is
 * watched to the end and closed. Not a test: it asserts nothing, and the normal run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();

        Field handlerField = activity.mMediation.getClass().getDeclaredField("mRewardVideoHandler");
        handlerField.setAccessible(true);
        RewardVideoListener viewer = ((MTGRewardVideoHandler) handlerField.get(activity.mMediation)).getRewardVideoListener();
        // The unit id must match the one ExampleActivity loaded, or the adapter ignores the
        // callback.
        viewer.onVideoComplete("example-unit");
        viewer.onAdClose(true, "coin", 10f);

        RewardedAdCallback callback = activity.mWorker.getRewardedAd().getRewardedAdCallback();
        // Earning before the close is what makes the worker report a granted reward rather than a
        // failed play.
        callback.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() {
        });
        callback.onRewardedAdClosed();
    }
}
