/*
 * Jackson-mapped response wrapper with status, strategy id and timestamp strings, plus a list of
 * Result entries that stays null if absent.
 */
package com.elteren.teldevik.ui.browse.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoGreatAccessories {

    public String status;
    public String strategyId;
    public String timestamp;
    public List<Result> results;
}
