package app.cart.model

/** A row of the category product list: a product, a banner or the loading footer. */
interface ListRow
