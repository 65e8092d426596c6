/*
 * Groups the two halves of a suggestion reply: search_suggestions with plain strings and
 * product_suggestions with item entries.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SuggestionsResult {
    public SearchSuggestions search_suggestions;
    public ProductSuggestions product_suggestions;
}
