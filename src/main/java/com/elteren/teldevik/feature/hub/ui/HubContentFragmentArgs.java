/*
 * Carries one optional string navigation argument, the post slug, between a Bundle and a typed
 * object; fromBundle, toBundle and Builder all use the "key_post_slug" map key, holding a missing
 * value as null.
 */
package com.elteren.teldevik.feature.hub.ui;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public class HubContentFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private HubContentFragmentArgs() {
  }

  private HubContentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static HubContentFragmentArgs fromBundle(Bundle bundle) {
    HubContentFragmentArgs __result = new HubContentFragmentArgs();
    bundle.setClassLoader(HubContentFragmentArgs.class.getClassLoader());
    // An absent key is still stored as null, so any instance from fromBundle reports the key as
    // present.
    if (bundle.containsKey("key_post_slug")) {
      String keyPostSlug;
      keyPostSlug = bundle.getString("key_post_slug");
      __result.arguments.put("key_post_slug", keyPostSlug);
    } else {
      __result.arguments.put("key_post_slug", null);
    }
    return __result;
  }

  public String getKeyPostSlug() {
    return (String) arguments.get("key_post_slug");
  }

  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written even when unset, so the bundle always has a slug entry, null if the
    // Builder never set it.
    if (arguments.containsKey("key_post_slug")) {
      String keyPostSlug = (String) arguments.get("key_post_slug");
      __result.putString("key_post_slug", keyPostSlug);
    } else {
      __result.putString("key_post_slug", null);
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
    HubContentFragmentArgs that = (HubContentFragmentArgs) object;
    // Presence counts: a Builder instance with no slug and one read from an empty bundle both
    // return null, yet are unequal.
    if (arguments.containsKey("key_post_slug") != that.arguments.containsKey("key_post_slug")) {
      return false;
    }
    if (getKeyPostSlug() != null ? !getKeyPostSlug().equals(that.getKeyPostSlug()) : that.getKeyPostSlug() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the value is hashed, so instances that differ only in key presence share a hash, which
    // equals allows.
    result = 31 * result + (getKeyPostSlug() != null ? getKeyPostSlug().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "HubContentFragmentArgs{"
        + "keyPostSlug=" + getKeyPostSlug()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public HubContentFragmentArgs build() {
      // The constructor copies the map, so setter calls after build leave the built instance
      // unchanged.
      HubContentFragmentArgs result = new HubContentFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setKeyPostSlug(String keyPostSlug) {
      this.arguments.put("key_post_slug", keyPostSlug);
      return this;
    }
  }
}
