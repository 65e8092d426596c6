package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to ProductDetailsState.technicalDescription; get throws ClassCastException
 * for any other receiver type.
 */
internal object TechnicalDescriptionProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "technicalDescription",
    "getTechnicalDescription()Ljava/lang/String;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        return (receiver as ProductDetailsState).technicalDescription
    }
}
