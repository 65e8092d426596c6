package request

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * The state of one request kept in a screen's state: Mavericks' Uninitialized, Loading, Success or
 * Fail, whatever the request answers.
 */
typealias RequestState = Async<Any?>

/**
 * The value a request field starts with, before its request is first sent. The three names are
 * the same Uninitialized.
 */
object RequestDefaults {
    val INITIAL: RequestState = Uninitialized
    val DEFAULT: RequestState = Uninitialized
    val UNINITIALIZED: RequestState = Uninitialized
}
