/*
 * Each call makes a new scope with its own SupervisorJob on the Default dispatcher, so separate
 * callers do not share one scope.
 */
package appdi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide coroutine scope: lives as long as the process, one failed job does not cancel the others. */
object ApplicationScopeProvider {
    @JvmStatic
    fun provide(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
