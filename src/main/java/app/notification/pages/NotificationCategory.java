/*
 * Defines the fixed notification categories, each carrying a display label, an icon drawable id
 * and a description string id that screens read through the getters. Declaration order is also
 * ordinal and entries order.
 */
package app.notification.pages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationCategory {
    All("All", com.elteren.teldevik.R.drawable.ic_notification_category_all, com.elteren.teldevik.R.string.notifications_category_all),
    Account("Account", com.elteren.teldevik.R.drawable.ic_notification_category_account, com.elteren.teldevik.R.string.notifications_category_account),
    Order("Order", com.elteren.teldevik.R.drawable.ic_notification_category_order, com.elteren.teldevik.R.string.notifications_category_order),
    Product("Product", com.elteren.teldevik.R.drawable.ic_notification_category_product, com.elteren.teldevik.R.string.notifications_category_product),
    News("News", com.elteren.teldevik.R.drawable.ic_notification_category_news, com.elteren.teldevik.R.string.notifications_category_news);

    /**
     * Built once from values(), which returns a new array on each call, so getEntries hands out
     * the same read-only list every time.
     */
    private static final EnumEntries<NotificationCategory> entries = EnumEntriesKt.enumEntries(values());
    private final int descRes;
    private final int iconRes;
    private final String label;

    /**
     * Parameter order is label, icon, description; both ids are plain ints, so swapping them in a
     * constant would still compile.
     */
    NotificationCategory(String label, int iconRes, int descRes) {
        this.label = label;
        this.iconRes = iconRes;
        this.descRes = descRes;
    }

    public static EnumEntries<NotificationCategory> getEntries() {
        return entries;
    }

    public final int getDescRes() {
        return this.descRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getLabel() {
        return this.label;
    }
}
