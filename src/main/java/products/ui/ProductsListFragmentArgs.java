/*
 * Holds three navigation arguments for a products list screen in a map keyed by argument name.
 * fromBundle reads each key from a Bundle, filling defaults when a key is absent, and toBundle
 * writes all three back. equals, hashCode and toString are defined over the same three values. The
 * Builder fills the map for the private constructor, but it has no setter for the counter, so a
 * built instance lacks that key and its getter returns 0.
 */
package products.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class ProductsListFragmentArgs implements NavArgs {
  /**
   * Whether a key is present matters: equals compares key presence, while toBundle substitutes
   * defaults for absent keys.
   */
  private final HashMap values = new HashMap();

  private ProductsListFragmentArgs() {
  }

  private ProductsListFragmentArgs(HashMap argumentMap) {
    values.putAll(argumentMap);
  }

  public static ProductsListFragmentArgs fromBundle(Bundle bundle) {
    ProductsListFragmentArgs __result = new ProductsListFragmentArgs();
    // The bundle's class loader is set to this class's loader before any value is read from it.
    bundle.setClassLoader(ProductsListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("extra_category_code")) {
      String extraCategoryCode;
      extraCategoryCode = bundle.getString("extra_category_code");
      __result.values.put("extra_category_code", extraCategoryCode);
    }
    else {
      // Absent keys are stored explicitly with their defaults (null, 0, null), so an instance made
      // by fromBundle always contains all three keys.
      __result.values.put("extra_category_code", null);
    }
    if (bundle.containsKey("key_cat_counter")) {
      int _keyCatCounter;
      _keyCatCounter = bundle.getInt("key_cat_counter");
      __result.values.put("key_cat_counter", _keyCatCounter);
    }
    else {
      __result.values.put("key_cat_counter", 0);
    }
    if (bundle.containsKey("searchKey")) {
      String searchKey;
      searchKey = bundle.getString("searchKey");
      __result.values.put("searchKey", searchKey);
    }
    else {
      __result.values.put("searchKey", null);
    }
    return __result;
  }

  public String getExtraCategoryCode() {
    return (String) values.get("extra_category_code");
  }

  public int getKeyCatCounter() {
    // The stored Integer is unboxed here; an absent key reads as 0, the default fromBundle uses.
    Integer _keyCatCounter = (Integer) values.get("key_cat_counter");
    return _keyCatCounter != null ? _keyCatCounter : 0;
  }

  public String getSearchKey() {
    return (String) values.get("searchKey");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every key is written even when it is missing from the map, using the same defaults as
    // fromBundle; a Builder-made instance without key_cat_counter therefore writes 0.
    if (values.containsKey("extra_category_code")) {
      String extraCategoryCode = (String) values.get("extra_category_code");
      __result.putString("extra_category_code", extraCategoryCode);
    }
    else {
      __result.putString("extra_category_code", null);
    }
    if (values.containsKey("key_cat_counter")) {
      int _keyCatCounter = (Integer) values.get("key_cat_counter");
      __result.putInt("key_cat_counter", _keyCatCounter);
    }
    else {
      __result.putInt("key_cat_counter", 0);
    }
    if (values.containsKey("searchKey")) {
      String searchKey = (String) values.get("searchKey");
      __result.putString("searchKey", searchKey);
    }
    else {
      __result.putString("searchKey", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProductsListFragmentArgs that = (ProductsListFragmentArgs) object;
    // Key presence is checked before values, so a built instance lacking key_cat_counter is
    // unequal to one read from a bundle holding counter 0, even though both getters return 0.
    if (values.containsKey("extra_category_code") != that.values.containsKey("extra_category_code")) {
      return false;
    }
    if (getExtraCategoryCode() != null ? !getExtraCategoryCode().equals(that.getExtraCategoryCode()) : that.getExtraCategoryCode() != null) {
      return false;
    }
    if (values.containsKey("key_cat_counter") != that.values.containsKey("key_cat_counter")) {
      return false;
    }
    if (getKeyCatCounter() != that.getKeyCatCounter()) {
      return false;
    }
    if (values.containsKey("searchKey") != that.values.containsKey("searchKey")) {
      return false;
    }
    if (getSearchKey() != null ? !getSearchKey().equals(that.getSearchKey()) : that.getSearchKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Key presence is ignored here, so the two instances above hash alike while being unequal,
    // which the equals and hashCode contract allows. With all values null or 0 the result is 1,
    // then 31, then 961, then 29791.
    result = 31 * result + (getExtraCategoryCode() != null ? getExtraCategoryCode().hashCode() : 0);
    result = 31 * result + getKeyCatCounter();
    result = 31 * result + (getSearchKey() != null ? getSearchKey().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductsListFragmentArgs{" +
        "extraCategoryCode=" + getExtraCategoryCode() +
        ", keyCatCounter=" + getKeyCatCounter() +
        ", searchKey=" + getSearchKey() +
        "}";
  }

  /**
   * Starts empty, and only the keys set on it enter its map.
   */
  public static final class Builder {
    private final HashMap values = new HashMap();

    public ProductsListFragmentArgs build() {
      // The constructor copies the map with putAll, so later setter calls on this Builder do not
      // change an instance that was already built.
      ProductsListFragmentArgs result = new ProductsListFragmentArgs(values);
      return result;
    }

    public Builder setExtraCategoryCode(String extraCategoryCode) {
      values.put("extra_category_code", extraCategoryCode);
      return this;
    }

    public Builder setSearchKey(String searchKey) {
      values.put("searchKey", searchKey);
      return this;
    }
  }
}
