/*
 * Serves sales order, invoice, order-line, cancel and receive requests through the shared
 * NetworkRequest.service and turns each response into a core entity. Invoice and sales order
 * mapping goes to ResponseMapper, while order lines and plain results are mapped here. Calls that
 * the service returns as Observables are first made Single, by fromObservable or singleOrError;
 * either way the Single fails if the stream ends empty or emits more than once. The class holds no
 * fields, so calls are independent.
 */
package app.repository

import app.datasources.InvoiceDataSource
import app.mapping2.ResponseMapper
import com.teldevik.core.entities.Invoice
import com.teldevik.core.entities.OrdersDetail
import com.teldevik.core.entities.SalesOrder
import com.teldevik.core.entities.SimpleResult
import com.elteren.teldevik.network.response.GetOrderDetailsResponse
import com.elteren.teldevik.network.response.SimpleResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsResponse
import com.elteren.teldevik.ui.order_details.OrderDetailsResponse
import io.reactivex.Single

class SalesRepositoryImpl : InvoiceDataSource {
    
    /**
     * Invoice mapping is delegated to the shared ResponseMapper object rather than done here.
     */
    private fun toInvoice(response: InvoiceDetailsResponse): Invoice {
        return ResponseMapper.toInvoice(response)
    }
    
    /**
     * Delegates the same way as toInvoice.
     */
    private fun toSalesOrder(response: OrderDetailsResponse): SalesOrder {
        return ResponseMapper.toSalesOrder(response)
    }
    
    private fun toOrdersDetailList(response: GetOrderDetailsResponse): List<OrdersDetail> {
        // One OrdersDetail per entry, in the same order; a null isReward becomes false, and an
        // empty result gives an empty list.
        return response.result.map { detail ->
            OrdersDetail(
                itemName = detail.itemName,
                itemCode = detail.itemCode,
                quantity = detail.quantity,
                unitPrice = detail.unitPrice,
                total = detail.total,
                isReward = detail.isReward ?: false
            )
        }
    }
    
    /**
     * Result and Message are copied with no defaults, unlike cancelOrder, which replaces a null
     * Message with an empty string.
     */
    private fun toSimpleResult(response: SimpleResponse): SimpleResult {
        return SimpleResult(
            isSuccess = response.Result,
            message = response.Message
        )
    }
    
    /**
     * Request errors pass through map to the subscriber unchanged.
     */
    override fun getSalesOrderDetails2(orderCode: String): Single<SalesOrder> =
        NetworkRequest.service.getSalesOrderDetails(orderCode)
            .map { response -> toSalesOrder(response) }
    
    /**
     * The server's cancel flag and message, as a SimpleResult.
     */
    override fun cancelOrder(orderCode: String): Single<SimpleResult> =
        Single.fromObservable(NetworkRequest.service.cancelOrder(orderCode))
            .map { response -> SimpleResult(isSuccess = response.Result, message = response.Message ?: "") }

    override fun getInvoiceDetails(invoiceCode: String): Single<Invoice> =
        NetworkRequest.service.getInvoiceDetails(invoiceCode)
            .map { response -> toInvoice(response) }
    
    /**
     * Unlike the other calls here, the service's Observable goes through singleOrError() before it
     * is mapped.
     */
    override fun getOrdersDetail(salesOrderCode: String): Single<List<OrdersDetail>> =
        NetworkRequest.service.getOrdersDetail(salesOrderCode).singleOrError()
            .map { response -> toOrdersDetailList(response) }
    
    /**
     * itemCode and serialNumber may be null and go to the service as given, along with received.
     */
    override fun markItemAsReceived(
        invoiceCode: String,
        itemCode: String?,
        serialNumber: String?,
        received: Boolean
    ): Single<SimpleResult> =
        NetworkRequest.service.markItemAsReceived(invoiceCode, itemCode, serialNumber, received)
            .map { response -> toSimpleResult(response) }

}
