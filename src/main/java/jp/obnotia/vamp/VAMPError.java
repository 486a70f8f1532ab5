/*
 * Names the error kind that an AdEvent carries and reportError logs.
 */
package jp.obnotia.vamp;

public enum VAMPError {
    ADNETWORK_ERROR,
    NO_ADSTOCK
}
