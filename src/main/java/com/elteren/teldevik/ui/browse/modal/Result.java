/*
 * Plain Jackson-mapped record for one entry in the accessories results list; every field is a
 * String, and any field missing from the JSON stays null.
 */
package com.elteren.teldevik.ui.browse.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {
    public String url;
    public String title;
    public String image;
    public String product_number;
    public String sku;
    public String matrixGroupItemCode;
    public String mt_largeimage;
}
