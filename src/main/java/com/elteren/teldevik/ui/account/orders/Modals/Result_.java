/*
 * Groups the order rows with paging details, reusing the invoices package's PageDetail type.
 */
package com.elteren.teldevik.ui.account.orders.Modals;

import com.elteren.teldevik.ui.account.invoices.Modal.PageDetail;

import java.util.List;

public class Result_ {
    public List<OrderHistory> OrderHistory;
    public List<PageDetail> PageDetail;
}
