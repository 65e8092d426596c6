/*
 * Matches the device locale against the configured values, accepting either the language code or
 * its English display name (for example "de" or "German"), then optionally inverts the result.
 */
package audience

import localization.LocaleProvider
import java.util.Locale

internal class LocaleFilter(
    private val values: List<String>,
    private val negate: Boolean,
    private val localeProvider: LocaleProvider
) : Filter2 {

    override fun matches(): Boolean {
        val locale = localeProvider.locale()
        val localeLanguage = locale.language
        val localeName = locale.getDisplayLanguage(Locale.ENGLISH)

        val result = values.any { it == localeLanguage || it == localeName }

        return if (negate) !result else result
    }
}
