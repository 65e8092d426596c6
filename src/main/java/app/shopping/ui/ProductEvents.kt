package app.shopping.ui

/**
 * A one-off event of the product page, held in ProductDetailsState.events until the fragment has
 * handled it. Open rather than sealed: the page's events live in app.shopping.ui, shopping and
 * events.
 */
abstract class ProductEvents
