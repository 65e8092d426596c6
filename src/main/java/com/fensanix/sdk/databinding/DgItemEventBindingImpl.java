/*
 * Shows one line of text for a chat event. The root view is itself the message text view, and its
 * text is a string resource formatted with the model's code and reason. A change to either
 * LiveData, a new model or a full invalidation each sets its own bit in mDirtyFlags.
 * executeBindings then clears the bits, rereads both values and formats the message again.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.BR;

public class DgItemEventBindingImpl extends DgItemEventBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public DgItemEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has one slot because the only bound view is the root, in slot 0, and no extra
        // ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DgItemEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: reason in slot 0 and code in slot 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            );
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit. It is part of mask 0x1b, so the first pass after
                // construction formats the message.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.event.EventItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.event.EventItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(com.fensanix.sdk.ui.chat.items.event.EventItemViewHolder View) {
        // Stores the holder without setting a dirty bit or requesting a rebind, and
        // executeBindings does not read mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(com.fensanix.sdk.ui.chat.items.event.EventItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of mask 0x1b, so a new or null model formats the message again from its
            // values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1<<n, so reason sets 0x1 and code sets 0x2. Only BR._all marks a
        // change, and returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReason((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCode((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReason(androidx.lifecycle.LiveData<java.lang.String> ViewModelReason, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        com.fensanix.sdk.ui.chat.items.event.EventItemViewModel viewModel = mViewModel;
        // Mask 0x1b joins reason (0x1), code (0x2), model (0x8) and full rebind (0x10). A change
        // in either LiveData rereads both, because the one string needs both values.
        long messageFlags = dirtyFlags & 0x1bL;
        java.lang.String messageText = null;

        if (messageFlags != 0) {
            androidx.lifecycle.LiveData<java.lang.String> viewModelReason = null;
            androidx.lifecycle.LiveData<java.lang.Integer> viewModelCode = null;

                if (viewModel != null) {
                    // read viewModel.reason
                    viewModelReason = viewModel.getReason();
                    // read viewModel.code
                    viewModelCode = viewModel.getCode();
                }
                // Both slots are registered again even when only one changed, which moves the
                // observers when the model is replaced. With a null model both LiveData are null,
                // so neither slot observes anything.
                updateLiveDataRegistration(0, viewModelReason);
                updateLiveDataRegistration(1, viewModelCode);

            java.lang.String viewModelReasonGetValue = viewModelReason != null ? viewModelReason.getValue() : null;
            java.lang.Integer viewModelCodeGetValue = null;
            if (viewModelCode != null) {
                // read viewModel.code.getValue()
                viewModelCodeGetValue = viewModelCode.getValue();
            }

            // Code is passed as the first format argument and reason as the second. Either one is
            // null when the model, its LiveData or the held value is missing.
            messageText = message.getResources().getString(R.string.chat_system_disconnected, viewModelCodeGetValue, viewModelReasonGetValue);
        }
        if (messageFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, messageText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
