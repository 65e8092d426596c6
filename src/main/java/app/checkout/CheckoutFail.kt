package app.checkout

// 订单失败
data class CheckoutFail(
        val errorMessage: String,
        val action1: ErrorAction,
        val action2: ErrorAction
) : CheckoutState2()
