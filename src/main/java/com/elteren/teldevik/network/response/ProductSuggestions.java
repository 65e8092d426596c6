/*
 * Product part of a suggestions reply: suggestions lists matching SearchItems, and is null when
 * the JSON has none.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductSuggestions {

    public List<SearchItems> suggestions;
}
