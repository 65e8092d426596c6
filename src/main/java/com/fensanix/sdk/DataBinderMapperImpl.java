/*
 * Answers data binding's lookups for the SDK's thirteen layouts in three directions: from a layout
 * id and root view to a binding object, from a root tag to a layout id, and from a variable id to
 * its name. Every layout appears in both getDataBinder and getLayoutId with the same tag text,
 * which is the layout name between layout/ and _0. Adding a layout therefore needs an entry in
 * each. getDataBinder checks the tag against the requested layout before building, so a view
 * inflated from another layout fails loudly instead of getting the wrong binding.
 */
package com.fensanix.sdk;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.databinding.FragmentJivoChatBindingImpl;
import com.fensanix.sdk.databinding.DgItemAgentFileBindingImpl;
import com.fensanix.sdk.databinding.DgItemAgentImageBindingImpl;
import com.fensanix.sdk.databinding.DgItemAgentTextBindingImpl;
import com.fensanix.sdk.databinding.DgItemClientFileBindingImpl;
import com.fensanix.sdk.databinding.DgItemClientImageBindingImpl;
import com.fensanix.sdk.databinding.DgItemClientTextBindingImpl;
import com.fensanix.sdk.databinding.DgItemContactFormBindingImpl;
import com.fensanix.sdk.databinding.DgItemEventBindingImpl;
import com.fensanix.sdk.databinding.DgItemRatingBindingImpl;
import com.fensanix.sdk.databinding.DgItemUnsupportedBindingImpl;
import com.fensanix.sdk.databinding.DgItemUploadingFileBindingImpl;
import com.fensanix.sdk.databinding.DgItemUploadingImageBindingImpl;

/**
 * Joins the SDK's data-binding layouts to their generated *BindingImpl classes: a layout id and
 * the root view's "layout/<name>_0" tag give the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Takes the first branch whose layout id matches; the ids are distinct, so the order of the
   * checks does not change the result.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    // A root view without a tag cannot be matched to any layout, so this fails before the layout
    // id is examined.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == R.layout.fragment_jivo_chat) {
      if ("layout/fragment_jivo_chat_0".equals(tag)) {
        return new FragmentJivoChatBindingImpl(component, view);
      }
      // A mismatched tag means the view was inflated from a different layout; the message names
      // the expected layout and the tag received.
      throw new IllegalArgumentException("The tag for fragment_jivo_chat is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_agent_file) {
      if ("layout/dg_item_agent_file_0".equals(tag)) {
        return new DgItemAgentFileBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_agent_file is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_agent_image) {
      if ("layout/dg_item_agent_image_0".equals(tag)) {
        return new DgItemAgentImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_agent_image is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_agent_text) {
      if ("layout/dg_item_agent_text_0".equals(tag)) {
        return new DgItemAgentTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_agent_text is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_client_file) {
      if ("layout/dg_item_client_file_0".equals(tag)) {
        return new DgItemClientFileBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_client_file is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_client_image) {
      if ("layout/dg_item_client_image_0".equals(tag)) {
        return new DgItemClientImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_client_image is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_client_text) {
      if ("layout/dg_item_client_text_0".equals(tag)) {
        return new DgItemClientTextBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_client_text is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_contact_form) {
      if ("layout/dg_item_contact_form_0".equals(tag)) {
        return new DgItemContactFormBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_contact_form is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_event) {
      if ("layout/dg_item_event_0".equals(tag)) {
        return new DgItemEventBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_event is invalid. Received: " + tag);
    }
    // Example: layout id dg_item_rating with tag layout/dg_item_rating_0 builds a
    // DgItemRatingBindingImpl. The same id with tag layout/dg_item_event_0 throws
    // IllegalArgumentException naming dg_item_rating and the received tag.
    if (layoutId == R.layout.dg_item_rating) {
      if ("layout/dg_item_rating_0".equals(tag)) {
        return new DgItemRatingBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_rating is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_unsupported) {
      if ("layout/dg_item_unsupported_0".equals(tag)) {
        return new DgItemUnsupportedBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_unsupported is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.dg_item_uploading_file) {
      if ("layout/dg_item_uploading_file_0".equals(tag)) {
        return new DgItemUploadingFileBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_uploading_file is invalid. Received: " + tag);
    }
    // The last layout checked; an id that matched none of the branches falls through to null
    // below.
    if (layoutId == R.layout.dg_item_uploading_image) {
      if ("layout/dg_item_uploading_image_0".equals(tag)) {
        return new DgItemUploadingImageBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for dg_item_uploading_image is invalid. Received: " + tag);
    }
    // An id not in this list returns null rather than throwing, leaving the outcome to the caller.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Only the first root view is checked and bound; a null or empty array gives null.
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  /**
   * The reverse of getDataBinder's tag check: the exact tag text gives its layout id. Example:
   * layout/dg_item_event_0 gives R.layout.dg_item_event.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_jivo_chat_0".equals(tag)) {
      return R.layout.fragment_jivo_chat;
    }
    if ("layout/dg_item_agent_file_0".equals(tag)) {
      return R.layout.dg_item_agent_file;
    }
    if ("layout/dg_item_agent_image_0".equals(tag)) {
      return R.layout.dg_item_agent_image;
    }
    if ("layout/dg_item_agent_text_0".equals(tag)) {
      return R.layout.dg_item_agent_text;
    }
    if ("layout/dg_item_client_file_0".equals(tag)) {
      return R.layout.dg_item_client_file;
    }
    if ("layout/dg_item_client_image_0".equals(tag)) {
      return R.layout.dg_item_client_image;
    }
    if ("layout/dg_item_client_text_0".equals(tag)) {
      return R.layout.dg_item_client_text;
    }
    if ("layout/dg_item_contact_form_0".equals(tag)) {
      return R.layout.dg_item_contact_form;
    }
    if ("layout/dg_item_event_0".equals(tag)) {
      return R.layout.dg_item_event;
    }
    if ("layout/dg_item_rating_0".equals(tag)) {
      return R.layout.dg_item_rating;
    }
    if ("layout/dg_item_unsupported_0".equals(tag)) {
      return R.layout.dg_item_unsupported;
    }
    if ("layout/dg_item_uploading_file_0".equals(tag)) {
      return R.layout.dg_item_uploading_file;
    }
    if ("layout/dg_item_uploading_image_0".equals(tag)) {
      return R.layout.dg_item_uploading_image;
    }
    // 0 means no match, both for an unknown tag and for a null one, since equals against null is
    // false.
    return 0;
  }

  /**
   * The cases must stay in step with the constants in BR; any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    switch (localId) {
      case 0: return "_all";
      case 1: return "fragment";
      case 2: return "view";
      case 3: return "viewModel";
      default: return null;
    }
  }
}
