/*
 * Maps a BaseResponseSmall whose result member carries a list of CategoryData; unknown properties
 * are ignored.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CategoryResponse extends BaseResponseSmall {
    public List<CategoryData> result;

}
