/*
 * Returns the injected CartRepositoryImpl itself as the CartRepository, with no wrapper and no
 * state of its own.
 */
package cartdi

import app.cart.CartRepository
import app.cart.CartRepositoryImpl

/** Binds the one cart repository the app uses to its implementation. */
object CartRepositoryProvider {
    @JvmStatic
    fun provide(impl: CartRepositoryImpl): CartRepository = impl
}
