package jp.obnotia.vamp.mediation.adnw;

/**
 * Thrown when an adapter is asked about or told to show an ad before it has created the ad.
 */
public class CallBeforeAllocException extends Exception {
}
