/*
 * Holds a fragment's two navigation arguments, points earned and order total, as boxed values in
 * one HashMap keyed by their Bundle names. fromBundle and the Builder fill the map, the getters
 * read it, and toBundle writes it back under the same keys. A missing key reads as zero
 * everywhere.
 */
package app.navigation2;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class ChooseGiftFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle key strings; values are a boxed Integer for points_earned and a boxed
   * Float for order_total.
   */
  private final HashMap values = new HashMap();

  private ChooseGiftFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ChooseGiftFragmentArgs(HashMap argumentsMap) {
    this.values.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ChooseGiftFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ChooseGiftFragmentArgs __result = new ChooseGiftFragmentArgs();
    bundle.setClassLoader(ChooseGiftFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("points_earned")) {
      int pointsEarned;
      pointsEarned = bundle.getInt("points_earned");
      __result.values.put("points_earned", pointsEarned);
    } else {
      // A missing key is stored as an explicit zero, so an instance built by fromBundle reports
      // both keys as present to equals.
      __result.values.put("points_earned", 0);
    }
    if (bundle.containsKey("order_total")) {
      float orderTotal;
      orderTotal = bundle.getFloat("order_total");
      __result.values.put("order_total", orderTotal);
    } else {
      __result.values.put("order_total", 0.0f);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public float getOrderTotal() {
    // Unboxes the stored value; an instance built without setOrderTotal has no entry and reads as
    // the default of zero.
    if (!values.containsKey("order_total")) {
      return 0.0f;
    }
    return (float) values.get("order_total");
  }

  @SuppressWarnings("unchecked")
  public int getPointsEarned() {
    if (!values.containsKey("points_earned")) {
      return 0;
    }
    return (int) values.get("points_earned");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("points_earned")) {
      int pointsEarned = (int) values.get("points_earned");
      __result.putInt("points_earned", pointsEarned);
    } else {
      // Writes zero for a key the Builder never set, so the resulting Bundle always holds both
      // keys.
      __result.putInt("points_earned", 0);
    }
    if (values.containsKey("order_total")) {
      float orderTotal = (float) values.get("order_total");
      __result.putFloat("order_total", orderTotal);
    } else {
      __result.putFloat("order_total", 0.0f);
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
    ChooseGiftFragmentArgs that = (ChooseGiftFragmentArgs) object;
    // Presence must match as well as value: a Builder instance lacking points_earned differs from
    // one made by fromBundle, though both read as zero.
    if (this.values.containsKey("points_earned") != that.values.containsKey("points_earned")) {
      return false;
    }
    if (getPointsEarned() != that.getPointsEarned()) {
      return false;
    }
    if (this.values.containsKey("order_total") != that.values.containsKey("order_total")) {
      return false;
    }
    // Float.compare treats NaN as equal to itself and 0.0f as distinct from -0.0f, unlike ==.
    if (Float.compare(that.getOrderTotal(), getOrderTotal()) != 0) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getPointsEarned();
    // floatToIntBits shares Float.compare's view of NaN and signed zero, which keeps hashCode
    // consistent with equals.
    result = 31 * result + Float.floatToIntBits(getOrderTotal());
    return result;
  }

  @Override
  public String toString() {
    return "ChooseGiftFragmentArgs{"
        + "pointsEarned=" + getPointsEarned()
        + ", orderTotal=" + getOrderTotal()
        + "}";
  }

  /**
   * Collects arguments before build; any key left unset is read as zero by the built instance and
   * by its toBundle.
   */
  public static final class Builder {
    private final HashMap values = new HashMap();

    public Builder() {
    }

    @NonNull
    public ChooseGiftFragmentArgs build() {
      ChooseGiftFragmentArgs result = new ChooseGiftFragmentArgs(values);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setOrderTotal(float orderTotal) {
      this.values.put("order_total", orderTotal);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPointsEarned(int pointsEarned) {
      this.values.put("points_earned", pointsEarned);
      return this;
    }
  }
}
