package app.cart.events

/** A row of the cart screen's list (header, summary, total, button, footer). */
interface CartListItem
