/*
 * Carries four string navigation arguments for the product details screen in a map keyed by
 * argument name. fromBundle reads them and rejects a bundle that lacks any key, toBundle writes
 * them back, and Builder creates an instance from given values. Both creation paths set all four
 * keys, so toBundle output always reads back through fromBundle. Equality and hashing go by the
 * four values.
 */
package com.elteren.teldevik.ui.details;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class ProductDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names and values are Strings; a key may map to null, which the getters
   * cannot tell apart from an absent key.
   */
  private final HashMap arguments = new HashMap();

  private ProductDetailsFragmentArgs() {
  }

  /**
   * Copies the entries, so the instance does not share the builder's map.
   */
  private ProductDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  public static ProductDetailsFragmentArgs fromBundle(Bundle bundle) {
    ProductDetailsFragmentArgs __result = new ProductDetailsFragmentArgs();
    // Set before reading so any parcelled values in the bundle are unpacked with the app's class
    // loader.
    bundle.setClassLoader(ProductDetailsFragmentArgs.class.getClassLoader());
    // Only presence is required: a key stored with a null value passes and yields a null argument,
    // while a missing key throws IllegalArgumentException.
    if (bundle.containsKey("itemCode")) {
      String itemCode;
      itemCode = bundle.getString("itemCode");
      __result.arguments.put("itemCode", itemCode);
    } else {
      throw new IllegalArgumentException("Required argument \"itemCode\" is missing and does not have an android:defaultValue");
    }
    // The other three keys follow the same rule; the checks run in this order, so the exception
    // names the first missing key.
    if (bundle.containsKey("itemCounter")) {
      String itemCounter;
      itemCounter = bundle.getString("itemCounter");
      __result.arguments.put("itemCounter", itemCounter);
    } else {
      throw new IllegalArgumentException("Required argument \"itemCounter\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("preSelectedMatrixItemCode")) {
      String preSelectedMatrixItemCode;
      preSelectedMatrixItemCode = bundle.getString("preSelectedMatrixItemCode");
      __result.arguments.put("preSelectedMatrixItemCode", preSelectedMatrixItemCode);
    } else {
      throw new IllegalArgumentException("Required argument \"preSelectedMatrixItemCode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedAttribute1")) {
      String selectedAttribute1;
      selectedAttribute1 = bundle.getString("selectedAttribute1");
      __result.arguments.put("selectedAttribute1", selectedAttribute1);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedAttribute1\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Null when the stored value is null; the key itself is always present, because both creation
   * paths put all four.
   */
  public String getItemCode() {
    return (String) arguments.get("itemCode");
  }

  public String getItemCounter() {
    return (String) arguments.get("itemCounter");
  }

  public String getPreSelectedMatrixItemCode() {
    return (String) arguments.get("preSelectedMatrixItemCode");
  }

  public String getSelectedAttribute1() {
    return (String) arguments.get("selectedAttribute1");
  }

  /**
   * Each present key is written, null values included, so a round trip through fromBundle yields
   * an equal instance.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("itemCode")) {
      String itemCode = (String) arguments.get("itemCode");
      __result.putString("itemCode", itemCode);
    }
    if (arguments.containsKey("itemCounter")) {
      String itemCounter = (String) arguments.get("itemCounter");
      __result.putString("itemCounter", itemCounter);
    }
    if (arguments.containsKey("preSelectedMatrixItemCode")) {
      String preSelectedMatrixItemCode = (String) arguments.get("preSelectedMatrixItemCode");
      __result.putString("preSelectedMatrixItemCode", preSelectedMatrixItemCode);
    }
    if (arguments.containsKey("selectedAttribute1")) {
      String selectedAttribute1 = (String) arguments.get("selectedAttribute1");
      __result.putString("selectedAttribute1", selectedAttribute1);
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
    ProductDetailsFragmentArgs that = (ProductDetailsFragmentArgs) object;
    // Each key is compared first by presence and then by null-safe value equality; two instances
    // whose itemCode is null match on that field.
    if (arguments.containsKey("itemCode") != that.arguments.containsKey("itemCode")) {
      return false;
    }
    if (getItemCode() != null ? !getItemCode().equals(that.getItemCode()) : that.getItemCode() != null) {
      return false;
    }
    if (arguments.containsKey("itemCounter") != that.arguments.containsKey("itemCounter")) {
      return false;
    }
    if (getItemCounter() != null ? !getItemCounter().equals(that.getItemCounter()) : that.getItemCounter() != null) {
      return false;
    }
    if (arguments.containsKey("preSelectedMatrixItemCode") != that.arguments.containsKey("preSelectedMatrixItemCode")) {
      return false;
    }
    if (getPreSelectedMatrixItemCode() != null ? !getPreSelectedMatrixItemCode().equals(that.getPreSelectedMatrixItemCode()) : that.getPreSelectedMatrixItemCode() != null) {
      return false;
    }
    if (arguments.containsKey("selectedAttribute1") != that.arguments.containsKey("selectedAttribute1")) {
      return false;
    }
    if (getSelectedAttribute1() != null ? !getSelectedAttribute1().equals(that.getSelectedAttribute1()) : that.getSelectedAttribute1() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses only the values, with null counted as 0, so equal instances hash alike; with all four
    // values null the result is 31*31*31*31 = 923521.
    int result = 1;
    result = 31 * result + (getItemCode() != null ? getItemCode().hashCode() : 0);
    result = 31 * result + (getItemCounter() != null ? getItemCounter().hashCode() : 0);
    result = 31 * result + (getPreSelectedMatrixItemCode() != null ? getPreSelectedMatrixItemCode().hashCode() : 0);
    result = 31 * result + (getSelectedAttribute1() != null ? getSelectedAttribute1().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null values print as the word null.
    return "ProductDetailsFragmentArgs{"
        + "itemCode=" + getItemCode()
        + ", itemCounter=" + getItemCounter()
        + ", preSelectedMatrixItemCode=" + getPreSelectedMatrixItemCode()
        + ", selectedAttribute1=" + getSelectedAttribute1()
        + "}";
  }

  public static final class Builder {
    /**
     * Filled once in the constructor; the builder has no setters, so its values are fixed.
     */
    private final HashMap arguments = new HashMap();

    public Builder(String itemCode, String itemCounter, String preSelectedMatrixItemCode,
        String selectedAttribute1) {
      this.arguments.put("itemCode", itemCode);
      this.arguments.put("itemCounter", itemCounter);
      this.arguments.put("preSelectedMatrixItemCode", preSelectedMatrixItemCode);
      this.arguments.put("selectedAttribute1", selectedAttribute1);
    }

    /**
     * Each call copies the map, so repeated builds give separate but equal instances.
     */
    public ProductDetailsFragmentArgs build() {
      ProductDetailsFragmentArgs result = new ProductDetailsFragmentArgs(arguments);
      return result;
    }
  }
}
