/*
 * by lazy builds the Handler on the first call and returns that same one afterwards; despite the
 * nullable type, the result is never null.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Handler
import android.os.Looper

class AdfurikunSdk {

    companion object {
        private val mainLooperHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

        /**
         * A Handler on the main looper, for work that must run on the main thread.
         */
        fun getMainThreadHandler(): Handler? {
            return mainLooperHandler
        }
    }
}
