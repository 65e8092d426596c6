/*
 * Turns a credit notes response into a list of core CreditNote entities, one for each result entry
 * and in the same order; an empty result gives an empty list.
 */
package app.mapping2

import com.elteren.teldevik.network.response.CreditNotesResponse

object CreditNoteMapper {
    fun toCreditNotes(response: CreditNotesResponse): List<com.teldevik.core.entities.CreditNote>{
        return response.result.map{
            com.teldevik.core.entities.CreditNote(
                availableRate = it.availableRate,
                amountRate = it.amountRate,
                creditCode = it.creditCode,
                allocatedRate = it.allocatedRate,
                reservedRate = it.reservedRate
            )
        }
    }
}
