/*
 * An immutable holder, made by its Builder, that becomes a navigation Bundle. Both values are
 * optional, and a value that was never set is stored as null.
 */
package navargs;

import android.os.Bundle;

/**
 * Arguments the category and search screens pass to the product list (global_action_categoryFragment):
 * a category code or a search query, under the keys ProductsListFragmentArgs reads; the caller adds
 * the display mode.
 */
public class CategoryFragmentArgs {
    private final String categoryCode;
    private final String searchQuery;

    private CategoryFragmentArgs(String categoryCode, String searchQuery) {
        this.categoryCode = categoryCode;
        this.searchQuery = searchQuery;
    }

    /**
     * Both keys are always written, so an unset value appears as a null entry under its key rather
     * than as a missing key.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_category_code", categoryCode);
        bundle.putString("searchKey", searchQuery);
        return bundle;
    }

    /**
     * The Builder lets a caller set only a category or only a query; build copies whatever was
     * set, leaving the rest null.
     */
    public static final class Builder {
        private String categoryCode;
        private String searchQuery;

        public Builder setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
            return this;
        }

        public Builder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public CategoryFragmentArgs build() {
            return new CategoryFragmentArgs(categoryCode, searchQuery);
        }
    }
}
