/*
 * Supplies per-country settings for Australia and New Zealand, keyed on the country name that
 * countryName reads from UserSession and that falls back to Australia when none is set. Most
 * getters compare that name with getCountryName strings, so only exact spellings match.
 * getCutoffDateTime builds an order cutoff in the region's zone from a server UTC time, and
 * isBeforeCutoff checks the current instant against it. The remaining helpers check address
 * completeness per country and convert between Country values, display names and two-letter codes.
 */
package app.shared

import android.annotation.SuppressLint
import com.teldevik.core.entities.Country
import com.elteren.teldevik.network.response.AddressItem
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@SuppressLint("NewApi")
object RegionSettings {

    /**
     * These are the defaults getCutoffDateTime uses when no cutoff text is given: 14:00 or 15:30
     * for Australia, depending on useEarlyCutoff, and 16:00 for New Zealand.
     */
    private val cutoffAu: LocalTime = LocalTime.of(14, 0, 0)
    private val cutoffAuLate: LocalTime = LocalTime.of(15, 30, 0)
    private val cutoffNz: LocalTime = LocalTime.of(16, 0, 0)

    private val adelaideZone = ZoneId.of("Australia/Adelaide")
    private val aucklandZone = ZoneId.of("Pacific/Auckland")


    fun getTimeZone(country: String): ZoneId {
        // Exact, case-sensitive match; any other string, including an empty one, gets the Auckland
        // zone.
        return if (country == getCountryName(Country.AUSTRALIA)) adelaideZone else aucklandZone
    }

    /**
     * Returns the selected country from UserSession.
     * Defaults to AUSTRALIA if not set; any other selection counts as NEW_ZEALAND.
     */
    fun getSelectedCountry(): Country {
        return if (countryName == getCountryName(Country.AUSTRALIA)) Country.AUSTRALIA else Country.NEW_ZEALAND
    }

    /**
     * Returns the selected country name from UserSession, or "Australia" if none is set.
     */
    val countryName: String
        get() = if (UserSession.getSelectedCountry().isNullOrEmpty()) "Australia" else UserSession.getSelectedCountry()

    /**
     * Each getter re-reads countryName on every access. The else branches apply only when
     * UserSession holds a non-empty name other than the two known ones.
     */
    val support_email: String
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> "sales@au.store.example"
            getCountryName(Country.NEW_ZEALAND) -> "sales@nz.store.example"
            else -> ""
        }

    val support_phone: String
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> "00 0000 0000"
            getCountryName(Country.NEW_ZEALAND) -> "0000 00 00 00"
            else -> ""
        }

    val currencyCode: String?
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> "AUD"
            getCountryName(Country.NEW_ZEALAND) -> "NZD"
            else -> null
        }

    val isoCountryCode: String?
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> "AU"
            getCountryName(Country.NEW_ZEALAND) -> "NZ"
            else -> null
        }

    val areaCodePrefix: String
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> "04"
            getCountryName(Country.NEW_ZEALAND) -> "02"
            else -> ""
        }

    val phoneNumberLength: Int
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> 10
            getCountryName(Country.NEW_ZEALAND) -> 11
            else -> 10
        }

    /**
     * A new array is built on each access.
     */
    val paymentDays: Array<Int>
        get() = when (countryName) {
            getCountryName(Country.AUSTRALIA) -> arrayOf(4, 7)
            getCountryName(Country.NEW_ZEALAND) -> arrayOf(3, 6)
            else -> arrayOf()
        }

    /**
     * Checks if current time is before the given cutoff time.
     */
    fun isBeforeCutoff(cutoff: ZonedDateTime): Boolean {
        // isBefore compares instants, so the zones of now and of cutoff do not affect the result.
        return ZonedDateTime.now().isBefore(cutoff)
    }

    /**
     * Calculates cutoff ZonedDateTime based on UTC + region config.
     */
    fun getCutoffDateTime(
        serverTimeUTC: String,
        cutoffTimeText: String?,
        useEarlyCutoff: Boolean,
        country: String,
    ): ZonedDateTime {
        val timeZone: ZoneId = getTimeZone(country)
        var time: LocalTime

        if (!cutoffTimeText.isNullOrEmpty()) {
            // Cutoff text must be in HH:mm:ss form, or parse throws DateTimeParseException.
            time = LocalTime.parse(cutoffTimeText, DateTimeFormatter.ofPattern("HH:mm:ss"))
        } else if (country == "New Zealand") {
            time = cutoffNz
        } else {
            time = if (useEarlyCutoff) cutoffAu else cutoffAuLate
        }

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")
        val localTime: LocalDateTime
        if (serverTimeUTC.isNotEmpty()) {
            // Server time must be in yyyy-MM-dd HH:mm:ss.SSS form, or parse throws.
            localTime = LocalDateTime.parse(serverTimeUTC, formatter)
        } else {
            localTime = LocalDateTime.now()
        }

        // Converting to the region zone first fixes the region's calendar day; the wall-clock time
        // is replaced afterwards. For example, 23:30 UTC is 10:00 the next day in Adelaide at
        // UTC+10:30, so the early Australian cutoff is 14:00 on that Adelaide day.
        val zonedDateTime = ZonedDateTime
            .of(localTime, ZoneOffset.UTC)
            .withZoneSameInstant(timeZone)
            .withHour(time.hour)
            .withMinute(time.minute)
            .withSecond(time.second)
            .withNano(0)

        return zonedDateTime
    }

    /**
     * Validates whether all required address fields are filled.
     */
    fun isAddressIncomplete(address: AddressItem): Boolean {
        val selectedCountry = getSelectedCountry()

        // Australian addresses also need State; New Zealand ones do not.
        return if (selectedCountry == Country.AUSTRALIA) {
            when {
                address.Address.isNullOrEmpty() -> true
                address.City.isNullOrEmpty() -> true
                address.State.isNullOrEmpty() -> true
                address.PostalCode.isNullOrEmpty() -> true
                else -> false
            }
        } else {
            when {
                address.Address.isNullOrEmpty() -> true
                address.City.isNullOrEmpty() -> true
                address.PostalCode.isNullOrEmpty() -> true
                else -> false
            }
        }
    }

    fun getCountryCode(country: Country): String {
        return toCountryCode(getCountryName(country))
    }

    fun toCountryCode(country: String?): String {
        return when {
            // Matching ignores case, so "australia" gives "au"; anything else, null included,
            // gives "Unknown".
            country?.lowercase() == "Australia".lowercase() -> "au"
            country?.lowercase() == "New Zealand".lowercase() -> "nz"
            else -> "Unknown"
        }
    }

    fun toCountryName(country: String?): String {
        // Unlike toCountryCode, this needs the exact lowercase code.
        return when (country) {
            "au" -> "Australia"
            "nz" -> "New Zealand"
            else -> "Unknown"
        }
    }

    fun getCountryName(country: Country?): String {
        // null gives an empty string, which getTimeZone treats as New Zealand.
        return when (country) {
            Country.AUSTRALIA -> "Australia"
            Country.NEW_ZEALAND -> "New Zealand"
            else -> ""
        }
    }
}
