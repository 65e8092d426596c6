/*
 * Stock figures for one unit of measure: its code, description, quantity per unit, UPC code and
 * freeStock count, with the longs defaulting to 0.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UnitAvailability {
    public String unitMeasureCode;
    public String unitMeasureDescription;
    public long unitMeasureQty;
    public String upcCode;
    public long freeStock;
}
