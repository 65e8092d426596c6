/*
 * Index lambda: applies mapper to items[index]; out-of-range indices throw.
 */
package app.renritro

class RenriTroItemLambda(
    private val mapper: (Any) -> Any?,
    private val items: List<Any>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(
            items[index]
        )
    }
}
