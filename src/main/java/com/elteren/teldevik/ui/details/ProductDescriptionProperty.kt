/*
 * Singleton reflective reference to ProductDetailsState.productDescription, usable wherever a
 * KProperty1 of that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object ProductDescriptionProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "productDescription",
    "getProductDescription()Ljava/lang/String;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // Any receiver that is not a ProductDetailsState fails this cast.
        return (receiver as ProductDetailsState).productDescription
    }
}
