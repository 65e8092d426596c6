/*
 * Exposes items through getItems, which returns a raw, element-untyped List.
 */
package app.data.store;

import java.util.List;

public interface ItemListSource {

    List getItems();
}
