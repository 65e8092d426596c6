/*
 * Holds alsoViewedItems, a list of CategoryItems, which is null if the JSON has no such key.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ViewedItemResult {

    public List<CategoryItems> alsoViewedItems;

}
