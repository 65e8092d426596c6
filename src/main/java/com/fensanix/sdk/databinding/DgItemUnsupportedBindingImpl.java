/*
 * Binds the unsupported-message item and shows the view model's message LiveData inside a
 * localized description string. A new view model or a change in the LiveData sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads the current message, formats
 * R.string.unsupported_message_description with it and sets the result on the description view.
 * The holder variable is only stored and never read here.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.R;
import com.fensanix.sdk.BR;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewHolder;
import com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel;

public class DgItemUnsupportedBindingImpl extends DgItemUnsupportedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // error and title are found by id in slots 2 and 3. The root (slot 0) and description (slot 1)
    // come from layout tags, and those tags are cleared below.
    sViewsWithIds.put(R.id.error, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  public DgItemUnsupportedBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the total slot count, covering indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DgItemUnsupportedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, is reserved for the message LiveData.
    super(bindingComponent, root, 1
      , (com.fensanix.sdk.ui.views.ExpandableTextView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    this.description.setTag(null);
    this.messageContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, 0x1 marks a message change and 0x4 a new view model.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.view == variableId) {
      setView((com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewHolder) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setView(@Nullable UnsupportedItemViewHolder View) {
    // Only stores the holder, without a dirty bit or a rebind request.
    this.mView = View;
  }
  public void setViewModel(@Nullable UnsupportedItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is registered, so any other id causes no rebind.
        return onChangeViewModelMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelMessage, int fieldId) {
    // Setting 0x1 and returning true makes the base class schedule a rebind for the new message.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the mask together under the lock keeps any bits set during this pass for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageValue = null;
    java.lang.String messageDescription = null;
    com.fensanix.sdk.ui.chat.items.unsupported.UnsupportedItemViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.String> viewModelMessage = null;

    // Runs for any of 0x1, 0x4 or 0x8 (0xd). For example, a message update leaves 0x1, and 0x1 &
    // 0xd is 1, so the text is rebuilt.
    if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                }
        // Registering on each pass moves the observer to the LiveData of the current view model.
        updateLiveDataRegistration(0, viewModelMessage);


                // With no view model or no LiveData, the value stays null but is still passed to
                // getString, so the description is rebuilt either way.
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageValue = viewModelMessage.getValue();
                }


        // read @string/unsupported_message_description + (viewModel.message.getValue())
        messageDescription = description.getResources().getString(R.string.unsupported_message_description, viewModelMessageValue);
    }
    // Same mask as above, so the text is set exactly when it has been recomputed.
    if ((dirtyFlags & 0xdL) != 0) {

        TextViewBindingAdapter.setText(this.description, messageDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
