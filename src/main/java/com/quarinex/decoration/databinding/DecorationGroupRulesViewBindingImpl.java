/*
 * Binds the group-rules view: a container shown by the visible variable, a switch image, a rules
 * panel shown while the rules are open, a rules text and a tappable TextView. Setters and observed
 * LiveData changes OR bits into mDirtyFlags. executeBindings clears them and updates only the
 * views whose mask matches. The two LiveData from the view model are observed in slots 0 and 1.
 * Three PositionClickListener callbacks share onItemClick, which uses the id each was built with
 * to choose the GroupRulesViewClickProxy action.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.view.GroupRulesViewClickProxy;

import cn.udesk.BR;
import app.view.PositionClickListener;
import app.binding.common.CommonBindingAdapters;
import app.binding2.MarketingBindingAdapters;

public class DecorationGroupRulesViewBindingImpl extends DecorationGroupRulesViewBinding implements PositionClickListener.OnPositionClickCallback {

    /**
     * Both null: the layout has no included layouts and no id-only views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final LinearLayout mboundView3;
    @NonNull
    public final TextView mboundView4;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    // dirty bits: 0x1-0x2 observed LiveData, 0x4-0x20 variables, 0x40 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Collects the 5 bound views; index 1 becomes the base class's textView and the rest are
     * stored below.
     */
    public DecorationGroupRulesViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DecorationGroupRulesViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new PositionClickListener(this, 3);
        // Each listener's id matches a case in onItemClick: 1 is the textView tip, 2 the image
        // switch and 3 the rules text edit.
        mCallback2 = new PositionClickListener(this, 1);
        mCallback3 = new PositionClickListener(this, 2);
        // Sets only the full-rebind bit, so the first pass runs every branch and installs the
        // click listeners, which only that bit does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Returns false for ids this layout does not use, letting a caller detect an unknown
        // variable.
        boolean variableSet = true;
        if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((GroupBuyingViewModel) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClick((GroupRulesViewClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditable(@Nullable Boolean Editable) {
        // Bit 0x4 re-evaluates only whether the switch image is enabled.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable GroupBuyingViewModel Vm) {
        // Unlike the row binding's model, this view model is not registered itself; only its two
        // LiveData are observed, during the next executeBindings.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // Bit 0x10 affects only the root container's visibility.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable GroupRulesViewClickProxy Click) {
        // No mask in executeBindings tests 0x20. The proxy is read at click time in onItemClick.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the rules-open LiveData and slot 1 the rules text. Any other id returns false
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupBuyingVMGetGroupRulesOpen((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeGroupBuyingVMGetGroupRulesEditText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGroupBuyingVMGetGroupRulesOpen(MutableLiveData<Boolean> GroupBuyingVMGetGroupRulesOpen, int fieldId) {
        // LiveData reports every change as BR._all, so only that id marks the open state as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroupBuyingVMGetGroupRulesEditText(LiveData<String> GroupBuyingVMGetGroupRulesEditText, int fieldId) {
        // Sets 0x2, which the 0x4a masks use to re-read and redisplay the rules text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change made during this pass sets
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean editable = mEditable;
        GroupBuyingViewModel vm = mVm;
        Boolean visible = mVisible;
        boolean editableJavaLangBoolean = false;
        String groupBuyingVMGetGroupRulesEditText2 = null;
        boolean groupBuyingVMGetGroupRulesOpenJavaLangBoolean = false;
        boolean visibleJavaLangBoolean = false;

        // A null editable unboxes to false, so the switch image is disabled until a true value is
        // set.
        if ((dirtyFlags & 0x44L) != 0) {
                // read safeUnbox(editable)
                editableJavaLangBoolean = ViewDataBinding.safeUnbox(editable);
        }
        // 0x4b joins the view model bit with both LiveData bits. The inner masks 0x49 and 0x4a
        // then pick the open state or the text, so one LiveData change re-reads only its own
        // value.
        if ((dirtyFlags & 0x4bL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                LiveData<Boolean> groupBuyingVMGetGroupRulesOpen = null;
                if (vm != null) {
                    groupBuyingVMGetGroupRulesOpen = vm.getGroupRulesOpen();
                }
                // Registers the current open-state LiveData in slot 0, dropping any earlier one;
                // null stops observation.
                updateLiveDataRegistration(0, groupBuyingVMGetGroupRulesOpen);
                // read groupBuyingVM.getGroupRulesOpen().getValue()
                Boolean groupBuyingVMGetGroupRulesOpen1 = null;
                if (groupBuyingVMGetGroupRulesOpen != null) {
                    groupBuyingVMGetGroupRulesOpen1 = groupBuyingVMGetGroupRulesOpen.getValue();
                }
                // read safeUnbox(groupBuyingVMGetGroupRulesOpen.getValue())
                groupBuyingVMGetGroupRulesOpenJavaLangBoolean = ViewDataBinding.safeUnbox(groupBuyingVMGetGroupRulesOpen1);
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                LiveData<String> groupBuyingVMGetGroupRulesEditText = null;
                if (vm != null) {
                    groupBuyingVMGetGroupRulesEditText = vm.getGroupRulesEditText();
                }
                updateLiveDataRegistration(1, groupBuyingVMGetGroupRulesEditText);
                // read groupBuyingVMGetGroupRulesEditText.getValue()
                if (groupBuyingVMGetGroupRulesEditText != null) {
                    // Left null when there is no view model or LiveData, so mboundView4 is set to
                    // null text.
                    groupBuyingVMGetGroupRulesEditText2 = groupBuyingVMGetGroupRulesEditText.getValue();
                }
            }
        }
        // Example: setVisible(false) leaves only 0x10 set, so only this read and the container
        // visibility below run.
        if ((dirtyFlags & 0x50L) != 0) {
                // read safeUnbox(visible)
                visibleJavaLangBoolean = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            CommonBindingAdapters.setVisibilityState(this.mboundView0, visibleJavaLangBoolean, false);
        }
        // Listeners are installed only on a full rebind, because the callback objects are fixed at
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.mboundView2, mCallback3);
            CommonBindingAdapters.setDebouncingClick(this.mboundView4, mCallback4);
            CommonBindingAdapters.setDebouncingClick(this.textView, mCallback2);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            CommonBindingAdapters.setViewEnable(this.mboundView2, editableJavaLangBoolean);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // The open state drives two views: the image's checked look and the visibility of the
            // rules panel mboundView3.
            MarketingBindingAdapters.bindStageImageChecked(this.mboundView2, groupBuyingVMGetGroupRulesOpenJavaLangBoolean);
            CommonBindingAdapters.setVisibilityState(this.mboundView3, groupBuyingVMGetGroupRulesOpenJavaLangBoolean, false);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // Runs when the view model or its text LiveData changed, or on a full rebind.
            TextViewBindingAdapter.setText(this.mboundView4, groupBuyingVMGetGroupRulesEditText2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // The ids come from the PositionClickListener constructors; any other id does nothing.
        // Each case reads the proxy at click time, and a null proxy ignores the tap.
        switch(position) {
            case 3: {
                // editable
                Boolean editable = this.mEditable;
                // click
                GroupRulesViewClickProxy clickOpenAddClickListenerToView = this.mClick;
                boolean clickJavaLangObjectNull1 = (((clickOpenAddClickListenerToView) != (null)));
                if (clickJavaLangObjectNull1) {
                    // Passes the editable Boolean as stored, which may be null, unlike
                    // executeBindings, which unboxes it to false.
                    clickOpenAddClickListenerToView.openEdit(editable);
                }
                break;
            }
            case 1: {
                GroupRulesViewClickProxy click = this.mClick;
                boolean clickJavaLangObjectNull2 = (((click) != (null)));
                if (clickJavaLangObjectNull2) {
                    click.showTips();
                }
                break;
            }
            case 2: {
                GroupRulesViewClickProxy click = this.mClick;
                boolean clickJavaLangObjectNull2 = (((click) != (null)));
                if (clickJavaLangObjectNull2) {
                    // The image only reports the tap. The open state shown comes back from the
                    // view model's LiveData on the next pass.
                    click.toggleSwitch();
                }
                break;
            }
        }
    }

}
