package payment

// A saved card together with its selection state
data class CreditCardWrapper(
    val card: SavedCreditCard,
    val isSelected: Boolean
)
