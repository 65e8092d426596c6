/*
 * Each check writes one config_android_force_update value as JSON into a properties file and
 * points FirebaseRemoteConfig at it through a system property. It then builds the manager and
 * repository through FirebaseRemoteConfigModule and captures what MaintenanceConfigMapper makes of
 * the fetched value. check idles the main looper before returning the captured details, and fails
 * with a NullPointerException if the callback never ran. The property is cleared and the file
 * deleted after each test.
 */
package com.elteren.teldevik.common.remoteconfig

import android.os.Looper
import app.config.FirebaseRemoteConfigModule
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The force-update and maintenance switches as the splash, landing and maintenance screens read
 * them: remote config (its settings file) -> RemoteConfigRepository -> MaintenanceConfigMapper.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateCheckTest {

    /**
     * One temporary file per test instance. Every check call rewrites it, so only the latest value
     * is present.
     */
    private val settings = File.createTempFile("remote-config", ".properties")

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY)
        settings.delete()
    }

    private fun check(json: String): MaintenanceConfigMapper.BlockAppUseDetails {
        settings.writeText("config_android_force_update=$json\n")
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings.path)
        val module = FirebaseRemoteConfigModule
        // A new manager is built and initialized on every call, so each check starts from the file
        // as just written.
        val manager = module.provideRemoteConfigManager(module.provideFirebaseRemoteConfig())
        manager.initialize()
        var details: MaintenanceConfigMapper.BlockAppUseDetails? = null
        module.provideRemoteConfigRepository(manager).fetch { details = MaintenanceConfigMapper.toForceUpdateDetails(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return details!!
    }

    @Test
    fun anUpdateIsForcedOnlyWhenThisVersionIsBelowTheMinimum() {
        // The mode flag must be on and this app's version must be below the minimum. The first two
        // asserts therefore expect the version to lie between 3.0.0 and 4.0.0.
        assertTrue(check("""{"isForceUpdateMode":true,"forceUpdateMinVersion":"4.0.0"}""").isForceUpdateMode)
        assertFalse(check("""{"isForceUpdateMode":true,"forceUpdateMinVersion":"3.0.0"}""").isForceUpdateMode)
        assertFalse(check("""{"isForceUpdateMode":false,"forceUpdateMinVersion":"4.0.0"}""").isForceUpdateMode)
    }

    @Test
    fun maintenanceNeedsItsTitleAndMessage() {
        val on = check("""{"isMaintenanceMode":true,"maintenanceTitle":"Down","maintenanceMessage":"Back at 9"}""")
        assertTrue(on.isMaintenanceMode)
        assertEquals("Back at 9", on.maintenanceScreenMessage)
        // A title without a message leaves maintenance off, and an empty object leaves it off as
        // well.
        assertFalse(check("""{"isMaintenanceMode":true,"maintenanceTitle":"Down"}""").isMaintenanceMode)
        assertFalse(check("{}").isMaintenanceMode)
    }
}
