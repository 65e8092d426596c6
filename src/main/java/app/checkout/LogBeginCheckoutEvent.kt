package app.checkout

import com.elteren.teldevik.network.response.AddressItem

// 开始结账
data class LogBeginCheckoutEvent(
    val cartItems: List<*>,
    val subtotal: Double,
    val defaultAddress: AddressItem?
) : CheckoutEvent()
