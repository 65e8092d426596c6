/*
 * Maps a reply onto BaseResponse plus one int Result, which stays 0 when the JSON lacks that key.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CartCountResponse extends BaseResponse {
	public int Result;
}
