/*
 * A user's profile and business details as Jackson maps them from JSON by field name. Unknown keys
 * are skipped, and null strings are left out when the object is written back. The boolean flags
 * default to false when the JSON omits them, while missing strings stay null.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserData {

    public String Address;
    public String BusinessEmail;
    public String BusinessName;
    public String BusinessPhone;
    public String Country;
    public String County;
    public String EmailAddress;
    public String FirstName;
    public String LastName;
    public String PostalCode;
    public String State;
    public String Telephone;
    public String TaxNumber;
    public String SpclDeliveryNotes;
    public String City;
    public boolean RequiredPO;
    public boolean SubscribeUpdates;
    public String UserCode;
    public String EntityCode;
    public String PriceLevel;
    public boolean IsTCAccepted;
    public boolean IsPPAccepted;
    public String TCVersion;
    public String PPVersion;
    public boolean SMSDispatchNotif;
    public boolean AbandonCartNotif;

    public boolean IsDefault;
    public boolean AuthorityTLWoS;
    public String ElecLicense;
}
