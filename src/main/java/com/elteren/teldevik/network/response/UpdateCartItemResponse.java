/*
 * Cart update reply extending BaseResponse, with a boolean Result and a double Price, which read
 * as false and 0.0 when absent.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateCartItemResponse extends BaseResponse {

   public double Price;
    public boolean Result;
}
