/*
 * Each refusal reason is a stateless singleton; none carries any detail beyond its type.
 */
package billing

/**
 * Why an entered payment is refused before it is sent, checked in this order.
 */
sealed class PaymentError

object AmountNotPositive : PaymentError()

object AmountExceedsBalance : PaymentError()

object NoCardSelected : PaymentError()

object CardExpired : PaymentError()
