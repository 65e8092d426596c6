/*
 * Creates a new a_2 from PagingConfig.defaultConfig on each call, returned as u_2.
 */
package app.renritro;

import F2.a_2;
import F2.u_2;

import app.paging.PagingConfig;

public abstract class FeedPagingDefaults {

    public static u_2 createDefaultPager() {
        return new a_2(PagingConfig.defaultConfig);
    }
}
