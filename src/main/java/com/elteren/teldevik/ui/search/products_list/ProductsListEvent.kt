/*
 * Defines the closed set of events for the products list, covering detail and filter navigation,
 * bottom sheets, list messages, errors and row refreshes. Several subclasses also implement
 * contracts from app.lists2, exposing their fields through those contracts' overridden properties.
 */
package com.elteren.teldevik.ui.search.products_list

import app.lists2.HasMessage
import app.lists2.ListCreationResult
import app.lists2.MyListsSheetData
import com.elteren.teldevik.network.response.CategoryFilter
import com.elteren.teldevik.network.response.KitItem
import com.elteren.teldevik.network.response.Result

/**
 * Being sealed, every subclass is in this file, so a when over an event can be exhaustive without
 * an else branch.
 */
sealed class ProductsListEvent {
    data class AddedToListEvent(override val message: String) : ProductsListEvent(), HasMessage

    /**
     * Only itemCode is required; the matrix code and attribute default to null, and keepScreen
     * defaults to true.
     */
    data class ProductDetailsScreen(
        val itemCode: String,
        val preSelectedMatrixItemCode: String? = null,
        val selectedAttribute1: String? = null,
        val keepScreen: Boolean = true
    ) : ProductsListEvent()

    data class Error(val errorCode: Int, val extra: String? = null) : ProductsListEvent()

    data class FiltersScreen(
        val allFilters: List<CategoryFilter>,
        val preSelectedFilters: List<CategoryFilter>
    ) : ProductsListEvent()

    data class CategoriesListScreen(
        val counter: String
    ) : ProductsListEvent()

    data class HighlightCategoryFromDropdown(
        val categoryCode: String,
        val closeDropDown: Boolean
    ) : ProductsListEvent()

    data class MyListsBottomSheet(
        override val showQuantityBar: Boolean,
        val itemCode: String,
        override val result: List<Result>
    ) : ProductsListEvent(), MyListsSheetData

    data class ElroVioBottomSheet(
        val productCode: String,
        val groupCode: String,
        val items: List<KitItem>
    ) : ProductsListEvent()

    data class MatrixAttributeSelectorBottomSheet(
        val itemCode: String,
        val attributeCode: String,
        val items: List<String>
    ) : ProductsListEvent()

    /**
     * message is nullable here, unlike in AddedToListEvent, while listId and quantity are always
     * present.
     */
    data class CreatedNewListEvent(
        val itemCode: String,
        override val message: String?,
        override val quantity: Int,
        override val isSuccess: Boolean,
        override val isDone: Boolean,
        override val listId: String
    ) : ProductsListEvent(), ListCreationResult

    data class RefreshRow(val itemCode: String) : ProductsListEvent()

    /**
     * As an object, each use is the same carry-nothing instance, so any two ClearEvent values are
     * equal.
     */
    object ClearEvent : ProductsListEvent()

    /** The category of the list could not be read from the local database. */
    object CategoryLoadFailed : ProductsListEvent()

}
