/*
 * Carries the account screen's tab through navigation as a Bundle string under the key "tab". The
 * builder and fromBundle both fall back to the dashboard tab's value, so a built or read instance
 * always has a non-null tab.
 */
package account

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the account screen: the tab it opens on (an [OrderTabs] value); without one it
 * opens on the dashboard.
 */
class MyOrdersNav private constructor(val tab: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("tab", tab) }

    class Builder {
        private var tab: String = OrderTabs.TAB_DASHBOARD.value

        fun tab(tab: String): Builder = apply { this.tab = tab }

        fun build(): MyOrdersNav = MyOrdersNav(tab)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyOrdersNav =
            MyOrdersNav(bundle.getString("tab") ?: OrderTabs.TAB_DASHBOARD.value)
    }
}
