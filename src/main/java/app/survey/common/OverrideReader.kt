/*
 * Looks a key up in the application's meta-data Bundle. The safe call returns null when the
 * manifest declares no meta-data at all, not just when the key is absent.
 */
package app.survey.common

import android.content.Context

/**
 * Reads a value that overrides an SDK default from the application's meta-data (the
 * `<meta-data android:name="key" android:value="..."/>` entries of the manifest's application).
 * Returns null when the key is not set.
 */
object OverrideReader {
    fun read(key: String, context: Context): String? =
        context.applicationInfo.metaData?.getString(key)
}
