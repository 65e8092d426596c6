package app.math

import model.Country

object CountryNames {
	/**
	 * Looks up the Country entry whose code matches and returns its region code,
	 * or "AU" if no entry matches.
	 */
	fun resolveCountry(code: String?): String {
		// The first entry with a matching code wins, and an unknown code falls back to "AU".
		val country = Country.values().firstOrNull { it.code == code }
		return country?.regionCode ?: "AU"
	}
}
