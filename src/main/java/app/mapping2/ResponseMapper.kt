/*
 * Converts invoice and sales order detail responses into the core domain entities. toInvoice and
 * toSalesOrder copy each field from response.result and pass their item lists through the private
 * item mappers below. Those mappers in turn pass each item's bundle components through the
 * component mappers. No state is kept between calls, so the functions can be called in any order
 * and from any caller.
 */
package app.mapping2

import com.teldevik.core.entities.Invoice
import com.teldevik.core.entities.InvoiceItem
import com.teldevik.core.entities.InvoiceItemBundleComponent
import com.teldevik.core.entities.SalesOrder
import com.teldevik.core.entities.SalesOrderBundleComponent
import com.teldevik.core.entities.SalesOrderItem
import com.elteren.teldevik.ui.invoice_details.InvoiceDetailsResponse
import com.elteren.teldevik.ui.order_details.OrderDetailsResponse
import com.elteren.teldevik.ui.order_details.OrderItem
import com.elteren.teldevik.ui.order_details.OrderItemBundleComponent

/**
 * Held as a singleton because it has no fields. Each function builds a new entity from its
 * argument alone, so repeated calls with the same response give equal but separate objects.
 */
object ResponseMapper {

    // Maps an invoice details response to the Invoice domain entity
    fun toInvoice(response: InvoiceDetailsResponse) = Invoice(
        invoiceCode = response.result.invoiceCode,
        paymentMethod = response.result.paymentMethod,
        shippingDate = response.result.shippingDate,
        invoiceDate = response.result.invoiceDate,
        totalRate = response.result.totalRate,
        taxRate = response.result.taxRate,
        couponDiscount = response.result.couponDiscount,
        freightRate = response.result.freightRate,
        shipToName = response.result.shipToName,
        shipToAddress = response.result.shipToAddress,
        shipToCity = response.result.shipToCity,
        shipToState = response.result.shipToState,
        shipToPostalCode = response.result.shipToPostalCode,
        shipToCountry = response.result.shipToCountry,
        shipToPhone = response.result.shipToPhone,
        deliveryNotes = response.result.deliveryNotes,
        items = response.result.items.map { it.toInvoiceItem() },
        trackingStatus = response.result.trackingStatus,
        dueDate = response.result.dueDate,
        poNumber = response.result.poNumber,
        paymentsReceived = response.result.paymentsReceived,
        balance = response.result.balance,
        salesOrderCode = response.result.salesOrderCode,
    )

    /**
     * Items are mapped one for one in list order, and an empty orderItems list gives an empty
     * list. canCancel and isCancelled are compared with true, so a null flag becomes false. For
     * example, canCancel = null maps to canCancel = false, and only an explicit true maps to true.
     */
    fun toSalesOrder(response: OrderDetailsResponse) = SalesOrder(
        salesOrderCode = response.result.salesOrderCode,
        paymentMethod = response.result.paymentMethod,
        shippingDate = response.result.shippingDate,
        salesOrderDate = response.result.salesOrderDate,
        totalRate = response.result.totalRate,
        taxRate = response.result.taxRate,
        couponDiscount = response.result.couponDiscount,
        freightRate = response.result.freightRate,
        shipToName = response.result.shipToName,
        shipToAddress = response.result.shipToAddress,
        shipToCity = response.result.shipToCity,
        shipToState = response.result.shipToState,
        shipToPostalCode = response.result.shipToPostalCode,
        shipToCountry = response.result.shipToCountry,
        shipToPhone = response.result.shipToPhone,
        deliveryNotes = response.result.deliveryNotes,
        orderItems = response.result.orderItems.map { it.toSalesOrderItem() },
        poNumber = response.result.poNumber,
        trackingStatus = response.result.trackingStatus,
        invoiceCode = response.result.invoiceCode,
        canCancel = response.result.canCancel == true,
        isCancelled = response.result.isCancelled == true,
    )

    /**
     * Renames the response's salesPriceRate to unitPrice and extPriceRate to total, passing both
     * values through unchanged. Total is not recomputed from quantityOrdered times unitPrice, so
     * any mismatch in the response is kept as is.
     */
    private fun OrderItem.toSalesOrderItem() = SalesOrderItem(
        itemCode = itemCode,
        itemName = itemName,
        icon = icon,
        itemDescription = itemDescription,
        quantityOrdered = quantityOrdered,
        unitPrice = salesPriceRate,
        total = extPriceRate,
        bundleComponents = bundleComponents.map { it.toSalesOrderBundleComponent() }
    )

    /**
     * Applies the same price renaming as the order item mapper, but a component has no nested
     * components to map.
     */
    private fun OrderItemBundleComponent.toSalesOrderBundleComponent() = SalesOrderBundleComponent(
        itemCode = itemCode,
        itemName = itemName,
        icon = icon,
        itemDescription = itemDescription,
        quantityOrdered = quantityOrdered,
        unitPrice = salesPriceRate,
        total = extPriceRate,
    )

    /**
     * The receiver is written with its full package name because InvoiceItem is imported as the
     * domain entity of the same simple name. Unlike the sales order item, the price fields keep
     * their response names here, and the shipped, back-ordered, received and itemType fields are
     * also carried over.
     */
    private fun com.elteren.teldevik.ui.invoice_details.InvoiceItem.toInvoiceItem() = InvoiceItem(
        itemCode = itemCode,
        itemName = itemName,
        icon = icon,
        itemDescription = itemDescription,
        quantityOrdered = quantityOrdered,
        quantityShipped = quantityShipped,
        quantityBackOrdered = quantityBackOrdered,
        salesPriceRate = salesPriceRate,
        extPriceRate = extPriceRate,
        isReceived = isReceived,
        bundleComponents = bundleComponents.map { it.toInvoiceItemBundleComponent() },
        itemType = itemType,
    )

    /**
     * The full package name avoids the same clash with the imported InvoiceItemBundleComponent
     * entity. Besides the item fields, it copies bundleCode, which the sales order component
     * mapping has no counterpart for.
     */
    private fun com.elteren.teldevik.ui.invoice_details.InvoiceItemBundleComponent.toInvoiceItemBundleComponent() =
        InvoiceItemBundleComponent(
            itemCode = itemCode,
            itemName = itemName,
            icon = icon,
            itemDescription = itemDescription,
            quantityOrdered = quantityOrdered,
            quantityShipped = quantityShipped,
            quantityBackOrdered = quantityBackOrdered,
            salesPriceRate = salesPriceRate,
            extPriceRate = extPriceRate,
            isReceived = isReceived,
            bundleCode = bundleCode,
        )
}
