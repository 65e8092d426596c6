/*
 * Deletes every entry inside the application's cache directory, recursively, and keeps the
 * directory itself. A null listing does nothing.
 */
package cache

import com.elteren.teldevik.TeldevikApp

/** The app's cache directory: files cached for the signed-in user, removed on sign out. */
object AppCache {
    fun clear() {
        TeldevikApp.getInstance().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
