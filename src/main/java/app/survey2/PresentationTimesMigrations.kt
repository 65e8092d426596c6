package app.survey2

import android.content.SharedPreferences

val presentationTimesMigration = object : PreferencesMigration(2) {

    // Seeds the first presentation times with the stored last presentation times.
    override fun migrate(sharedPrefs: SharedPreferences) {
        // Null when no last times were ever stored.
        val lastTimes = sharedPrefs.getString("lastPresentationTimesKey", null)

        // Writing null through putString removes the first-times key, so a missing value stays
        // missing.
        sharedPrefs.edit().putString("firstPresentationTimesKey", lastTimes).apply()
    }
}
