/*
 * Groups the invoice rows with their paging details; Jackson fills both lists, and either stays
 * null if its key is missing.
 */
package com.elteren.teldevik.ui.account.invoices.Modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result_ {
    public List<InvoiceHistory> InvoiceHistory;
    public List<PageDetail> PageDetail;
}
