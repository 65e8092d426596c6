package jobs

import Zg.J_2
import Zg.K_2
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine scope that delegates to the one given as parameter.
 *
 * @property scope Coroutine scope whose context is used; when none is given, the scope from
 * [K_2.b] is used.
 */
internal class DelegatingScope(
    private val scope: J_2 = K_2.b()
) : J_2 {

    /**
     * Read on each access, so the context always follows the wrapped scope.
     */
    override val coroutineContext: CoroutineContext
        get() : CoroutineContext {
            return scope.coroutineContext
        }
}
