/*
 * Order placement reply extending BaseResponse, whose Result arrives as a list of OrderData.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PlaceOrderResponse extends BaseResponse {
    public List<OrderData> Result;

    /**
     * Returns the first OrderData, or null when Result is null or empty; any later entries are
     * ignored here.
     */
    public OrderData getResult() {
        if (Result != null && Result.size() > 0) {
            return Result.get(0);
        }
        return null;
    }
}
