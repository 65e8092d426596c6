package app.renritro

class RenriTroKeyLambda(
    private val mapper: (Any) -> Any?,
    private val items: List<Any>
): (Int) -> Any? {
    /**
     * Same index rule as the item lambda: p1 must be within items.
     */
    override fun invoke(p1: Int): Any? {
        return mapper(
            items[p1]
        )
    }
}
