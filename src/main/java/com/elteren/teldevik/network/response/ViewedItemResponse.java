/*
 * Viewed item reply extending BaseResponseSmall; result wraps a ViewedItemResult, whose
 * alsoViewedItems lists related CategoryItems.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ViewedItemResponse extends BaseResponseSmall {

    public ViewedItemResult result;
}
