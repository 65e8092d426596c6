package com.teldevik.core.entities

/**
 * Server time and dispatch timing details.
 *
 * @param serverTimeUTC  the server time in UTC as returned by the API
 * @param startTime      raw start time string from the API
 * @param cutOffTime     raw cut-off time string from the API
 * @param nextDispatchDay the day label of the next dispatch window
 * @param isHoliday      whether today is a holiday
 * @param isWeekend      whether today is a weekend day
 * @param isMetroADL     whether the user is in the ADL metro area
 */
data class DispatchDetails(
    val serverTimeUTC: String,
    val startTime: String,
    val cutOffTime: String,
    val nextDispatchDay: String,
    val isHoliday: Boolean,
    val isWeekend: Boolean,
    val isMetroADL: Boolean
)
