/*
 * One volatile field; a write on any thread is seen by readers on others.
 */
package ixnoria

/**
 * App-wide memory of the stock-sharing chat: the offer whose chat is open, if any.
 */
class IxnoRiaCache {
    @Volatile
    var openOfferId: String? = null
}
