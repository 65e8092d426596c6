/*
 * Verification code reply extending BaseResponse, carrying its RequestCodeData in Result; unknown
 * keys are ignored during deserialization.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestCodeResponse extends BaseResponse {
    public RequestCodeData Result;
}
