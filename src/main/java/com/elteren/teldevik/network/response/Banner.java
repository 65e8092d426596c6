/*
 * One banner entry with lower-case url, description, group and index fields, which Jackson matches
 * to JSON keys of those names.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Banner {

    public String url;
    public String description;
    public String group;
    public int index;

}
