package app.checkout

import java.time.ZonedDateTime

/**
 * The second ETA line of the checkout: hidden, a delivery date, or a countdown to the order
 * cut-off.
 */
sealed class EtaState

/** No second line. */
object EtaHidden : EtaState()

/** "Delivered by [date]". */
data class EtaEstimate(val date: String) : EtaState()

/** Order before [cutOff] for the shown ETA; the screen counts down to it. */
data class EtaCutOff(val cutOff: ZonedDateTime) : EtaState()
