/*
 * Response built on BaseResponseSmall, so its keys are lower-case message, recordCount and result,
 * the last being a list of Banner.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BannerResponse extends BaseResponseSmall {

    public List<Banner> result;
}
