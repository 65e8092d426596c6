/*
 * Maps a payload holding a PageHeader, a list of CategoryItem entries and a web description
 * string; absent members stay null.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ItemData {
    public PageHeader pageHeader;
    public List<CategoryItem> categoryItems;
    public  String  webDescription;
}
