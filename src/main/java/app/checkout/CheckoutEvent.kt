package app.checkout

// 结账事件
sealed class CheckoutEvent
