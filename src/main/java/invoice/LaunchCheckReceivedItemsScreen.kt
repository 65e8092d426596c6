/*
 * Carries an invoice code and its lines as an InvoiceScreenState, with value equality written out
 * by hand.
 */
package invoice

import com.teldevik.core.entities.InvoiceItem

class LaunchCheckReceivedItemsScreen(val invoiceCode: String, val invoiceItems: List<InvoiceItem>) :
    InvoiceScreenState() {
    /**
     * Two instances are equal when their codes match and their item lists hold equal elements in
     * the same order, whatever the concrete list type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LaunchCheckReceivedItemsScreen) return false

        if (invoiceCode != other.invoiceCode) return false
        if (invoiceItems != other.invoiceItems) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal instances produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = invoiceCode.hashCode()
        result = 31 * result + invoiceItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "LaunchCheckReceivedItemsScreen(invoiceCode=$invoiceCode, invoiceItems=$invoiceItems)"
    }


}
