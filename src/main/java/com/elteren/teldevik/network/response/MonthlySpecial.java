/*
 * Describes one special as read from JSON: its banner image, the document or external link it
 * leads to, and the flags for where the app shows it.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MonthlySpecial {

    public String bannerURL;
    public String documentCode;
    public String externalURL;
    public String bannerType;
    public boolean showAppHome;
    public boolean showOnAppSpecials;

    /**
     * Named values for bannerType, which is an ordinary String and may hold other text, so compare
     * with equals.
     */
    public static String TYPE_PRODUCT = "Product";
    public static String TYPE_HUB = "Hub";
    public static String TYPE_CATEGORY = "Category";
    public static String TYPE_TOPIC = "Topic";
    public static String TYPE_WRAPPED = "Wrapped";
    public static String TYPE_SPECIALS = "Specials";
    public static String TYPE_EXTERNAL = "External";


}
