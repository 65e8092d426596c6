/*
 * Loads the user's active credit notes and applies a chosen allocation of them to an invoice
 * through the network service. Responses are mapped into core entities with CreditNoteMapper, and
 * results are reported as Result2.
 */
package app.repository

import app.config2.Result2
import app.datasources.CreditNoteRepository
import app.mapping2.CreditNoteMapper
import app.math.CurrencyFormat
import com.teldevik.core.entities.UsableCreditNote
import com.elteren.teldevik.network.requests.ApplyCreditNoteToInvoiceRequestBody
import com.elteren.teldevik.network.requests.CreditNoteRequest
import com.elteren.teldevik.network.response.CreditNotesResponse
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.teldevik.core.entities.CreditNote
import io.reactivex.Single

class CreditNoteRepositoryImpl : CreditNoteRepository {

    override fun getActiveCreditNotes(): Single<List<CreditNote>> =
        NetworkRequest.service.getActiveCreditNotes()
            .map { this.toUsableCreditNotes(it) }

    /**
     * Each allocation entry becomes one request line carrying its note's credit code and the
     * amount to use. The server's reply is then turned into Result2.
     */
    override fun applyCreditNotes(invoiceCode: String, allocation: List<UsableCreditNote>): Single<Result2> =
        NetworkRequest.service.applyCreditNotesToInvoice(toApplyCreditNoteRequest(invoiceCode, allocation))
            .map { this.toApplyResult(it) }

    /**
     * A true Result gives Success with Unit and the server message. A false Result gives Fail with
     * that message.
     */
    private fun toApplyResult(it: SimpleResponse) =
        if (it.Result) {
            Result2.Success(Unit, it.Message)
        } else
            Result2.Fail(it.Message)

    private fun toApplyCreditNoteRequest(
        invoiceCode: String,
        allocation: List<UsableCreditNote>
    ): ApplyCreditNoteToInvoiceRequestBody {
        val creditNotes =
            allocation.map { CreditNoteRequest(it.originalNote.creditCode, CurrencyFormat.roundToCents(it.amountToBeUsed)) }
        // The mapped list is copied into an ArrayList for the request body.
        return ApplyCreditNoteToInvoiceRequestBody(invoiceCode, ArrayList(creditNotes))
    }

    private fun toUsableCreditNotes(creditNotesResponse: CreditNotesResponse) =
        CreditNoteMapper.toCreditNotes(creditNotesResponse)
}
