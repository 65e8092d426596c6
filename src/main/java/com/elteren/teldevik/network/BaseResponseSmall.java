/*
 * Same as BaseResponse, but with lower-case message and recordCount fields, which Jackson matches
 * to JSON keys of those names.
 */
package com.elteren.teldevik.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseResponseSmall {

    public String message;
    public int recordCount;
}
