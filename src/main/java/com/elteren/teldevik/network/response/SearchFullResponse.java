/*
 * Search results with a page count: results holds the matched SearchItems, and the nested Pages
 * carries total, which reads 0 when the JSON has no total.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchFullResponse {
    public List<SearchItems> results;
    public Pages pages;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Pages {
        public int total;
    }
}
