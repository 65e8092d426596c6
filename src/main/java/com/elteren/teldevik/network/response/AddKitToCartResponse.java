/*
 * Holds the cart ID sent back after adding a kit, on top of the SimpleResponse fields, and skips
 * unknown JSON keys.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AddKitToCartResponse extends SimpleResponse {

    public String CartID;

}
