/*
 * Maps a BaseResponse whose Result member deserialises into a single DispatchDay; unknown
 * properties are skipped and null fields are left out on write.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;
import com.elteren.teldevik.ui.browse.modal.DispatchDay;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class DispatchDetailResponse extends BaseResponse {
    public DispatchDay Result;
}
