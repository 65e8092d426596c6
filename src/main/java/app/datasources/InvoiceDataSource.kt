/*
 * Declares the invoice and sales-order calls. Each one answers once through an RxJava Single,
 * which gives its subscriber either one value or an error.
 */
package app.datasources

import com.teldevik.core.entities.Invoice
import com.teldevik.core.entities.OrdersDetail
import com.teldevik.core.entities.SalesOrder
import com.teldevik.core.entities.SimpleResult
import io.reactivex.Single

/**
 * Invoices and sales orders, and marking delivered items as received.
 */
interface InvoiceDataSource {
    fun getSalesOrderDetails2(orderCode: String): Single<SalesOrder>
    fun getInvoiceDetails(invoiceCode: String): Single<Invoice>
    fun cancelOrder(orderCode: String): Single<SimpleResult>
    fun getOrdersDetail(salesOrderCode: String): Single<List<OrdersDetail>>
    /**
     * Item code and serial number may be null. The received flag is passed as given, so the call
     * can set it either way.
     */
    fun markItemAsReceived(invoiceCode: String, itemCode: String?, serialNumber: String?, received: Boolean): Single<SimpleResult>
}
