/*
 * Singleton reflective reference to ProductDetailsState.addedToCartQuantityDisplay, usable
 * wherever a KProperty1 of that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddedToCartQuantityProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "addedToCartQuantityDisplay",
    "getAddedToCartQuantityDisplay()I",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // The Int comes back boxed, and any receiver that is not a ProductDetailsState fails the
        // cast.
        return (receiver as ProductDetailsState).addedToCartQuantityDisplay
    }
}
