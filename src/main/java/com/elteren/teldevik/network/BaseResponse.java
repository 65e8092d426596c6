/*
 * Base for responses with capitalised Message and RecordCount fields. Jackson skips unknown JSON
 * properties when reading and omits null fields when writing.
 */
package com.elteren.teldevik.network;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseResponse {

    public String Message;
    public int RecordCount;
}
