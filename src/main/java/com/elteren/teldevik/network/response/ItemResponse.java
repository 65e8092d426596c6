/*
 * Reply wrapper extending BaseResponseSmall whose result holds one ItemData; unknown JSON keys are
 * skipped instead of failing deserialization.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ItemResponse extends BaseResponseSmall {
    public ItemData result;
}
