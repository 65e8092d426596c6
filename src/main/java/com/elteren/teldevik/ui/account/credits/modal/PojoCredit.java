/*
 * Top-level credit response with a count, a Result_ of credit rows and page details, and a
 * message.
 */
package com.elteren.teldevik.ui.account.credits.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoCredit {
    public int RecordCount;
    public Result_ Result;
    public String Message;
}
