/*
 * Supplies a Lazy view model for a property declared "by" this provider on a Fragment that is a
 * MavericksView. Kotlin calls provideDelegate once per delegated property. This hands off to the
 * Mavericks delegate factory, passing the view model class, CheckoutState, persistState and the
 * stateFactory function.
 */
package com.elteren.teldevik.ui.checkout2

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ViewModelLazyDelegate<T>(
  private val viewModelClass: KClass<MavericksViewModel<CheckoutState>>,
  private val persistState: Boolean,
  private val stateFactory: Function1<MavericksStateFactory<MavericksViewModel<CheckoutState>,
      CheckoutState>, MavericksViewModel<CheckoutState>>,
  private val nameClass: KClass<*>,
) : MavericksDelegateProvider<T, MavericksViewModel<CheckoutState>>() where T : Fragment, T : MavericksView {
  /**
   * The key lambda yields the Java name of nameClass each time it runs. persistState is passed
   * through unchanged to the delegate factory.
   */
  public fun createStateDelegate(thisRef: T, property: KProperty<*>):
      Lazy<MavericksViewModel<CheckoutState>> = Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef,
      property, viewModelClass, { nameClass.java.getName() }, CheckoutState::class, persistState,
      stateFactory)

  public override fun provideDelegate(thisRef: T, property: KProperty<*>):
      Lazy<MavericksViewModel<CheckoutState>> = createStateDelegate(thisRef, property)
}
