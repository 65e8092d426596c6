@file:JvmName("CartBindings")

package app.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.cart.CartRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Collects the cart count from [cartRepository] in the fragment's lifecycle scope
 * and passes each value to [callback].
 */
fun Fragment.collectCartCount(
  cartRepository: CartRepository,
  callback: (Int) -> Unit
) {
  // Collection stops when the fragment's lifecycle scope is cancelled on destroy, so the callback
  // never runs after that.
  lifecycleScope.launch {
    cartRepository.observeCartCount().map { it.second }
      .collect(CartCountCollector(callback))
  }
}

/**
 * Each emitted count is passed straight to the callback, including repeated values.
 */
private class CartCountCollector(
  private val callback: (Int) -> Unit
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    callback(value)
  }
}
