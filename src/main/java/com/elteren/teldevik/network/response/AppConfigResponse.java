/*
 * Response holding a list of AppConfig pairs. Its own RecordCount field hides BaseResponse's field
 * of that name when accessed through this type.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppConfigResponse extends BaseResponse {
    public int RecordCount;
    public List<AppConfig> Result;
}
