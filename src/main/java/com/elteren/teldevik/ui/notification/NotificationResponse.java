/*
 * Top-level notification reply: a record count plus a NotificationResult object.
 */
package com.elteren.teldevik.ui.notification;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotificationResponse {

    public int RecordCount;

    String Message;

    /**
     * The field name is lowercase, so this binds it to the capitalised JSON key.
     */
    @JsonProperty("Result")
    public NotificationResult result;

}
