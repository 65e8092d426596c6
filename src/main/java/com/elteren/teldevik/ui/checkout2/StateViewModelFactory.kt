/*
 * Creates the CheckoutState view model through MavericksViewModelProvider. The view model is
 * scoped to the fragment by a FragmentViewModelContext built from its activity, its arguments and
 * the fragment itself. Because the class is a Function1, an instance can be passed wherever a
 * function from a state factory to a view model is expected. Calling it with a factory returns the
 * provider's view model for the given key.
 */
package com.elteren.teldevik.ui.checkout2

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class StateViewModelFactory(
  private val viewModelClass: KClass<out MavericksViewModel<CheckoutState>>,
  private val fragment: Fragment,
  private val viewModelClassName: KClass<*>,
) : Function1<MavericksStateFactory<MavericksViewModel<CheckoutState>, CheckoutState>, MavericksViewModel<CheckoutState>> {
  /**
   * The provider key is the Java name of viewModelClassName, which can differ from viewModelClass.
   * requireActivity throws IllegalStateException if the fragment is not attached, so this must run
   * after attachment.
   */
  public fun createStateViewModel(stateFactory: MavericksStateFactory<MavericksViewModel<CheckoutState>, CheckoutState>):
      MavericksViewModel<CheckoutState> = MavericksViewModelProvider.get(viewModelClass = viewModelClass.java,
      stateClass = CheckoutState::class.java, viewModelContext = FragmentViewModelContext(fragment.requireActivity(),
      fragment._fragmentArgsProvider(), fragment), key = viewModelClassName.java.getName(), initialStateFactory = stateFactory)

  public override fun invoke(p1: MavericksStateFactory<MavericksViewModel<CheckoutState>, CheckoutState>):
      MavericksViewModel<CheckoutState> = createStateViewModel(p1)
}
