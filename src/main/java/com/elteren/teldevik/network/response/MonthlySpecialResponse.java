/*
 * Adds the list of MonthlySpecial entries from the JSON key result to BaseResponseSmall; the list
 * stays null when that key is absent.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MonthlySpecialResponse extends BaseResponseSmall {

    public ArrayList<MonthlySpecial> result;

}
