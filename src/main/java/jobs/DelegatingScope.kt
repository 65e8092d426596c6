package jobs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope that delegates to the one given as parameter.
 *
 * @property scope Coroutine scope whose context is used; when none is given, the scope from
 * [MainScope] is used.
 */
internal class DelegatingScope(
    private val scope: CoroutineScope = MainScope()
) : CoroutineScope {

    /**
     * Read on each access, so the context always follows the wrapped scope.
     */
    override val coroutineContext: CoroutineContext
        get() : CoroutineContext {
            return scope.coroutineContext
        }
}
