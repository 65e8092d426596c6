package app.cart.events

/** A one-off event of the cart screen, held in CartState.event until the screen has shown it. */
interface CartAdapterItem
