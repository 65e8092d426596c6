/*
 * Aliases Mavericks' Async so that request fields share one type. All three defaults are the same
 * Uninitialized object, so they compare equal.
 */
package request

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/** The state of one request a screen makes, kept in its Mavericks state (Loading, Success, Fail). */
typealias RequestState = Async<Any?>

/** The value a request field starts with, before its call is made. */
object RequestDefaults {
    val DEFAULT: RequestState = Uninitialized
    val INITIAL: RequestState = Uninitialized
    val UNINITIALIZED: RequestState = Uninitialized
}
