/*
 * Closed set of three tab variants for exhaustive when checks.
 */
package app.renritro

sealed class FeedTabVariant {

    object FeedTabVariantFirst : FeedTabVariant()

    object FeedTabVariantSecond : FeedTabVariant()

    object FeedTabVariantThird : FeedTabVariant()
}
