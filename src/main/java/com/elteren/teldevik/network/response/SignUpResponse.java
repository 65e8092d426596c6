/*
 * Sign-up reply extending BaseResponse; Result reuses LoginData, so it has the same fields as a
 * login reply.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SignUpResponse extends BaseResponse {

    public LoginData Result;
}
