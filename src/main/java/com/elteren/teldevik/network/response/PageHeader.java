/*
 * Paging counters read from JSON; each is a primitive int, so any key the JSON omits reads as 0.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PageHeader {
    public int start;
    public int end;
    public int current;
    public int pages;
    public int rows;
    public int allPages;
}
