// Stand-in for the Mintegral SDK (an outside ad service, not rebuilt here): the constants that
// MintegralMediation reads by name.
package com.mintegral.msdk;

/**
 * The switch values are plain constants here and no setting of DEBUG changes what this stub does.
 */
public class MIntegralConstans {

    public static boolean DEBUG = false;

    public static final String AUTHORITY_ALL_INFO = "authority_all_info";

    public static final int IS_SWITCH_ON = 1;

    public static final int IS_SWITCH_OFF = 0;
}
