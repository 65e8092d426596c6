/*
 * Binds a chat screen layout to a view model and a fragment, keeping a long of dirty bits that
 * says which parts of the screen must be refreshed. The constructor maps the root's views into an
 * array of slots, stores them, creates three click callbacks and marks everything dirty. The
 * setters and the LiveData observers only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the instance lock, re-reads just the
 * LiveData whose bits are set, re-registers observers, and pushes the values to views. Clicks come
 * back through _internalCallbackOnClick by source id and go to the fragment or view model.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fensanix.sdk.BR;
import com.fensanix.sdk.R;

public class FragmentJivoChatBindingImpl extends FragmentJivoChatBinding implements com.fensanix.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression go to fixed slots 10 to 14 of the bindings
        // array, so the superclass constructor can receive them beside the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.connectionState, 12);
        sViewsWithIds.put(R.id.connectionStateName, 13);
        sViewsWithIds.put(R.id.connectingView, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentJivoChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 15 covers indexes 0 to 14, the highest index read in the private
        // constructor; a new slot would need this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentJivoChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed fields, matching local field ids 0 to 6 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            );
        // Once the views have been mapped into the array their tags are cleared, and setRootTag
        // then records this binding on the root view.
        this.attachBtn.setTag(null);
        this.connectionRetry.setTag(null);
        this.content.setTag(null);
        this.controls.setTag(null);
        this.inputText.setTag(null);
        // mboundView1 and mboundView4 are not superclass fields, so this class keeps them itself
        // to set their visibility and typing text.
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recyclerView.setTag(null);
        this.sendBtn.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 1);
        // Setting bit 0x200 here makes the first executeBindings run every section, including
        // attaching the three click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because every section mask in
                // executeBindings contains 0x200; for example 0x301 & 0x200 is nonzero, so all
                // reads and view updates run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, such as after a setter or a LiveData change and before
            // the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false so a caller can tell the variable is not part of this
        // layout; a known id with a value of the wrong type fails on the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.fensanix.sdk.ui.chat.JivoChatFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.JivoChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.fensanix.sdk.ui.chat.JivoChatFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x80 is not part of the 0x37f read mask nor of any view-update mask, so a new
            // fragment refreshes no views; it is only read when a click arrives.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.JivoChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is in every view-model mask (0x301 through 0x340), so replacing the view
            // model re-reads all seven LiveData and moves each observer to the new instances.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each handler sets only
        // the bit of its own LiveData, and an id outside 0 to 6 returns false so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgents((LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>>) object, fieldId);
            case 1 :
                return onChangeViewModelCanSend((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCanUploadFile((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCanInputText((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCanAttach((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelAgentsTyping((LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>>) object, fieldId);
            case 6 :
                return onChangeViewModelIsUnavailable((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgents(LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>> ViewModelAgents, int fieldId) {
        // A LiveData change is reported with BR._all; any other fieldId is ignored and reports no
        // change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanSend(LiveData<java.lang.Boolean> ViewModelCanSend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanUploadFile(LiveData<java.lang.Boolean> ViewModelCanUploadFile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanInputText(LiveData<java.lang.Boolean> ViewModelCanInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanAttach(LiveData<java.lang.Boolean> ViewModelCanAttach, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgentsTyping(LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>> ViewModelAgentsTyping, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUnavailable(LiveData<java.lang.Boolean> ViewModelIsUnavailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        com.fensanix.sdk.ui.chat.JivoChatViewModel viewModel = mViewModel;
        java.util.List<com.fensanix.sdk.model.pojo.agent.Agent> viewModelAgentsGetValue = null;
        LiveData<java.lang.Boolean> viewModelCanSend = null;
        java.lang.Boolean viewModelCanSendGetValue = null;
        boolean viewModelCanSendSafeUnbox = false;
        java.lang.Boolean viewModelCanInputTextGetValue = null;
        LiveData<java.lang.Boolean> viewModelCanAttach = null;
        java.lang.Boolean viewModelCanAttachGetValue = null;
        boolean viewModelCanAttachSafeUnbox = false;
        java.util.List<com.fensanix.sdk.model.pojo.agent.Agent> viewModelAgentsTypingGetValue = null;
        LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>> viewModelAgents = null;
        LiveData<java.util.List<com.fensanix.sdk.model.pojo.agent.Agent>> viewModelAgentsTyping = null;
        int attachBtnVisibility = 0;
        LiveData<java.lang.Boolean> viewModelIsUnavailable = null;
        java.lang.Boolean viewModelIsUnavailableGetValue = null;
        LiveData<java.lang.Boolean> viewModelCanUploadFile = null;
        LiveData<java.lang.Boolean> viewModelCanInputText = null;
        java.lang.Boolean viewModelCanUploadFileGetValue = null;
        boolean viewModelCanUploadFileSafeUnbox = false;
        boolean viewModelCanInputTextSafeUnbox = false;
        boolean viewModelIsUnavailableSafeUnbox = false;
        int controlsVisibility = 0;
        int mboundView1Visibility = 0;

        // 0x37f combines the seven LiveData bits 0x1 to 0x40 with 0x100 and 0x200, so only a
        // fragment change (0x80) skips every read.
        if ((dirtyFlags & 0x37fL) != 0) {


                // Each mask below is one LiveData bit plus 0x100 and 0x200; here 0x301 means the
                // agents value changed, the view model was replaced, or all was invalidated.
                if ((dirtyFlags & 0x301L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.agents
                            viewModelAgents = viewModel.getAgents();
                        }
                        // Called even when the LiveData is null, so a null or replaced view model
                        // drops the observer held in slot 0.
                        updateLiveDataRegistration(0, viewModelAgents);


                        if (viewModelAgents != null) {
                            // read viewModel.agents.getValue()
                            viewModelAgentsGetValue = viewModelAgents.getValue();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canSend
                            viewModelCanSend = viewModel.getCanSend();
                        }
                        updateLiveDataRegistration(1, viewModelCanSend);


                        // With no view model or a null value, safeUnbox gives false, so the send
                        // button ends up disabled.
                        if (viewModelCanSend != null) {
                            // read viewModel.canSend.getValue()
                            viewModelCanSendGetValue = viewModelCanSend.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canSend.getValue())
                        viewModelCanSendSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanSendGetValue);
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canUploadFile
                            viewModelCanUploadFile = viewModel.getCanUploadFile();
                        }
                        updateLiveDataRegistration(2, viewModelCanUploadFile);


                        if (viewModelCanUploadFile != null) {
                            // read viewModel.canUploadFile.getValue()
                            viewModelCanUploadFileGetValue = viewModelCanUploadFile.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canUploadFile.getValue())
                        viewModelCanUploadFileSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanUploadFileGetValue);
                        // The chosen branch is recorded in the local copy only, as bit 0x8000 when
                        // uploads are allowed and 0x4000 otherwise.
                        if((dirtyFlags & 0x304L) != 0) {
                            // Example: a null canUploadFile value unboxes to false, so the attach
                            // button gets View.GONE and takes no space.
                            if(viewModelCanUploadFileSafeUnbox) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canUploadFile.getValue()) ? View.VISIBLE : View.GONE
                        attachBtnVisibility = ((viewModelCanUploadFileSafeUnbox) ? (View.VISIBLE) : (View.GONE));
                }
                // canInputText is reduced to a plain boolean, so a null value reaches the
                // input-text adapter as false.
                if ((dirtyFlags & 0x308L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canInputText
                            viewModelCanInputText = viewModel.getCanInputText();
                        }
                        updateLiveDataRegistration(3, viewModelCanInputText);


                        if (viewModelCanInputText != null) {
                            // read viewModel.canInputText.getValue()
                            viewModelCanInputTextGetValue = viewModelCanInputText.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canInputText.getValue())
                        viewModelCanInputTextSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanInputTextGetValue);
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.canAttach
                            viewModelCanAttach = viewModel.getCanAttach();
                        }
                        updateLiveDataRegistration(4, viewModelCanAttach);


                        if (viewModelCanAttach != null) {
                            // read viewModel.canAttach.getValue()
                            viewModelCanAttachGetValue = viewModelCanAttach.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canAttach.getValue())
                        viewModelCanAttachSafeUnbox = ViewDataBinding.safeUnbox(viewModelCanAttachGetValue);
                }
                // The typing list is passed on as read, so it may be null when the view model or
                // its LiveData is missing.
                if ((dirtyFlags & 0x320L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.agentsTyping
                            viewModelAgentsTyping = viewModel.getAgentsTyping();
                        }
                        updateLiveDataRegistration(5, viewModelAgentsTyping);


                        if (viewModelAgentsTyping != null) {
                            // read viewModel.agentsTyping.getValue()
                            viewModelAgentsTypingGetValue = viewModelAgentsTyping.getValue();
                        }
                }
                // One value drives two opposite visibilities: when unavailable, the controls and
                // list become INVISIBLE and mboundView1 becomes VISIBLE; a null value counts as
                // available, showing the controls.
                if ((dirtyFlags & 0x340L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isUnavailable
                            viewModelIsUnavailable = viewModel.isUnavailable();
                        }
                        updateLiveDataRegistration(6, viewModelIsUnavailable);


                        if (viewModelIsUnavailable != null) {
                            // read viewModel.isUnavailable.getValue()
                            viewModelIsUnavailableGetValue = viewModelIsUnavailable.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUnavailable.getValue())
                        viewModelIsUnavailableSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsUnavailableGetValue);
                        // As with canUploadFile, the branch goes into the local copy only: 0x2800
                        // when unavailable, 0x1400 otherwise.
                        if((dirtyFlags & 0x340L) != 0) {
                            if(viewModelIsUnavailableSafeUnbox) {
                                    dirtyFlags |= 0x2800L;
                            }
                            else {
                                    dirtyFlags |= 0x1400L;
                            }
                        }
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUnavailable.getValue()) ? View.INVISIBLE : View.VISIBLE
                        controlsVisibility = ((viewModelIsUnavailableSafeUnbox) ? (View.INVISIBLE) : (View.VISIBLE));
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUnavailable.getValue()) ? View.VISIBLE : View.INVISIBLE
                        mboundView1Visibility = ((viewModelIsUnavailableSafeUnbox) ? (View.VISIBLE) : (View.INVISIBLE));
                }
        }

        // Each view update uses the same mask as the read that computed its value, so a view is
        // only written when its value was freshly computed in this pass.
        if ((dirtyFlags & 0x310L) != 0) {

            this.attachBtn.setEnabled(viewModelCanAttachSafeUnbox);
        }
        // The callbacks are final and never change, so they are attached only on a full
        // invalidation rather than on every rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            this.attachBtn.setOnClickListener(mCallback2);
            this.connectionRetry.setOnClickListener(mCallback1);
            this.sendBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.attachBtn.setVisibility(attachBtnVisibility);
        }
        // recyclerView shares controlsVisibility, so the message list and the input controls
        // always hide and show together.
        if ((dirtyFlags & 0x340L) != 0) {

            this.controls.setVisibility(controlsVisibility);
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.recyclerView.setVisibility(controlsVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Receives false when the view model or value is missing, as described for the read
            // above.
            com.fensanix.sdk.support.binding.AdaptersKt.setStateInputText(this.inputText, viewModelCanInputTextSafeUnbox);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // mboundView4 receives the typing list, or null when the view model or its LiveData is
            // missing.
            com.fensanix.sdk.support.binding.AdaptersKt.setAgentsTyping(this.mboundView4, viewModelAgentsTypingGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            this.sendBtn.setEnabled(viewModelCanSendSafeUnbox);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The toolbar receives the agents list, which is null when there is no view model or
            // no value yet.
            com.fensanix.sdk.support.binding.AdaptersKt.inflateToolbar(this.toolbar, viewModelAgentsGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // viewModel
        com.fensanix.sdk.ui.chat.JivoChatViewModel viewModel = mViewModel;
        // fragment
        com.fensanix.sdk.ui.chat.JivoChatFragment fragment = mFragment;



        // The fragment and view model are read at click time, so a click before the matching
        // setter has run does nothing instead of throwing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Retry goes to the view model, while attach and send below go to the
                    // fragment.
                    viewModel.retry();
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.attach();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    fragment.send();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agents
        flag 1 (0x2L): viewModel.canSend
        flag 2 (0x4L): viewModel.canUploadFile
        flag 3 (0x8L): viewModel.canInputText
        flag 4 (0x10L): viewModel.canAttach
        flag 5 (0x20L): viewModel.agentsTyping
        flag 6 (0x40L): viewModel.isUnavailable
        flag 7 (0x80L): fragment
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
        flags 10-13 (0x400L-0x2000L): branches of viewModel.isUnavailable
        flags 14-15 (0x4000L, 0x8000L): branches of viewModel.canUploadFile
    flag mapping end*/
}
