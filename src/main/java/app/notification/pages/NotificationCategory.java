package app.notification.pages;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationCategory {
    All("All", res.Icons.all, res.Descriptions.all),
    Account("Account", res.Icons.account, res.Descriptions.account),
    Order("Order", res.Icons.order, res.Descriptions.order),
    Product("Product", res.Icons.product, res.Descriptions.product),
    News("News", res.Icons.news, res.Descriptions.news);

    /**
     * Built once from values(), which clones its array on every call. getEntries hands back this
     * same list each time.
     */
    private static final EnumEntries<NotificationCategory> entries = EnumEntriesKt.enumEntries(values());
    private final int descRes;
    private final int iconRes;
    private final String label;

    /**
     * Argument order is label, icon, description, which differs from the field declaration order.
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
