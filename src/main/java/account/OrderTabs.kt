package account

/** The account screen's tabs, by the value its "tab" argument and deep links carry. */
enum class OrderTabs(val value: String) {
    TAB_DASHBOARD("dashboard"),
    TAB_ORDERS("orders"),
    TAB_INVOICES("invoices"),
    TAB_CREDITS("credits"),
}
