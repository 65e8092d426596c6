/*
 * Binds the list repository interface to its one implementation, returned as is.
 */
package listsdi

import app.lists.ListRepository
import app.lists.ListRepositoryImpl

object ListRepositoryProvider {
    @JvmStatic
    fun provide(listRepositoryImpl: ListRepositoryImpl): ListRepository = listRepositoryImpl
}
