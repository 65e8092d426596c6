/*
 * Lists the three post filters, each with the code the backend expects.
 */
package app.ixnoria

/**
 * Which posts a feed tab asks getPostRequests for; [code] is sent as its Filter parameter.
 */
enum class PostScope(val code: String) {
    ALL_POSTS("AllPosts"),
    MY_POSTS("MyPosts"),
    OFFERS_SENT("OffersSent"),
}
