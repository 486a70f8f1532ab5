/*
 * Runs under Robolectric to check that AdrurikunBuildConfig reads its flags from the application's
 * manifest meta-data. With no meta-data at all, isDebugMode reads false. Once a Bundle holds
 * adfurikun_test set to true, isDebugMode reads true while isDetailLog stays false.
 */
package jp.tjkapp.adfurikunsdk.moviereward

import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdrurikunBuildConfigTest {

    @Test
    fun flagsComeFromManifestMetaDataOnceThereIsSome() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow package manager serves this package record, so changing its applicationInfo
        // here changes what the app's package manager reports to the code under test.
        val applicationInfo = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        // Null meta-data is the empty case: the flag must come back false without throwing.
        applicationInfo.metaData = null
        assertFalse(AdrurikunBuildConfig.isDebugMode(app))

        applicationInfo.metaData = Bundle().apply { putBoolean("adfurikun_test", true) }
        assertTrue(AdrurikunBuildConfig.isDebugMode(app))
        // Only adfurikun_test is set, so a false here shows that isDetailLog does not follow that
        // key.
        assertFalse(AdrurikunBuildConfig.isDetailLog(app))
    }
}
