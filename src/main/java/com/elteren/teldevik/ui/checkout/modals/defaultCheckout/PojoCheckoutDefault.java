/*
 * Checkout defaults response that adds a Result payload to the fields inherited from
 * BaseResponseSmall, mapped by Jackson with unknown properties ignored.
 */
package com.elteren.teldevik.ui.checkout.modals.defaultCheckout;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponseSmall;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PojoCheckoutDefault extends BaseResponseSmall {
    public Result Result;
}
