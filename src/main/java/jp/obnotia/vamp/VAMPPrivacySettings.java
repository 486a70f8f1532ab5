/*
 * Keeps one consent status for the whole process in a static field; adapters read it during load,
 * so it must be set first, and tests reset it.
 */
package jp.obnotia.vamp;

/**
 * The user's consent to the use of personal data, as the app has set it; UNKNOWN until set.
 */
public class VAMPPrivacySettings {

    private static ConsentStatus sConsentStatus = ConsentStatus.UNKNOWN;

    public static ConsentStatus getConsentStatus() {
        return sConsentStatus;
    }

    public static void setConsentStatus(ConsentStatus consentStatus) {
        sConsentStatus = consentStatus;
    }

    public enum ConsentStatus {
        UNKNOWN,
        ACCEPTED,
        DENIED
    }
}
