/*
 * Price and quantity pair in search results, both kept as strings, so callers must parse them
 * before any arithmetic.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchQuantityPricing {

    public String price;
    public String quantity;
}
