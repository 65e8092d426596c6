/*
 * Keeps a contact-form list item's views in step with its view model: three text fields with
 * two-way binding, a validity icon per field, a send button and a status text. Each observed
 * LiveData has a slot index from 0 to 8 and a matching bit in mDirtyFlags. When a LiveData
 * changes, onFieldChange sets that bit. executeBindings then takes and clears the bits under the
 * lock, rereads only the values whose masks match, re-registers their observers and pushes the
 * results into the views. Typing flows back through the three inverse listeners into the model's
 * MutableLiveData, and a tap on the send button reaches the model's sendContactForm through
 * mCallback8.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.BR;

/**
 * The binding is its own click target: the callback object built in the constructor hands each
 * click back to _internalCallbackOnClick.
 */
public class DgItemContactFormBindingImpl extends DgItemContactFormBinding implements com.fensanix.sdk.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the placeholder view needs an id lookup. The static block puts it in slot 9 of the
     * array filled by mapBindings, after the bound views in slots 0 to 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contactFormPlaceholder, 9);
    }
    // views
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * The TextInputLayouts in slots 1, 3 and 5 take the shared enabled state and the name, phone
     * and email validity flags, in that order.
     */
    private final com.google.android.material.textfield.TextInputLayout mboundView1;
    private final com.google.android.material.textfield.TextInputLayout mboundView3;
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * The slot 8 text view, whose visibility depends on both hasSentContacts and hasAgentsOnline.
     */
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Runs on each change to the text of userEmail, through the watcher that executeBindings
     * attaches on a full rebind, and copies that text into viewModel.email. If the model or its
     * email LiveData is null, the edit is not stored anywhere. A successful setValue notifies slot
     * 4, so the next pass writes the same text back into the field.
     */
    private androidx.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
            java.lang.String userEmailan = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userEmail);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel viewModel = mViewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue((java.lang.String) userEmailan);
                }
            }
        }
    };
    /**
     * Works like the email listener, but copies userName into viewModel.name, which is observed
     * through slot 7.
     */
    private androidx.databinding.InverseBindingListener userNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            java.lang.String userNamean = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel
            com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel viewModel = mViewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.setValue((java.lang.String) userNamean);
                }
            }
        }
    };
    /**
     * Works like the email listener, but copies userPhone into viewModel.phone, which is observed
     * through slot 6.
     */
    private androidx.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.getValue()
            java.lang.String userPhonean = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel viewModel = mViewModel;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.setValue((java.lang.String) userPhonean);
                }
            }
        }
    };

    public DgItemContactFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the size of the bindings array: slots 0 to 8 come from the layout, and slot 9
        // comes from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DgItemContactFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed LiveData slots. It matches cases 0 to 8 in onFieldChange
        // and the indices passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Each tag is cleared once mapBindings has used it to locate the view and the view has
        // been stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.sendUserInfo.setTag(null);
        this.userEmail.setTag(null);
        this.userName.setTag(null);
        this.userPhone.setTag(null);
        // Links this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback8 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 1);
        // Must come after the views and mCallback8 exist, because the pass it schedules attaches
        // them. It also replaces the all-ones start value of mDirtyFlags with the single
        // full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit. Every value mask tested in executeBindings
                // contains it, and it is the only bit that attaches the click listener and the
                // text watchers.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one raised by a LiveData change that has
            // not been bound yet.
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
            setView((com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel) variable);
        }
        else {
            // Any id other than view or viewModel returns false, which tells the caller that this
            // layout does not declare that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewHolder View) {
        // Stores the holder without setting a dirty bit or requesting a rebind, and
        // executeBindings never reads mView.
        this.mView = View;
    }
    @Override
    public void setViewModel(com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is in every value mask, so a new model, or null, rereads all nine LiveData and
            // moves each observer to the new objects. For example, with a null model every
            // LiveData is null: canSend and the validity flags unbox to false, hasSentContacts is
            // false, the fields are enabled and the status text is hidden.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration, and
        // slot n sets dirty bit 1<<n. Slot 3, for example, sets 0x8, so the cases, the
        // registration indices and the masks must stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCanSend((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsNameValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmailValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsPhoneValid((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelHasSentContacts((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelHasAgentsOnline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCanSend(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCanSend, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id marks the value dirty. Returning
        // true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNameValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNameValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmailValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmailValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPhoneValid(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPhoneValid, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSentContacts(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasSentContacts, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x20 feeds two outputs: the fields' enabled state through mask 0xc20 and the
                // status text through mask 0xd20.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasAgentsOnline(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasAgentsOnline, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x100 is also part of mask 0xd20, so a change in agents also makes the next
                // pass reread hasSentContacts.
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under the same lock that the change callbacks use. A
        // change that arrives while the views are being updated therefore sets a fresh bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel viewModel = mViewModel;
        boolean canSend;
        boolean isNameValid;
        boolean isEmailValid;
        boolean isPhoneValid;
        java.lang.String emailValue;
        boolean hasSentContacts;
        boolean fieldsEnabled;
        java.lang.String phoneValue;
        java.lang.String nameValue;

        // Each block reads its value only when its own bit, the model bit 0x400 or the full-rebind
        // bit 0x800 is set. A value left unread keeps its default, and that default never reaches
        // a view because the write further down tests the same mask.
        if ((dirtyFlags & 0xdffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanSend = null;
                if (viewModel != null) {
                    // read viewModel.canSend
                    viewModelCanSend = viewModel.getCanSend();
                }
                // Registering the current LiveData, or null, replaces the observer held in slot 0,
                // so a replaced model stops notifying through its old object.
                updateLiveDataRegistration(0, viewModelCanSend);
                // safeUnbox turns a missing value into false, so a canSend LiveData with no value
                // yet leaves the send button disabled.
                canSend = ViewDataBinding.safeUnbox(viewModelCanSend != null ? viewModelCanSend.getValue() : null);
            } else {
                canSend = false;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNameValid = null;
                if (viewModel != null) {
                    // read viewModel.isNameValid
                    viewModelIsNameValid = viewModel.isNameValid();
                }
                updateLiveDataRegistration(1, viewModelIsNameValid);
                isNameValid = ViewDataBinding.safeUnbox(viewModelIsNameValid != null ? viewModelIsNameValid.getValue() : null);
            } else {
                isNameValid = false;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmailValid = null;
                if (viewModel != null) {
                    // read viewModel.isEmailValid
                    viewModelIsEmailValid = viewModel.isEmailValid();
                }
                updateLiveDataRegistration(2, viewModelIsEmailValid);
                isEmailValid = ViewDataBinding.safeUnbox(viewModelIsEmailValid != null ? viewModelIsEmailValid.getValue() : null);
            } else {
                isEmailValid = false;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPhoneValid = null;
                if (viewModel != null) {
                    // read viewModel.isPhoneValid
                    viewModelIsPhoneValid = viewModel.isPhoneValid();
                }
                updateLiveDataRegistration(3, viewModelIsPhoneValid);
                isPhoneValid = ViewDataBinding.safeUnbox(viewModelIsPhoneValid != null ? viewModelIsPhoneValid.getValue() : null);
            } else {
                isPhoneValid = false;
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                androidx.lifecycle.LiveData viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(4, viewModelEmail);
                if (viewModelEmail != null) {
                    emailValue = (java.lang.String) viewModelEmail.getValue();
                } else {
                    emailValue = null;
                }
            } else {
                emailValue = null;
            }
            // Mask 0xd20 adds the agents bit 0x100 to the sent-contacts bit. The branch bit
            // 0x2000, which gates reading hasAgentsOnline, is raised only here, so an agents
            // change has to pass through this block. Example: after sending, hasAgentsOnline turns
            // true. Bit 0x100 is set, hasSentContacts is reread as true, 0x2000 is raised,
            // hasAgentsOnline is read and the status text is hidden.
            long sentContactsFlags = dirtyFlags & 0xd20L;
            if (sentContactsFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasSentContacts = null;
                if (viewModel != null) {
                    // read viewModel.hasSentContacts
                    viewModelHasSentContacts = viewModel.getHasSentContacts();
                }
                updateLiveDataRegistration(5, viewModelHasSentContacts);
                hasSentContacts = ViewDataBinding.safeUnbox(viewModelHasSentContacts != null ? viewModelHasSentContacts.getValue() : null);
                if (sentContactsFlags != 0) {
                    // remember which branch of hasSentContacts is in use
                    if (hasSentContacts) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // The enabled state is recomputed only for the sent-contacts, model or full-rebind
                // bits, so a change in agents alone leaves the fields as they are. Example:
                // hasSentContacts true gives fieldsEnabled false, which disables all three input
                // layouts.
                if ((dirtyFlags & 0xc20L) != 0) {
                    // the input fields stay editable until the contacts are sent
                    fieldsEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!hasSentContacts));
                } else {
                    fieldsEnabled = false;
                }
            } else {
                fieldsEnabled = false;
                hasSentContacts = false;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.lifecycle.LiveData viewModelPhone = null;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(6, viewModelPhone);
                if (viewModelPhone != null) {
                    phoneValue = (java.lang.String) viewModelPhone.getValue();
                } else {
                    phoneValue = null;
                }
            } else {
                phoneValue = null;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                androidx.lifecycle.LiveData viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(7, viewModelName);
                if (viewModelName != null) {
                    nameValue = (java.lang.String) viewModelName.getValue();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
        } else {
            canSend = false;
            isNameValid = false;
            isEmailValid = false;
            isPhoneValid = false;
            emailValue = null;
            fieldsEnabled = false;
            hasSentContacts = false;
            phoneValue = null;
            nameValue = null;
        }
        // hasAgentsOnline is only read when the contacts have been sent
        long agentsOnlineFlags = 0x2000L & dirtyFlags;
        int mboundView8Visibility;
        if (agentsOnlineFlags != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasAgentsOnline = null;
            if (viewModel != null) {
                // read viewModel.hasAgentsOnline
                viewModelHasAgentsOnline = viewModel.getHasAgentsOnline();
            }
            // The observer in slot 8 is set or replaced only on this path, which runs only when
            // hasSentContacts was read as true.
            updateLiveDataRegistration(8, viewModelHasAgentsOnline);
            boolean hasAgentsOnline = ViewDataBinding.safeUnbox(viewModelHasAgentsOnline != null ? viewModelHasAgentsOnline.getValue() : null);
            if (agentsOnlineFlags != 0) {
                dirtyFlags |= hasAgentsOnline ? 0x8000L : 0x4000L;
            }
            // Combined with the check below, the final visibility is: not sent gives GONE; sent
            // with agents online gives GONE; sent with no agents online gives VISIBLE.
            if (hasAgentsOnline) {
                mboundView8Visibility = android.view.View.GONE;
            } else {
                mboundView8Visibility = android.view.View.VISIBLE;
            }
        } else {
            mboundView8Visibility = android.view.View.VISIBLE;
        }
        long mboundView8Flags = 0xd20L & dirtyFlags;
        if (mboundView8Flags != 0) {
            // This check overrides the agents branch above: whenever hasSentContacts was read as
            // false, the status text is hidden whatever the agents value.
            if (!hasSentContacts) {
                mboundView8Visibility = android.view.View.GONE;
            }
        } else {
            mboundView8Visibility = android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0xc20L) != 0) {
            // The three input layouts always share one enabled state.
            this.mboundView1.setEnabled(fieldsEnabled);
            this.mboundView3.setEnabled(fieldsEnabled);
            this.mboundView5.setEnabled(fieldsEnabled);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The name, phone and email validity flags go to layouts 1, 3 and 5 through the
            // project's setEndIconVisible adapter, each guarded by its own mask.
            com.fensanix.sdk.support.binding.AdaptersKt.setEndIconVisible(this.mboundView1, isNameValid);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            com.fensanix.sdk.support.binding.AdaptersKt.setEndIconVisible(this.mboundView3, isPhoneValid);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            com.fensanix.sdk.support.binding.AdaptersKt.setEndIconVisible(this.mboundView5, isEmailValid);
        }
        if (mboundView8Flags != 0) {
            this.mboundView8.setVisibility(mboundView8Visibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The send button is enabled only while canSend holds true.
            this.sendUserInfo.setEnabled(canSend);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Attached only on a full rebind, because the click listener and the inverse listeners
            // are fixed objects that do not depend on the model. Each watcher reports only to its
            // inverse listener, and its before-change, on-change and after-change hooks are null.
            this.sendUserInfo.setOnClickListener(mCallback8);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, null, null, null, userEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, null, null, null, userNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, null, null, null, userPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // Sets the field from the model whenever the email, model or full-rebind bit is set.
            // This includes the echo that follows the user's own typing through the inverse
            // listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, emailValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, nameValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, phoneValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId is not checked because mCallback8, with id 1, is the only callback. A click
            // while no model is bound does nothing.
            viewModel.sendContactForm();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
