/*
 * Fixed ids for binding variables; DataBinderMapperImpl.convertBrIdToString maps 0 to 3 back to
 * these names.
 */
package com.fensanix.sdk;

/**
 * Ids of the data-binding variables of the SDK's layouts, as the generated bindings read them
 * (BR._all, BR.fragment, BR.view, BR.viewModel).
 */
public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int view = 2;

  public static final int viewModel = 3;
}
