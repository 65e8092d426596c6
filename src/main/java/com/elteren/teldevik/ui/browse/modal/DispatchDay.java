/*
 * Holds dispatch scheduling values read from JSON by Jackson; unknown properties are skipped when
 * reading, and null fields are left out when writing.
 */
package com.elteren.teldevik.ui.browse.modal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DispatchDay {

    public String StartTime;
    public String NextDispatchDay;
    public String ServerTimeUTC;
    public String CutOffTime;
    public boolean IsHoliday;
    public boolean IsMetroADL;
    public boolean IsWeekend;
}
