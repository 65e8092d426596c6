/*
 * Singleton reflective reference to ProductDetailsState.isDetailsLoading, usable wherever a
 * KProperty1 of that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object DetailsLoadingProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "isDetailsLoading",
    "isDetailsLoading()Z",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // The Boolean comes back boxed, and any other receiver type fails the cast.
        return (receiver as ProductDetailsState).isDetailsLoading
    }
}
