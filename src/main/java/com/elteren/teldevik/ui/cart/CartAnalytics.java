package com.elteren.teldevik.ui.cart;

import java.util.List;

public interface CartAnalytics {
    public void logViewItemEvent(String ProductItemCode, String MatrixItemCode, String ProductName, List ProductFacetSelection);

    public void logAddToCartAnalyticsEvent(String ProductItemCode, String MatrixItemCode, int Quantity, String SearchTerm, List ProductFacetSelection);

    abstract class CartAnalyticsDefaults {
        /**
         * Bit 8 of mask means SearchTerm was not passed and falls back to "Cart"; bit 16 means
         * ProductFacetSelection was not passed and becomes null. A non-null marker is always rejected.
         */
        public static void logAddToCartAnalyticsEvent(CartAnalytics instance, String ProductItemCode, String MatrixItemCode, int Quantity, String SearchTerm, List ProductFacetSelection, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logAddToCartAnalyticsEvent");
            }
            if ((mask & 8) != 0) {
                SearchTerm = "Cart";
            }
            if ((mask & 16) != 0) {
                ProductFacetSelection = null;
            }
            instance.logAddToCartAnalyticsEvent(ProductItemCode, MatrixItemCode, Quantity, SearchTerm, ProductFacetSelection);
        }

        /**
         * Bit 8 of mask means ProductFacetSelection was not passed and becomes null; other bits leave
         * the arguments as given.
         */
        public static void logViewItemEvent(CartAnalytics instance, String ProductItemCode, String MatrixItemCode, String ProductName, List ProductFacetSelection, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logViewItemEvent");
            }
            if ((mask & 8) != 0) {
                ProductFacetSelection = null;
            }
            instance.logViewItemEvent(ProductItemCode, MatrixItemCode, ProductName, ProductFacetSelection);
        }
    }
}
