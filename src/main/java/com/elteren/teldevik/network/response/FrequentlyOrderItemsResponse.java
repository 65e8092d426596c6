package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

/**
 * Carries one FrequentlyOrderItemsResult under "Result".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FrequentlyOrderItemsResponse extends BaseResponse {

    public FrequentlyOrderItemsResult Result;
}
