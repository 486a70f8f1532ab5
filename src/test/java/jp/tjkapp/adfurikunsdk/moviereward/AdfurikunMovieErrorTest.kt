/*
 * Checks that AdfurikunMovieError takes both its errorCode and its errorMessage from the
 * MovieErrorType it is built with: with no type it reports 8 and "other error", NO_AD gives 0 and
 * "no ad", and NO_SUPPORT_API_VERSION gives 5 and "not supported api version".
 */
package jp.tjkapp.adfurikunsdk.moviereward

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError.MovieErrorType
import org.junit.Assert.assertEquals
import org.junit.Test

class AdfurikunMovieErrorTest {

    @Test
    fun codeAndMessageFollowTheType() {
        // Every assertion builds a fresh error, so no state carries over from one check to the
        // next.
        assertEquals(8, AdfurikunMovieError().errorCode)
        assertEquals("other error", AdfurikunMovieError().errorMessage)
        assertEquals(0, AdfurikunMovieError(MovieErrorType.NO_AD).errorCode)
        assertEquals("no ad", AdfurikunMovieError(MovieErrorType.NO_AD).errorMessage)
        assertEquals(5, AdfurikunMovieError(MovieErrorType.NO_SUPPORT_API_VERSION).errorCode)
        assertEquals("not supported api version", AdfurikunMovieError(MovieErrorType.NO_SUPPORT_API_VERSION).errorMessage)
    }
}
