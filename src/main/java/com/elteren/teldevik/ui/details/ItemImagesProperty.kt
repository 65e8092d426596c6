/*
 * Singleton reflective reference to ProductDetailsState.itemImages, usable wherever a KProperty1
 * of that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object ItemImagesProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "itemImages",
    "getItemImages()Ljava/util/List;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // Any receiver that is not a ProductDetailsState fails this cast.
        return (receiver as ProductDetailsState).itemImages
    }
}
