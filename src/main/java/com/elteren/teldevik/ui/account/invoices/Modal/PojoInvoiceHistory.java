/*
 * Invoice history response that adds a Result_ of invoice rows and paging details to
 * BaseResponseSmall, ignoring unknown JSON keys.
 */
package com.elteren.teldevik.ui.account.invoices.Modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoInvoiceHistory extends BaseResponseSmall {
    public Result_ Result;
}
