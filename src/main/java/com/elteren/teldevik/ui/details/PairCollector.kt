/*
 * Flow collector that passes each emitted pair to updateCartCountOf for its view model, splitting
 * the list and the Int into separate arguments, in emission order.
 */
package com.elteren.teldevik.ui.details

import kotlinx.coroutines.flow.FlowCollector

internal class PairCollector(
    private val model: ProductDetailsViewModel,
) : FlowCollector<Pair<List<MatrixItemAttribute>, Int>> {

    override suspend fun emit(value: Pair<List<MatrixItemAttribute>, Int>) {
        updateCartCountOf(
            model,
            value.first,
            value.second
        )
    }

}
