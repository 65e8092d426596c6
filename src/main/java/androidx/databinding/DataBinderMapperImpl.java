/*
 * Merges the SDK's layout mapper into the one data binding consults, so the SDK's bound layouts
 * resolve.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data-binding compiler writes it in an app
 * build): it hands layouts to the chat SDK's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fensanix.sdk.DataBinderMapperImpl());
  }
}
