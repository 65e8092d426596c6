/*
 * Mapper that ignores its item and always yields null.
 */
package app.renritro

object RenriTroEmptyLambda: (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
