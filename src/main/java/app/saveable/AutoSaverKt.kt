/*
 * Builds Compose Saver objects from a pair of lambdas and exposes one shared identity saver that
 * stores and restores values unchanged.
 */
package app.saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

private val autoSaver: Saver<Any, Any> = createSaver(
    save = { value -> value },
    restore = { restoredValue -> restoredValue }
)

/**
 * Unchecked cast: one identity instance serves every T, so restored values are assumed to already
 * be a T.
 */
@Suppress("UNCHECKED_CAST")
public fun <T : Any> getAutoSaver(): Saver<T, Any> = autoSaver as Saver<T, Any>

fun createSaver(
    save: SaverScope.(value: Any) -> Any?,
    restore: (value: Any) -> Any?
): Saver<Any, Any> = object : Saver<Any, Any> {
    override fun SaverScope.save(value: Any): Any? = save.invoke(this, value)

    override fun restore(value: Any): Any? = restore.invoke(value)
}
