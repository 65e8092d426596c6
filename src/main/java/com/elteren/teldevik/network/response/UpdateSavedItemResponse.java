/*
 * Saved item update reply extending BaseResponse, shaped like the cart update reply: a boolean
 * Result and a double Price.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UpdateSavedItemResponse extends BaseResponse {

    public boolean Result;
    public double Price;
}
