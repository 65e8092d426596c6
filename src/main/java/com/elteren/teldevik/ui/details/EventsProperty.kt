/*
 * Singleton reflective reference to ProductDetailsState.events, usable wherever a KProperty1 of
 * that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object EventsProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "events",
    "getEvents()Lcom/elteren/teldevik/ui/details/ProductDetailsEvents;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // Any receiver that is not a ProductDetailsState fails this cast.
        return (receiver as ProductDetailsState).events
    }
}
