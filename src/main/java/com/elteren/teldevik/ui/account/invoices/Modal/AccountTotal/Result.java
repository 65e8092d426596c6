/*
 * Holds the account total read from JSON; a Double so an absent total stays null.
 */
package com.elteren.teldevik.ui.account.invoices.Modal.AccountTotal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {
    public Double AccountTotal;
}
