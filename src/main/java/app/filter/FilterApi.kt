/*
 * Declares a store for categories and their attribute keys, grouped by country, whose reads return
 * Single or Maybe, whose bulk insert and delete-by-country return Completable, and whose other
 * writes return nothing. FilterApiHelper adds extension functions built only from the interface's
 * own methods. clearCountry and saveCategoriesGrouped run their calls at once. removeCountryAsync
 * and removeCategoriesAsync defer their deletes until the returned Completable is subscribed.
 */
package app.filter

import app.category2.CategoryWithAttributes
import app.category2.CategoryAttributeKey
import app.category2.CategoryEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface FilterApi {
    fun insertCategories(ids: List<CategoryEntity>)
    fun saveCategoryItems(items: List<CategoryAttributeKey>)

    fun getByCounter(page: Int, country: String): Single<CategoryEntity>
    fun fetchPageItems(page: Int, country: String): Single<CategoryWithAttributes>
    fun getCategoryWithAttributes(postId: String, country: String): Single<CategoryWithAttributes>
    fun getCategoryWithAttributesByTitle(title: String, country: String): Single<CategoryWithAttributes>

    fun getRootCategories(name: String): Maybe<List<CategoryEntity>>
    fun getChildCategories(postId: String, country: String): Maybe<List<CategoryEntity>>

    fun deleteByCountry(country: String): Completable
    fun insertAll(categories: List<CategoryWithAttributes>): Completable
    fun getByCode(query: String, country: String): Single<CategoryEntity>

    fun saveCountry(country: String)

    fun clearCache()

    fun deleteCategories(categories: List<CategoryWithAttributes>)
    fun deleteCountry(country: String)

    object FilterApiHelper {
        // This function is private, so outside callers reach deleteCountry through this helper
        // only via removeCountryAsync; it forwards the call at the moment it runs.
        private fun FilterApi.deleteCountryNow(country: String) {
            deleteCountry(country)
        }

        @JvmStatic
        fun FilterApi.clearCountry(country: String) {
            // saveCountry is called before clearCache, both at once on the calling thread.
            saveCountry(country)
            clearCache()
        }

        // This function is private and used only by removeCategoriesAsync; it forwards the list
        // unchanged.
        private fun FilterApi.deleteCategoriesNow(categories: List<CategoryWithAttributes>) {
            deleteCategories(categories)
        }

        @JvmStatic
        fun FilterApi.saveCategoriesGrouped(list: List<CategoryWithAttributes>) {
            // Category entities are written before their attribute keys; an empty list still makes
            // both calls, each with an empty list.
            insertCategories(list.map { it.category })
            // flatMap merges every entry's attributes into one call. For example, two categories
            // with 2 and 3 keys give one list of 5.
            saveCategoryItems(list.flatMap { it.attributes })
        }

        // Wraps the delete in Completable.fromAction, so the country is removed only when the returned b_2 runs.
        @JvmStatic
        fun FilterApi.removeCountryAsync(country: String): Completable =
            Completable.fromAction { deleteCountryNow(country) }

        // Like removeCountryAsync, the categories are written only when the returned Completable runs.
        @JvmStatic
        fun FilterApi.removeCategoriesAsync(category: List<CategoryWithAttributes>): Completable =
            Completable.fromAction { deleteCategoriesNow(category) }
    }
}
