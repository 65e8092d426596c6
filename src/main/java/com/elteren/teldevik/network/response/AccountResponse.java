/*
 * Response whose Result is a single UserData, alongside the Message and RecordCount inherited from
 * BaseResponse.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountResponse extends BaseResponse {
    public UserData Result;
}
