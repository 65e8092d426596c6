/*
 * Response whose Result is a list of AddressItem, alongside BaseResponse's Message and
 * RecordCount. Unknown JSON properties are skipped.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddressResponse extends BaseResponse {

    public List<AddressItem> Result;
}
