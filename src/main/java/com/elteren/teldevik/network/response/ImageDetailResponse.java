/*
 * Maps a BaseResponseSmall whose result member is an ArrayList of ImageDetail; unknown properties
 * are ignored.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ImageDetailResponse extends BaseResponseSmall {

    public ArrayList<ImageDetail> result;

}
