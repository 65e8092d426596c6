/*
 * Sealed, so a when over the three states needs no else branch; only MaintenanceState carries text
 * to show.
 */
package uptime

/**
 * What a country pick found (UptimeChecker.checkCountry): maintenance, a required update, or the
 * service available.
 */
sealed interface UptimeState

data class MaintenanceState(val title: String, val message: String) : UptimeState

object ForceUpdateState : UptimeState

object AvailableState : UptimeState
