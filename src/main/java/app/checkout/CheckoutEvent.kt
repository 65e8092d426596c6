package app.checkout

// 结账事件
// Open (not sealed) so the Java events of this package can extend it; they pass null for the
// marker argument.
abstract class CheckoutEvent(marker: Any? = null)
