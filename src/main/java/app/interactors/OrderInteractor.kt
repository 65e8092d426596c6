/*
 * Forwards invoice and sales-order reads, cancellation and receipt marking to InvoiceDataSource.
 */
package app.interactors

import app.datasources.InvoiceDataSource

class OrderInteractor(private val dataSource: InvoiceDataSource) {
    fun getInvoiceDetails(invoiceCode: String) = dataSource.getInvoiceDetails(invoiceCode)

    fun cancelOrder(orderCode: String) = dataSource.cancelOrder(orderCode)

    /**
     * This method and getSalesOrder reach two different calls, getOrdersDetail and
     * getSalesOrderDetails2, with the same code.
     */
    fun getSalesOrderDetail(salesOrderCode: String) = dataSource.getOrdersDetail(salesOrderCode)

    fun getSalesOrder(salesOrderCode: String) = dataSource.getSalesOrderDetails2(salesOrderCode)

    /**
     * Whole-invoice marking is markItemAsReceived with null item and receive codes; unReceived
     * passes through either way.
     */
    fun markInvoiceReceived(invoiceCode: String, unReceived: Boolean) = dataSource.markItemAsReceived(invoiceCode, null, null, unReceived)

    fun markItemReceived(invoiceCode: String, itemCode: String, salesItemReceiveCode: String?, unReceived: Boolean) = dataSource.markItemAsReceived(invoiceCode, itemCode, salesItemReceiveCode, unReceived)
}
