/*
 * Implements the group-rules editor binding. It observes the editor view model's title field and
 * the group-buying view model's editable LiveData, and updates the title bar text and the content
 * layout's visibility when they change. It also pushes both view models into the included header
 * binding and gives that binding the same lifecycle owner. At the end of each pass it runs the
 * header's pending bindings, so the pair acts as one binding for invalidation and pending checks.
 * One debounced click listener on a text view forwards taps to the handler's onConfirm.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.OnPositionClickListener;
import com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel;

/**
 * Flag bits: 0x1 means the vm.title field changed, 0x2 the header binding, 0x4
 * groupBuyingVM.editable, 0x8 the vm, 0x10 groupBuyingVM, 0x20 the click handler, and 0x40 a full
 * invalidation.
 */
public class DecorationGroupRulesEditorLayoutBindingImpl extends DecorationGroupRulesEditorLayoutBinding implements OnPositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. The root, slot 0, holds the included header layout, whose
        // binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[]{"decoration_group_rules_header_layout"},
            new int[]{4},
            new int[]{com.quarinex.decoration.R.layout.decoration_group_rules_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views carry ids instead of binding tags, so mapBindings finds them by id and
        // puts them in slots 5 and 6.
        sViewsWithIds.put(com.quarinex.decoration.R.id.fl_title_layout, 5);
        sViewsWithIds.put(com.quarinex.decoration.R.id.bbs_recyclerView, 6);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView mboundView3;

    public DecorationGroupRulesEditorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DecorationGroupRulesEditorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots are used: 0 for the title field, 1 for the header binding and 2 for
        // the editable LiveData, as dispatched in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quarinex.decoration.databinding.DecorationGroupRulesHeaderLayoutBinding) bindings[4]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Makes this binding the header's container, so a rebind that the header requests is
        // routed through this binding.
        setContainedBinding(this.headerBinding);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Only source id 1 is used, and onItemClick does not look at the id.
        mCallback1 = new OnPositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The header is invalidated too, so a full refresh covers both bindings.
        // hasPendingBindings checks both for the same reason.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel) variable);
        }
        else if (BR.groupBuyingVM == variableId) {
            setGroupBuyingVM((com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in the masks 0x49 and 0x48, so a new editor view model re-reads the title and
            // is sent to the header again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setGroupBuyingVM(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel GroupBuyingVM) {
        this.mGroupBuyingVM = GroupBuyingVM;
        synchronized(this) {
            // 0x10 is in the masks 0x54 and 0x50, so visibility is recomputed and the header gets
            // the new view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.groupBuyingVM);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings contains 0x20. onItemClick reads mClick at tap time, so a
            // new handler takes effect on the next tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The header gets the same owner, so its LiveData observations start and stop with this
        // screen's.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeHeaderBinding((com.quarinex.decoration.databinding.DecorationGroupRulesHeaderLayoutBinding) object, fieldId);
            case 2 :
                return onChangeGroupBuyingVMEditable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitleField(ObservableField<String> VmTitleField, int fieldId) {
        // ObservableField.set notifies with BR._all, so each new title value sets 0x1. Other field
        // ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderBinding(DecorationGroupRulesHeaderLayoutBinding HeaderBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroupBuyingVMEditable(MutableLiveData<Boolean> GroupBuyingVMEditable, int fieldId) {
        // A LiveData update arrives as BR._all and sets 0x4, which only the visibility branch
        // tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates during the pass set new
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleFieldGet = null;
        GroupRulesEditorViewModel vm = mVm;
        GroupBuyingViewModel groupBuyingVM = mGroupBuyingVM;
        LiveData<Boolean> groupBuyingVMEditable = null;
        ObservableField<String> vmTitleField = null;
        Boolean groupBuyingVMEditableGetValue = null;
        boolean groupBuyingVMEditableUnboxed = false;

        // Example: a new title value leaves dirtyFlags at 0x1. 0x1 & 0x49 is non-zero, so the
        // title is re-read and the title bar updated. 0x1 & 0x54, 0x48 and 0x50 are all zero, so
        // visibility and the header variables are left alone.
        if ((dirtyFlags & 0x49L) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitleField = vm.getTitle();
                }
                // Slot 0 keeps one observer on the current title field, and the null from a
                // missing vm drops the old one.
                updateRegistration(0, vmTitleField);

                if (vmTitleField != null) {
                    // read vm.title.get()
                    vmTitleFieldGet = vmTitleField.get();
                }
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (groupBuyingVM != null) {
                    // read groupBuyingVM.editable
                    groupBuyingVMEditable = groupBuyingVM.getEditable();
                }
                updateLiveDataRegistration(2, groupBuyingVMEditable);

                if (groupBuyingVMEditable != null) {
                    groupBuyingVMEditableGetValue = groupBuyingVMEditable.getValue();
                }
                // safeUnbox maps a null value, a missing view model or a missing LiveData to
                // false.
                groupBuyingVMEditableUnboxed = ViewDataBinding.safeUnbox(groupBuyingVMEditableGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // Receives the unboxed editable flag, which is false whenever no value is available.
            // The last argument is the literal false.
            CommonBindingAdapters.setVisibilityState(this.contentLayout, groupBuyingVMEditableUnboxed, false);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation; the listener itself reads mClick at tap time.
            CommonBindingAdapters.setDebouncingClick(this.mboundView3, mCallback1);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // Header variables are set before executeBindingsOn below, so the header's pass in
            // this same call sees these values.
            this.headerBinding.setPageVM(vm);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.headerBinding.setGroupBuyingVM(groupBuyingVM);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Only the title text is supplied; every other title bar argument is null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleFieldGet, null, null, null, null);
        }
        // Runs the header's pending bindings last, after its variables were updated above.
        executeBindingsOn(headerBinding);
    }

    @Nullable
    public final View.OnClickListener mCallback1;
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Every tap on the single listener confirms, and with no handler set the tap does nothing.
        GroupRulesEditorActivity.GroupRulesClickHandler click = mClick;
        if (click != null) {
            click.onConfirm();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
