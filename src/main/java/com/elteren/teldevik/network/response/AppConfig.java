/*
 * One name–value configuration pair read from JSON. Unknown properties are ignored and null fields
 * are left out on output.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppConfig {

    public String Name;
    public String Value;
}
