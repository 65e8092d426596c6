/*
 * Holds one CategoryFilter with its checked state; equality compares both fields.
 */
package app.category

import com.elteren.teldevik.network.response.CategoryFilter

data class CategoryFilterWrapper(val filter: CategoryFilter,
                                 val isChecked: Boolean
)
