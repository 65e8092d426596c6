/*
 * quantity is a var, so a line held in a list can be changed in place without a copy.
 */
package com.elteren.teldevik.data.cart

import kotlinx.serialization.Serializable

/**
 * One line of the locally kept cart: the item, how many, a note, and the server's cart record
 * GUID once the server has it. The store keys lines on the item code, which it calls productId.
 */
@Serializable
data class CartItem(
    val itemCode: String,
    var quantity: Int,
    val note: String? = null,
    val recGuid: String? = null,
) {
    /**
     * Computed with no backing field, so it is never written to the JSON and always equals
     * itemCode.
     */
    val productId: String get() = itemCode
}
