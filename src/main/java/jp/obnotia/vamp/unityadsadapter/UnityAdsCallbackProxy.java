/*
 * Relays every Unity Ads extended-listener callback, with its arguments unchanged, to one Listener
 * fixed at construction. Each of the six overrides checks that listener for null first, so a proxy
 * built with null quietly discards all events instead of throwing. The nested Listener interface
 * mirrors the SDK callbacks one for one, letting callers receive them through a type of this
 * package.
 */
package jp.obnotia.vamp.unityadsadapter;

import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.PlacementState;
import com.unity3d.ads.UnityAds.UnityAdsError;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdsCallbackProxy implements IUnityAdsExtendedListener {

    /**
     * Final, so the target cannot be swapped after construction, and null is allowed here.
     */
    private final Listener listener;

    public UnityAdsCallbackProxy(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        if (listener != null) {
            listener.onUnityAdsClick(placementId);
        }
    }

    @Override
    public void onUnityAdsError(UnityAdsError error, String message) {
        if (listener != null) {
            listener.onUnityAdsError(error, message);
        }
    }

    @Override
    public void onUnityAdsFinish(String placementId, FinishState finishState) {
        if (listener != null) {
            listener.onUnityAdsFinish(placementId, finishState);
        }
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, PlacementState oldState, PlacementState newState) {
        // Both states are passed in the order the SDK gives them, old first, then new.
        if (listener != null) {
            listener.onUnityAdsPlacementStateChanged(placementId, oldState, newState);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        if (listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
        }
    }

    /**
     * Implementations are called only through a proxy holding a non-null reference to them.
     */
    public interface Listener {

        void onUnityAdsClick(String placementId);

        void onUnityAdsError(UnityAdsError error, String message);

        void onUnityAdsFinish(String placementId, FinishState finishState);

        void onUnityAdsPlacementStateChanged(String placementId, PlacementState oldState, PlacementState newState);

        void onUnityAdsReady(String placementId);

        void onUnityAdsStart(String placementId);
    }

}
