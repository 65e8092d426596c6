/*
 * Ties each of three request filters to an int code taken from Ids and to a matching PostScope,
 * both fixed per constant and read through getters.
 */
package app.feed;

import app.ixnoria.PostScope;
import app.res.Ids;

public enum RequestFilter {
    AllRequests(Ids.ALL_REQUESTS, PostScope.ALL_POSTS),
    MyRequests(Ids.MY_REQUESTS, PostScope.MY_POSTS),
    OffersSent(Ids.OFFERS_SENT, PostScope.OFFERS_SENT);

    private final int code;
    private final PostScope scope;

    RequestFilter(int code, PostScope scope) {
        this.code = code;
        this.scope = scope;
    }

    public final PostScope getScope() {
        return scope;
    }

    public final int getCode() {
        return code;
    }
}
