/*
 * Paging details for the invoice history, read by Jackson; unknown keys are skipped and null
 * fields are left out on output.
 */
package com.elteren.teldevik.ui.account.invoices.Modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PageDetail {
    public Integer Rows;
    public Integer Start;
    public Integer End;
    public Integer AllPages;
    public Integer Current;
    public Integer Pages;
}
