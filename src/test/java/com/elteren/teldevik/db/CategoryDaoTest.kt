/*
 * Exercises the category DAO on an in-memory Room database. Categories are inserted with their
 * attribute keys, read back by root, parent, counter and code, always within one country, and
 * finally deleted by country. The queries return RxJava types, so each is awaited with blockingGet
 * or blockingAwait. Main-thread queries are allowed so these blocking calls can run on the test
 * thread.
 */
package com.elteren.teldevik.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.category2.CategoryAttributeKey
import app.category2.CategoryEntity
import app.category2.CategoryWithAttributes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.categoryDao()

    /**
     * The description mirrors the code, and a category is a root exactly when its code equals its
     * parent. The country defaults to Australia.
     */
    private fun category(counter: Int, code: String, parent: String, sort: Int, country: String = "Australia") =
        CategoryEntity(counter, code, "Desc $code", parent, "Desc $parent", "", sort, code == parent, country)

    @After
    fun tearDown() = db.close()

    @Test
    fun queriesFindRootsChildrenAndAttributesPerCountry() {
        // The same counter and code are inserted once per country, so the two LIGHT rows differ
        // only by country and sort value.
        dao.insertAll(
            listOf(
                CategoryWithAttributes(category(1, "LIGHT", "LIGHT", 2), emptyList()),
                CategoryWithAttributes(category(2, "CABLE", "CABLE", 1), emptyList()),
                CategoryWithAttributes(category(3, "LED", "LIGHT", 5), listOf(CategoryAttributeKey("LED", "W", "Watts", "10"))),
                CategoryWithAttributes(category(4, "HALO", "LIGHT", 3), emptyList()),
                CategoryWithAttributes(category(1, "LIGHT", "LIGHT", 1, country = "New Zealand"), emptyList()),
            )
        ).blockingAwait()

        // Only Australia's roots appear here. The New Zealand LIGHT row is excluded.
        assertEquals(listOf("CABLE", "LIGHT"), dao.getRootCategories("Australia").blockingGet().map { it.categoryCode })
        assertEquals(listOf("HALO", "LED"), dao.getChildCategories("LIGHT", "Australia").blockingGet().map { it.categoryCode })
        assertEquals("LED", dao.getByCounter(3, "Australia").blockingGet().categoryCode)
        val led = dao.getCategoryWithAttributes("LED", "Australia").blockingGet()
        // The attribute key joins the category code, the W field and the value with underscores.
        // The Watts description is not part of it.
        assertEquals(listOf("LED_W_10"), led.attributes.map { it.key })

        // Deleting one country leaves the other country's rows in place, as the New Zealand lookup
        // below shows.
        dao.deleteByCountry("Australia").blockingAwait()
        assertTrue(dao.getRootCategories("Australia").blockingGet().isEmpty())
        assertEquals("LIGHT", dao.getByCode("LIGHT", "New Zealand").blockingGet().categoryCode)
    }
}
