/*
 * Reads debug switches from the app's metadata bundle through Util.getBundle and caches them for
 * the process. serverType is a mutable global that defaults to the release server.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.content.Context

class AdrurikunBuildConfig {

    companion object {
        private var debugModeCache: Boolean? = null
        private var detailLogCache: Boolean? = null

        // サーバタイプ
        var serverType = SERVER_TYPE_RELEASE

        // 本番環境
        private const val SERVER_TYPE_RELEASE = 4

        fun isDebugMode(context: Context): Boolean {
            // The cache stays null when no bundle is returned, so lookup is tried again on the
            // next call; once a value is read, later metadata changes are not seen.
            if (null == debugModeCache) {
                debugModeCache = Util.getBundle(context)?.run {
                    getBoolean("adfurikun_test", false)
                }
            }
            return debugModeCache ?: false
        }

        fun isDetailLog(context: Context): Boolean {
            if (null == detailLogCache) {
                detailLogCache = Util.getBundle(context)?.run {
                    getBoolean("adfurikun_detail_log", false)
                }
            }
            return detailLogCache ?: false
        }
    }
}
