/*
 * Login result with an access token, token type and expiry. ismetroadl and isorderonly are boxed
 * Booleans, so they stay null rather than false when the JSON lacks them, and expires_in is kept
 * as a String.
 */
package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginData extends BaseResponse {

    public String userName;
    public String priceLevel;
    public String entityCode;
    public  String contactCode;
    public  String firstName;
    public Boolean ismetroadl;
    public Boolean isorderonly;
    public String access_token;
    public String token_type;
    public String expires_in;
}
