/*
 * Wraps a MovieErrorType and derives a numeric code and an English message from it; with no
 * argument it defaults to OTHER_ERROR. BannerErrorType is declared alongside but no code here
 * reads it.
 */
package jp.tjkapp.adfurikunsdk.moviereward

class AdfurikunMovieError constructor() {
    /**
     * The setter is internal, so callers outside the module can only read the type.
     */
    var errorType : MovieErrorType = MovieErrorType.OTHER_ERROR
    internal set

    constructor(errorType: MovieErrorType) : this() {
        this.errorType = errorType
    }

    /**
     * The code is the enum position: NO_AD gives 0, LOADING gives 2 and OTHER_ERROR gives 8.
     * Reordering or inserting entries in MovieErrorType changes the codes that callers see.
     */
    val errorCode: Int
        get() = errorType.ordinal

    val errorMessage: String
        get() {
            return when (errorType) {
                MovieErrorType.NO_AD -> "no ad"
                MovieErrorType.NO_NETWORK -> "no network"
                MovieErrorType.LOADING -> "loading"
                MovieErrorType.INVALID_APP_ID -> "invalid app id"
                MovieErrorType.API_REQUEST_FAILURE -> "api request failure"
                MovieErrorType.NO_SUPPORT_API_VERSION -> "not supported api version"
                MovieErrorType.PLAYER_ITEM_LOAD_FAILURE -> "player item load failure"
                MovieErrorType.PLAYER_ITEM_PLAY_FAILURE -> "player item play failure"
                MovieErrorType.OTHER_ERROR -> "other error"
                else -> "unkonwn error"
            }
        }

    enum class MovieErrorType {
        // 広告なし
        NO_AD,
        // ネットワークエラー
        NO_NETWORK,
        // ロード中
        LOADING,
        // 不正なid
        INVALID_APP_ID,
        // APIリクエストの失敗
        API_REQUEST_FAILURE,
        // サポートしてないバージョン
        NO_SUPPORT_API_VERSION,
        // プレイヤーのロード失敗
        PLAYER_ITEM_LOAD_FAILURE,
        // プレイヤーの再生失敗
        PLAYER_ITEM_PLAY_FAILURE,
        // その他のエラー
        OTHER_ERROR
    }

    enum class BannerErrorType {
        // 広告のID種別に誤り
        NOT_NATIVE_ID,
        // 設定が失敗
        SETTING_EMPTY,
        // 設定情報に誤り
        BAD_REQUEST,
        // 広告APIのエラー
        ADAPI_ERR,
        // 接続エラー
        CONNECT_ERR,
        // 内部エラー
        UNKNOWN_ERR,
        // 配信データなし
        AD_EMPTY,
        // 404エラー
        NOT_FOUND,
        // 非対応のAPIバージョン
        NO_SUPPORT_API,
        // 非対応の広告種別
        NO_SUPPORT_TYPE,
        // エラー内容なし
        NO_ERROR
    }
}
