/*
 * Response whose Result is one AuthorizePaymentData, which carries its own Message apart from the
 * inherited one.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthorizePaymentResponse extends BaseResponse {

    public AuthorizePaymentData Result;
}
