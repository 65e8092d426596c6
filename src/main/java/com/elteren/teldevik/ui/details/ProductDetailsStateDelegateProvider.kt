/*
 * Builds the lazy view-model delegate for fragments whose view model holds ProductDetailsState. A
 * Fragment that is also a MavericksView declares a property with `by` on this provider, and Kotlin
 * then calls provideDelegate once for that property. provideDelegate hands the view-model class, a
 * name lambda, the state class, keepState and the factory to Mavericks' delegate factory and
 * returns its Lazy.
 */
package com.elteren.teldevik.ui.details

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class ProductDetailsStateDelegateProvider<T, VM : MavericksViewModel<ProductDetailsState>>(
    private val viewModelClass: KClass<VM>,
    private val keepState: Boolean,
    private val factory: (MavericksStateFactory<VM, ProductDetailsState>) -> VM,
    private val nameClass: KClass<VM>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {
    
    override operator fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        val viewModelClass = this.viewModelClass
        val viewModelName = this.nameClass
        // The key is taken from nameClass, not viewModelClass, so providers sharing a nameClass
        // produce the same key string.
        val propName = ViewModelNameLambda(viewModelName)
        val stateClass = ProductDetailsState::class
        val keepState = this.keepState
        val factory = this.factory
        return Mavericks.viewModelDelegateFactory
            .createLazyViewModel(
                thisRef, 
                property, 
                viewModelClass, 
                propName, 
                stateClass, 
                keepState, 
                factory
            )
    }
    
    /**
     * Returns the given class's JVM name, computed again on each invoke.
     */
    class ViewModelNameLambda(private val viewModelClass: KClass<*>) : Function0<String> {
        public override operator fun invoke(): String {
            return viewModelClass.java.name
        }
    }
}
