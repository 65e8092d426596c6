/*
 * Builds LightAppConfigResponse objects with Jackson from JSON in the name/value list form, then
 * checks what AppConfigMapper.toUptimeStatus derives from them. The tests cover the maintenance
 * flag and its texts, a forced update by minimum version or by blocklist, and an empty setting
 * list.
 */
package app.mapping2

import com.elteren.teldevik.network.response.LightAppConfigResponse
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The light app config reply as the backend sends it, turned into maintenance / update state. */
class AppConfigMapperTest {

    /**
     * Each pair becomes one {"Name":..,"Value":..} entry and RecordCount equals the number of
     * pairs; with no pairs, Result is an empty array.
     */
    private fun uptimeOf(vararg settings: Pair<String, String>) = AppConfigMapper.toUptimeStatus(
        ObjectMapper().readValue(
            """{"Message":"","RecordCount":${settings.size},"Result":[""" +
                settings.joinToString(",") { (name, value) -> """{"Name":"$name","Value":"$value"}""" } +
                "]}",
            LightAppConfigResponse::class.java
        )
    )

    @Test
    fun maintenanceIsOnOnlyForTrueAndCarriesItsTexts() {
        // The setting name is given in lower case here and is still recognised; TRUE turns
        // maintenance on, while "yes" below does not.
        val status = uptimeOf(
            "enablemaintenancemode" to "TRUE",
            "MaintenanceModeTitle" to "Back soon",
            "MaintenanceModeSubTitle" to "Upgrading",
        )
        assertTrue(status.isMaintenanceMode)
        assertEquals("Back soon", status.maintenanceTitle)
        assertEquals("Upgrading", status.maintenanceMessage)
        assertFalse(uptimeOf("EnableMaintenanceMode" to "yes").isMaintenanceMode)
    }

    @Test
    fun updateIsForcedBelowTheMinimumVersionOrWhenBlocklisted() {
        // A minimum of 3.60 forces the update and 3.59.1 does not, so the running version is at
        // least 3.59.1 and below 3.60.
        assertTrue(uptimeOf("ForceUpdateMinVersionv2_Android" to "3.60").isForceUpdateMode)
        assertFalse(uptimeOf("ForceUpdateMinVersionv2_Android" to "3.59.1").isForceUpdateMode)
        // Listing 3.59.1 forces the update while "3.59.10" does not, so entries are split at ", "
        // and compared whole rather than as prefixes.
        assertTrue(uptimeOf("VersionBlocklist_Android" to "3.58.0, 3.59.1").isForceUpdateMode)
        assertFalse(uptimeOf("VersionBlocklist_Android" to "3.59.10").isForceUpdateMode)
    }

    @Test
    fun anEmptyConfigLeavesTheAppUsable() {
        // No settings at all: neither maintenance nor a forced update is on.
        val status = uptimeOf()
        assertFalse(status.isMaintenanceMode)
        assertFalse(status.isForceUpdateMode)
    }
}
