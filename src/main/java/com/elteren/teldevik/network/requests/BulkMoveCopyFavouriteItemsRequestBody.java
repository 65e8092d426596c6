/*
 * Request body holding a list of entries, each pairing one item code with a quantity.
 */
package com.elteren.teldevik.network.requests;

import java.util.List;

public class BulkMoveCopyFavouriteItemsRequestBody {

    public List<FavouriteItem> Items;

    public static class FavouriteItem {
        public String ItemCode;
        public int Quantity;

        public FavouriteItem(String ItemCode, int Quantity) {
            this.ItemCode = ItemCode;
            this.Quantity = Quantity;
        }
    }
}
