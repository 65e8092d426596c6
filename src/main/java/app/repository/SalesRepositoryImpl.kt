package app.repository

import datasource.InvoiceDataSource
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
import zg.r_2

class SalesRepositoryImpl : InvoiceDataSource {
    
    /**
     * Invoice mapping is delegated to the shared ResponseMapper instance rather than done here.
     */
    private fun toInvoice(response: InvoiceDetailsResponse): Invoice {
        return ResponseMapper.instance.toInvoice(response)
    }
    
    private fun toSalesOrder(response: OrderDetailsResponse): SalesOrder {
        return ResponseMapper.instance.toSalesOrder(response)
    }
    
    /**
     * An empty result yields an empty list. A null isReward is treated as false, so reward status
     * is never null.
     */
    private fun toOrdersDetailList(response: GetOrderDetailsResponse): List<OrdersDetail> {
        return response.result.map { detail ->
            OrdersDetail(
                productName = detail.itemName,
                productCode = detail.itemCode,
                quantity = detail.quantity,
                price = detail.unitPrice,
                total = detail.total,
                isReward = detail.isReward ?: false
            )
        }
    }
    
    /**
     * Result and Message are copied as received, with no defaults for missing values.
     */
    private fun toSimpleResult(response: SimpleResponse): SimpleResult {
        return SimpleResult(
            result = response.Result,
            message = response.Message
        )
    }
    
    override fun getSalesOrderDetails2(orderCode: String): r_2<SalesOrder> =
        NetworkRequest.service.getSalesOrderDetails(orderCode)
            .q { response -> toSalesOrder(response) }
    
    override fun getInvoiceDetails(invoiceCode: String): r_2<Invoice> =
        NetworkRequest.service.getInvoiceDetails(invoiceCode)
            .q { response -> toInvoice(response) }
    
    /**
     * Unlike the other calls here, the service result goes through K() before it is mapped.
     */
    override fun getOrdersDetail(salesOrderCode: String): r_2<List<OrdersDetail>> =
        NetworkRequest.service.getOrdersDetail(salesOrderCode).K()
            .q { response -> toOrdersDetailList(response) }
    
    /**
     * A null itemCode or serialNumber is passed to the service unchanged.
     */
    override fun markItemAsReceived(
        invoiceCode: String,
        itemCode: String?,
        serialNumber: String?,
        received: Boolean
    ): r_2<SimpleResult> =
        NetworkRequest.service.markItemAsReceived(invoiceCode, itemCode, serialNumber, received)
            .q { response -> toSimpleResult(response) }

}
