/*
 * Creates the ProductDetailsState view model for a fragment once Mavericks supplies a state
 * factory. invoke wraps the hosting activity, the fragment's arguments and the fragment itself in
 * a FragmentViewModelContext. It then asks MavericksViewModelProvider for the view model, keyed by
 * the Java name of nameClass.
 */
package com.elteren.teldevik.ui.details

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

class ProductDetailsViewModelFactory<VM : MavericksViewModel<ProductDetailsState>>(
    private val viewModelClass: KClass<VM>,
    private val fragment: Fragment,
    private val nameClass: KClass<VM>
) : (MavericksStateFactory<VM, ProductDetailsState>) -> VM {
        @OptIn(InternalMavericksApi::class)
        public override operator fun invoke(stateFactory: MavericksStateFactory<VM, ProductDetailsState>): VM {
            val javaClass = viewModelClass.java
            // requireActivity throws IllegalStateException while the fragment is detached, so
            // invoke must only run after attachment.
            val requireActivity = fragment.requireActivity()
            return MavericksViewModelProvider.get(
                javaClass, 
                ProductDetailsState::class.java, 
                FragmentViewModelContext(
                    requireActivity, 
                    this.fragment._fragmentArgsProvider(), 
                    this.fragment
                ), 
                this.nameClass.java.name, 
                false,
                stateFactory
            )
        }
    }
