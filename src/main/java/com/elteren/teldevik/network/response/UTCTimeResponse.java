/*
 * Time reply extending BaseResponse; Result holds the time value as an unparsed String, left for
 * callers to convert.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UTCTimeResponse extends BaseResponse {

    public String Result;
}
