/*
 * Singleton reflective reference to the Async imagesRequest of ProductDetailsState, for APIs
 * expecting a KProperty1 of that state.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object ImagesRequestProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "imagesRequest",
    "getImagesRequest()Lcom/airbnb/mvrx/Async;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // Any receiver that is not a ProductDetailsState fails this cast.
        return (receiver as ProductDetailsState).imagesRequest
    }
}
