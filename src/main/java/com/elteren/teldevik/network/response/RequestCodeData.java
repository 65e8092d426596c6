/*
 * Outcome of a verification code request: an IsSuccess flag plus the returned VerifyCode, null
 * when absent.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestCodeData {

    public boolean IsSuccess;
    public String  VerifyCode;
}
