/*
 * Forwards tag and message to Log.d unchanged, with no level filtering.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.util.Log

class LogUtil {

    companion object {
        fun debug(tag: String, message: String) {
            Log.d(tag, message)
        }
    }
}
