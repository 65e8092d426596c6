/*
 * Singleton reflective reference to ProductDetailsState.downloadables, usable wherever a
 * KProperty1 of that state is expected.
 */
package com.elteren.teldevik.ui.details

import kotlin.jvm.internal.PropertyReference1Impl

internal object DownloadablesProperty : PropertyReference1Impl(
    ProductDetailsState::class.java,
    "downloadables",
    "getDownloadables()Ljava/util/List;",
    0
) {
    public override operator fun `get`(receiver: Any?): Any? {
        // Any receiver that is not a ProductDetailsState fails this cast.
        return (receiver as ProductDetailsState).downloadables
    }
}
