package com.teldevik.core.entities

/**
 * DestinationScreen enum defines the various destination locations in the client.
 * These do not necessarily match with the actual screen objects.
 */
enum class DestinationScreen {
    /**
     * These are client destinations rather than screen classes, and Destination.extra carries any
     * value a destination needs, such as a code or an id.
     */
    STAY,
    PRODUCT_DETAILS,
    PRODUCT_DETAILS_USING_CODE,
    TOPICS,
    CATEGORY_PRODUCTS_OR_SUBCATEGORIES,
    CATEGORY_PRODUCTS_OR_SUBCATEGORIES_USING_CODE,
    HOME,
    ORDER_DETAILS,
    RECEIPT_DETAILS,
    CREDIT_DETAILS,
    ORDERS_LIST,
    INVOICES_LIST,
    CREDITS_LIST,
    HUB,
    SPECIALS,
    ACCOUNT,
    INVOICE,
    CART,
    HUB_POST,
    HUB_CATEGORY,
    EXTERNAL_URL,
    CHECKOUT,
    MULTIPLE_INVOICE_PAYMENT,
    SINGLE_INVOICE_PAYMENT,
    WEB_ONLY,
    /**
     * Values in this enum are referenced by name, so renaming one changes routing for every caller
     * that uses it.
     */
    WRAPPED
}
