/*
 * Applies update only to pages of the given category and keeps the rest.
 */
package app.notification.pages

fun List<CategoryPage>.updateCategory(
    category: NotificationCategory,
    update: (CategoryPage) -> CategoryPage,
) = map { page -> if (page.category == category) update(page) else page }
