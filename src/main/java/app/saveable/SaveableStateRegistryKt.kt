/*
 * Provides the state registry composition local, which is null unless provided, a factory for
 * SaveableStateRegistryImpl, and a whitespace test.
 */
package app.saveable

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: changing the provided registry recomposes the whole providing subtree instead of
 * tracking individual reads.
 */
val LocalSaveableStateRegistry = staticCompositionLocalOf<SaveableStateRegistry?> { null }

fun createSaveableStateRegistry(
    restoredValues: Map<String, List<Any?>>?,
    canBeSaved: (Any) -> Boolean
): SaveableStateRegistry = SaveableStateRegistryImpl(restoredValues, canBeSaved)

// True when every character is whitespace (also for an empty sequence)
internal fun isAllWhitespace(text: CharSequence): Boolean {
    for (index in 0 until text.length) {
        if (!text[index].isWhitespace()) {
            return false
        }
    }
    return true
}
