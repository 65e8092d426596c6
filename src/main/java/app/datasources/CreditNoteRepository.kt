/*
 * getActiveCreditNotes lists the notes, and applyCreditNotes sends an allocation of usable notes
 * against one invoice code and returns a Result2.
 */
package app.datasources

import app.config2.Result2
import com.teldevik.core.entities.CreditNote
import com.teldevik.core.entities.UsableCreditNote
import io.reactivex.Single

/**
 * The account's open credit notes and their use against an invoice.
 */
interface CreditNoteRepository {
    fun getActiveCreditNotes(): Single<List<CreditNote>>
    fun applyCreditNotes(invoiceCode: String, allocation: List<UsableCreditNote>): Single<Result2>
}
