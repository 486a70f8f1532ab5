/*
 * Reads the meta-data from this app's own manifest; the result is null both when the manifest
 * declares none and when the package lookup fails.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context
import android.content.pm.PackageManager

class Util {

    companion object {
        /**
         * The application's meta-data from its manifest, or null when there is none.
         */
        fun getBundle(context: Context): android.os.Bundle? {
            return try {
                context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }
    }
}
