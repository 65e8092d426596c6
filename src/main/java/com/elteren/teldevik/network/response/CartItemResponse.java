/*
 * Response whose Result is a list of CartItem, alongside BaseResponse's Message and RecordCount.
 * Unknown JSON properties are ignored.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CartItemResponse extends BaseResponse {
    public List<CartItem> Result;
}
