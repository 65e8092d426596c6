package app.filter

import app.category2.CategoryWithAttributes
import zg.b_2
import zg.h_2
import zg.r_2

interface FilterApi {
    fun saveCategoryIds(ids: List<Category>)
    fun saveCategoryItems(items: List<Attribute>)

    fun fetchPage(page: Int, country: String): r_2<Page>
    fun fetchPageItems(page: Int, country: String): r_2<Page>
    fun fetchPostDetails(postId: String, country: String): r_2<PostDetails>

    fun findCategory(name: String): h_2<Category>
    fun lookupPost(postId: String, country: String): h_2<PostDetails>

    fun loadCountryCode(country: String): b_2
    fun updateCategories(categories: List<Category>): b_2
    fun searchPosts(query: String, country: String): r_2<List<Post>>

    fun saveCountry(country: String)

    fun clearCache()

    fun deleteCategories(categories: List<Category>)
    fun deleteCountry(country: String)

    object FilterApiHelper {
        private fun FilterApi.deleteCountryNow(country: String) {
            deleteCountry(country)
        }

        // Saves the country first and then clears the cache, so the two calls run in this order.
        fun FilterApi.clearCountry(country: String) {
            saveCountry(country)
            clearCache()
        }

        private fun FilterApi.deleteCategoriesNow(categories: List<Category>) {
            deleteCategories(categories)
        }

        // Categories and their attributes are saved as two flat lists, so the grouping of
        // attributes per category is dropped.
        fun FilterApi.saveCategoriesGrouped(list: List<CategoryWithAttributes>) {
            saveCategoryIds(list.map { it.category })
            saveCategoryItems(list.flatMap { it.attributes })
        }

        // Wraps the delete in b_2.i, so the country is removed only when the returned b_2 runs.
        fun FilterApi.removeCountryAsync(country: String): b_2 =
            b_2.i { deleteCountryNow(country) }

        // Like removeCountryAsync, the categories are deleted only when the returned b_2 runs.
        fun FilterApi.removeCategoriesAsync(category: List<Category>): b_2 =
            b_2.i { deleteCategoriesNow(category) }
    }
}
