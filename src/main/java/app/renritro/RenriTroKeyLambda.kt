package app.renritro

class RenriTroKeyLambda(
    private val mapper: (Any) -> Any?,
    private val items: List<Any>
): (Int) -> Any? {
    /**
     * Same index rule as the item lambda: index must be within items.
     */
    override fun invoke(index: Int): Any? {
        return mapper(
            items[index]
        )
    }
}
