/*
 * Declares a cart store: add, update, delete, remove and replace operations that take a Kotlin
 * Continuation and return Object, two observable Flow2 values for cart contents and count, and a
 * synchronous item count.
 */
package app.cart;

import flow.Flow2;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CartDataStore {
    Object addItems(List items, Continuation continuation);
    Object deleteItem(int itemId, Continuation continuation);

    Object updateItem(String item_sku, int qty, String reason_code, Continuation continuation);
    Object removeItem(String sku, Continuation continuation);
    Object removeItems(List skus, Continuation continuation);

    Flow2 observeCart();
    Flow2 observeCount();

    int getItemCount();

    Object replaceItems(List list, Continuation continuation);
}
