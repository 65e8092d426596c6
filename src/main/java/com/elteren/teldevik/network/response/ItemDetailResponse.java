/*
 * Maps a BaseResponseSmall whose result member is a single ItemDetails.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ItemDetailResponse extends BaseResponseSmall {
    public ItemDetails result;
}
