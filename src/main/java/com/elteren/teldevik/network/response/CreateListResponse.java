/*
 * Maps a BaseResponse whose Result member holds a FavID and an IsSuccess flag. Both are boxed, so
 * either one stays null when the JSON omits it.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CreateListResponse extends BaseResponse
{

    public CreateList Result;


    public static class CreateList
    {
        public Integer FavID;
        public Boolean IsSuccess;
    }
}
