package app.checkout

// 滚动到指定位置
data class ScrollTo(val target: CheckoutSection)
