/*
 * Remembers one SaveableStateHolderImpl, restored through its own Saver, and passes it the ambient
 * state registry.
 */
package app.saveable

import androidx.compose.runtime.Composable

@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder {
    // Setup the saver
    val saver: Saver<SaveableStateHolderImpl, Any> = SaveableStateHolderImpl.Saver
    val stateHolder = rememberSaveable(saver = saver, init = { SaveableStateHolderImpl() })

    // Access the registry
    val registry = LocalSaveableStateRegistry.current

    // Runs on every recomposition, so a changed or null registry reaches the holder.
    stateHolder.setRegistry(registry)

    return stateHolder
}
