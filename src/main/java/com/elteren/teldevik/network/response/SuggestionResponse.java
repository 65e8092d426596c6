/*
 * Suggestions reply extending BaseResponse; results nests a SuggestionsResult that splits text
 * suggestions from product suggestions.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SuggestionResponse extends BaseResponse {

    public SuggestionsResult results;
}
