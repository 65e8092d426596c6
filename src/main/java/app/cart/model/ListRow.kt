package app.cart.model

/** A row of the product list (CategoryAdapter2): a product, a banner or the loading footer. */
interface ListRow
