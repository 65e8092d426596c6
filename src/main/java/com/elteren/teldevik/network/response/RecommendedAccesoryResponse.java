/*
 * Recommended accessories reply extending BaseResponseSmall; result lists the items as
 * CategoryItems and stays null if the JSON lacks it.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RecommendedAccesoryResponse extends BaseResponseSmall {

    public List<CategoryItems> result;
}
