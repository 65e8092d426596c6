/*
 * Keeps the client text message row in step with its view model: the text, status and time
 * LiveData each own one bit of mDirtyFlags. A change to any of them, a new view model, or
 * invalidateAll only sets bits and requests a rebind. executeBindings then takes the bits, reads
 * just the dirty values, re-registers their observers and writes them to message, status and time.
 * Unlike the image row, this row has no click handling and no second variable.
 */
package com.fensanix.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.sdk.R;
import com.fensanix.sdk.BR;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DgItemClientTextBindingImpl extends DgItemClientTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only bubble has an id without a bound expression; it takes slot 4, after the bound views in
     * slots 0 to 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bubble, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a 5-slot array from root, finding views by binding tag and by the id
     * listed above.
     */
    public DgItemClientTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DgItemClientTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the LiveData slot count and matches ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to find the bound views; setRootTag links root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Makes the first pass write all three values.
        invalidateAll();
    }

    /**
     * 0x10 lies inside each of 0x19, 0x1a and 0x1c, so it forces every value to be re-read; it
     * overwrites any bits already pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only viewModel is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in all three masks, so the next pass reads text, status and time from the new
     * model and moves each observer to the new LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot numbers follow the updateLiveDataRegistration calls: 0 is text, 1 is status, 2 is time.
     * A true result asks the base class to rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus>) object, fieldId);
            case 2 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-value signal BR._all marks text dirty; any other field id is ignored and
     * returns false.
     */
    private boolean onChangeViewModelText(androidx.lifecycle.LiveData<java.lang.String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the bits out under the lock means a change that arrives mid-pass sets new bits
        // and is handled by the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.sdk.model.pojo.message.MessageStatus viewModelStatusGetValue = null;
        java.lang.Long viewModelTimeGetValue = null;
        com.fensanix.sdk.ui.chat.items.message.text.client.ClientTextItemViewModel viewModel = mViewModel;
        java.lang.String viewModelTextGetValue = null;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus> viewModelStatus = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTime = null;

        // 0x1f covers all five bits. For example, a status change alone gives 0x2, which passes
        // only 0x1a, so just the status is read and only setMessageStatus runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    // Runs even when the LiveData is null, which drops the previous observer for
                    // this slot.
                    updateLiveDataRegistration(0, viewModelText);


                    // With no model or no LiveData the text stays null.
                    if (viewModelText != null) {
                        // read viewModel.text.getValue()
                        viewModelTextGetValue = viewModelText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    updateLiveDataRegistration(1, viewModelStatus);


                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(2, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The text is set through TextViewBindingAdapter.setText, not the shared adapters; a null view model passes
            // null text.
            TextViewBindingAdapter.setText(this.message, viewModelTextGetValue);
        }
        // status is an image view; the adapter receives null when there is no model or no status
        // LiveData.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setMessageStatus(this.status, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setTime(this.time, viewModelTimeGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel.status
        flag 2 (0x4L): viewModel.time
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
