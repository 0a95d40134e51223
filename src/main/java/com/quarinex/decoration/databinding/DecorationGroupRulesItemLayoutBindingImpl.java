/*
 * Binds one row of a group-rules list: a position label, three edit fields holding a floor price,
 * a gold-card price and a user count, a pair of views driven by the page's header flag, and a
 * delete container. Setters and observed changes OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose mask matches.
 * Typed text flows back into the GroupRulesModel through the three inverse listeners, and a tap on
 * deleteContainer reaches onItemClick, which passes the row's model to the click handler.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity;
import com.quarinex.decoration.marketing.model.GroupRulesModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel;

import cn.udesk.BR;
import app.view.PositionClickListener;
import app.binding.common.CommonBindingAdapters;
import app.decor.IndexFormatter;
import app.binding2.TextViewBindingAdapters;

public class DecorationGroupRulesItemLayoutBindingImpl extends DecorationGroupRulesItemLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    /**
     * Both tables are null, so the layout has no included layouts and no id-only views;
     * mapBindings fills the view array from bound views alone.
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
    public final TextView mboundView1;
    @NonNull
    public final View mboundView5;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final FrameLayout deleteContainer;
    @Nullable
    public final View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.floor_price
            long firstEditTextGetBindingPrice = TextViewBindingAdapters.getBindingPrice(firstEditText);
            GroupRulesModel vm = DecorationGroupRulesItemLayoutBindingImpl.this.vm;
            // vm != null
            boolean vmJavaLangObjectNull = (((vm) != (null)));
            if (vmJavaLangObjectNull) {
                vm.setFloor_price(firstEditTextGetBindingPrice);
            }
        }
    };
    /**
     * Same pattern as the floor-price listener, but it writes the parsed secondEditText value into
     * the model's gold-card price.
     */
    public InverseBindingListener secondEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.gold_card_price
            long secondEditTextGetBindingPrice = TextViewBindingAdapters.getBindingPrice(secondEditText);
            GroupRulesModel vm = DecorationGroupRulesItemLayoutBindingImpl.this.vm;
            // vm != null
            boolean vmJavaLangObjectNull = (((vm) != (null)));
            if (vmJavaLangObjectNull) {
                vm.setGold_card_price(secondEditTextGetBindingPrice);
            }
        }
    };
    /**
     * Parses thirdEditText with getBindingNum rather than the price parser and stores the result
     * as the model's user count.
     */
    public InverseBindingListener thirdEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.user_num
            long thirdEditTextGetBindingNum = TextViewBindingAdapters.getBindingNum(thirdEditText);
            GroupRulesModel vm = DecorationGroupRulesItemLayoutBindingImpl.this.vm;
            // vm != null
            boolean vmJavaLangObjectNull = (((vm) != (null)));
            if (vmJavaLangObjectNull) {
                vm.setUser_num(thirdEditTextGetBindingNum);
            }
        }
    };
    // dirty bits: 0x1-0x8 observed LiveData and vm, 0x10-0x100 variables,
    // 0x200-0x800 vm fields, 0x1000 full rebind
    public long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and collects the 8 bound views into an array whose indexes the next
     * constructor reads.
     */
    public DecorationGroupRulesItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed to super is the number of observed local fields, matching the ids 0 to 3
     * handled in onFieldChange.
     */
    public DecorationGroupRulesItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find each view, now that the references
        // are held in fields.
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.deleteContainer = (FrameLayout) bindings[7];
        this.deleteContainer.setTag(null);
        // Links the root view to this binding, so a later DataBindingUtil lookup on the root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings takes
        // every branch. It also installs the text watchers and click listener, which only that bit
        // does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because every mask in executeBindings includes 0x1000, so any
        // bits already pending are covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including one set by an observed field that has not yet been
        // applied.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter and returns false for ids this layout
        // does not declare. Casting a null position to int throws NullPointerException during
        // unboxing.
        boolean variableSet = true;
        if (BR.position == variableId) {
            setPosition((int) variable);
        }
        else if (BR.vm == variableId) {
            setVm((GroupRulesModel) variable);
        }
        else if (BR.groupBuyingVM == variableId) {
            setGroupBuyingVM((GroupBuyingViewModel) variable);
        }
        else if (BR.showDelete == variableId) {
            setShowDelete((Boolean) variable);
        }
        else if (BR.pageVM == variableId) {
            setPageVM((GroupRulesEditorViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((GroupRulesEditorActivity.GroupRulesClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // Sets bit 0x10, which only the position-label branches test, so no other view is rebound.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable GroupRulesModel Vm) {
        // updateRegistration moves observation from the previous model to this one, so the new
        // model's property changes arrive at onFieldChange as local field 1. Bit 0x2 then makes
        // all three numeric fields re-read.
        updateRegistration(1, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setGroupBuyingVM(@Nullable GroupBuyingViewModel GroupBuyingVM) {
        // Bit 0x20 sits in both LiveData masks, so a new view model re-fetches and re-registers
        // the gold-card switch and the editable flag.
        this.groupBuyingVM = GroupBuyingVM;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.groupBuyingVM);
        super.requestRebind();
    }
    @Override
    public void setShowDelete(@Nullable Boolean ShowDelete) {
        this.showDelete = ShowDelete;
    }
    @Override
    public void setPageVM(@Nullable GroupRulesEditorViewModel PageVM) {
        // Bit 0x80 re-fetches and re-registers the header-operation LiveData on the next pass.
        this.pageVM = PageVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.pageVM);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable GroupRulesEditorActivity.GroupRulesClickHandler Click) {
        // Bit 0x100 appears in no executeBindings mask. The handler is read only when a click
        // happens, so changing it needs no view update.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration: 0 is the gold-card switch
        // LiveData, 1 the model, 2 the editable LiveData and 3 the header-operation LiveData.
        // Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupBuyingVMGetShowGoldCardPriceSwitch((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVm((GroupRulesModel) object, fieldId);
            case 2 :
                return onChangeGroupBuyingVMGetEditable((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangePageVMGetShowOperationInHeader((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeGroupBuyingVMGetShowGoldCardPriceSwitch(LiveData<Boolean> GroupBuyingVMGetShowGoldCardPriceSwitch, int fieldId) {
        // LiveData changes are reported with BR._all, so this is the only id that marks the switch
        // as dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVm(GroupRulesModel Vm, int fieldId) {
        // BR._all marks the whole model (0x2), so all three fields re-read. A single property id
        // marks only its own bit. For example, a change reported as BR.user_num sets 0x200, which
        // matches only the 0x1202 masks, so only thirdEditText is rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.user_num) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.floor_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.gold_card_price) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeGroupBuyingVMGetEditable(MutableLiveData<Boolean> GroupBuyingVMGetEditable, int fieldId) {
        // Sets 0x4, which the 0x1024 masks use to re-enable or disable the three edit fields and
        // deleteContainer.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePageVMGetShowOperationInHeader(LiveData<Boolean> PageVMGetShowOperationInHeader, int fieldId) {
        // Sets 0x8, which drives the complementary visibility of mboundView5 and mboundView6.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so any change made while views are being
        // updated sets fresh bits and triggers a later pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Position = position;
        GroupRulesModel vm = this.vm;
        GroupBuyingViewModel groupBuyingVM = this.groupBuyingVM;
        GroupRulesEditorViewModel pageVM = this.pageVM;
        String positionFormatter = null;
        long vmGoldCardPriceAndroidLongVmSafeUnbox = 0;
        long vmUserNumAndroidLongVmSafeUnbox = 0;
        long vmFloorPriceAndroidLongVmSafeUnbox = 0;
        boolean groupBuyingVMGetShowGoldCardPriceSwitchJavaLangBoolean = false;
        boolean groupBuyingVMGetEditableGetValueJavaLangBoolean = false;
        boolean pageVMGetShowOperationInHeaderGetValueJavaLangBoolean = false;
        boolean pageVMGetShowOperationInHeaderJavaLangBooleanNotPageVMGetShowOperationInHeaderGetValue = false;

        // 0x1010 means either a full rebind or a position change.
        if ((dirtyFlags & 0x1010L) != 0) {
                // read IndexFormatter.instance.formatPosition(position)
                positionFormatter = IndexFormatter.instance.formatPosition(Position);
        }
        // The outer mask joins the model bit with all three field bits. Each inner mask then adds
        // only its own field, so one property change reads one getter.
        if ((dirtyFlags & 0x1e02L) != 0) {

                // read vm != null
                boolean vmJavaLangObjectNull1 = ((vm) != (null));
            if((dirtyFlags & 0x1802L) != 0) {
                Long vmGoldCardPriceAndroidLongVm = null;
                if(vmJavaLangObjectNull1) {
                        // read vm.gold_card_price
                        vmGoldCardPriceAndroidLongVm = vm.getGold_card_price();
                }


                    // read safeUnbox(vm.gold_card_price)
                    vmGoldCardPriceAndroidLongVmSafeUnbox = ViewDataBinding.safeUnbox(vmGoldCardPriceAndroidLongVm);
            }
            if((dirtyFlags & 0x1202L) != 0) {
                Long vmUserNumAndroidLongVm = null;
                if(vmJavaLangObjectNull1) {
                        // read vm.user_num
                        vmUserNumAndroidLongVm = vm.getUser_num();
                }


                    // read safeUnbox(vm.user_num)
                    vmUserNumAndroidLongVmSafeUnbox = ViewDataBinding.safeUnbox(vmUserNumAndroidLongVm);
            }
            if((dirtyFlags & 0x1402L) != 0) {
                Long vmFloorPriceAndroidLongVm = null;
                if(vmJavaLangObjectNull1) {
                        // read vm.floor_price
                        vmFloorPriceAndroidLongVm = vm.getFloor_price();
                }


                    // read safeUnbox(vm.floor_price)
                    vmFloorPriceAndroidLongVmSafeUnbox = ViewDataBinding.safeUnbox(vmFloorPriceAndroidLongVm);
            }
        }
        // Each inner block re-fetches its LiveData whenever the view model itself changed (0x20),
        // not only when the LiveData's value changed.
        if ((dirtyFlags & 0x1025L) != 0) {
            if ((dirtyFlags & 0x1021L) != 0) {
                LiveData<Boolean> groupBuyingVMGetShowGoldCardPriceSwitch = null;
                if (groupBuyingVM != null) {
                    groupBuyingVMGetShowGoldCardPriceSwitch = groupBuyingVM.get是否显示黄金卡会员价开关();
                }
                // Swaps the observer at slot 0 onto the current LiveData, or stops observing when
                // it is null, so later value changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, groupBuyingVMGetShowGoldCardPriceSwitch);
                Boolean groupBuyingVMGetShowGoldCardPriceSwitchGetValue = null;
                if (groupBuyingVMGetShowGoldCardPriceSwitch != null) {
                    groupBuyingVMGetShowGoldCardPriceSwitchGetValue = groupBuyingVMGetShowGoldCardPriceSwitch.getValue();
                }
                // A missing view model, LiveData or value all become false here.
                groupBuyingVMGetShowGoldCardPriceSwitchJavaLangBoolean = ViewDataBinding.safeUnbox(groupBuyingVMGetShowGoldCardPriceSwitchGetValue);
            }
            if ((dirtyFlags & 0x1024L) != 0) {
                LiveData<Boolean> groupBuyingVMGetEditable = null;
                if (groupBuyingVM != null) {
                    groupBuyingVMGetEditable = groupBuyingVM.getEditable();
                }
                // Slot 2 must match case 2 in onFieldChange, or editable changes would be routed
                // to the wrong handler.
                updateLiveDataRegistration(2, groupBuyingVMGetEditable);
                Boolean groupBuyingVMGetEditableGetValue = null;
                if (groupBuyingVMGetEditable != null) {
                    groupBuyingVMGetEditableGetValue = groupBuyingVMGetEditable.getValue();
                }
                // read safeUnbox(groupBuyingVM.getEditable().getValue())
                groupBuyingVMGetEditableGetValueJavaLangBoolean = ViewDataBinding.safeUnbox(groupBuyingVMGetEditableGetValue);
            }
        }
        if ((dirtyFlags & 0x1088L) != 0) {
                LiveData<Boolean> pageVMGetShowOperationInHeader = null;
                if (pageVM != null) {
                    pageVMGetShowOperationInHeader = pageVM.getShowOperationInHeader();
                }
                // Slot 3 carries the page view model's header flag, which is independent of the
                // group-buying view model.
                updateLiveDataRegistration(3, pageVMGetShowOperationInHeader);
                Boolean pageVMGetShowOperationInHeaderGetValue = null;
                if (pageVMGetShowOperationInHeader != null) {
                    pageVMGetShowOperationInHeaderGetValue = pageVMGetShowOperationInHeader.getValue();
                }
                // read safeUnbox(pageVMGetShowOperationInHeader.getValue())
                pageVMGetShowOperationInHeaderGetValueJavaLangBoolean = ViewDataBinding.safeUnbox(pageVMGetShowOperationInHeaderGetValue);
                // read safeUnbox(!safeUnbox(pageVMGetShowOperationInHeader.getValue()))
                pageVMGetShowOperationInHeaderJavaLangBooleanNotPageVMGetShowOperationInHeaderGetValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!pageVMGetShowOperationInHeaderGetValueJavaLangBoolean));
        }
        // A single editable flag governs all three inputs and the delete container together.
        if ((dirtyFlags & 0x1024L) != 0) {
            CommonBindingAdapters.setViewEnable(this.firstEditText, groupBuyingVMGetEditableGetValueJavaLangBoolean);
            CommonBindingAdapters.setViewEnable(this.secondEditText, groupBuyingVMGetEditableGetValueJavaLangBoolean);
            CommonBindingAdapters.setViewEnable(this.thirdEditText, groupBuyingVMGetEditableGetValueJavaLangBoolean);
            CommonBindingAdapters.setViewEnable(this.deleteContainer, groupBuyingVMGetEditableGetValueJavaLangBoolean);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            TextViewBindingAdapters.setBindingPrice(this.firstEditText, vmFloorPriceAndroidLongVmSafeUnbox);
        }
        // Watchers and the debounced click are installed only on a full rebind, because their
        // listener objects never change after construction.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)firstEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)secondEditTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.thirdEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)thirdEditTextandroidTextAttrChanged);
            CommonBindingAdapters.setDebouncingClick(this.deleteContainer, mCallback2);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapters.setBindingPrice(this.secondEditText, vmGoldCardPriceAndroidLongVmSafeUnbox);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            // Only the gold-card field follows the switch. The floor-price and user-count fields
            // have no visibility binding.
            CommonBindingAdapters.setVisibilityState(this.secondEditText, groupBuyingVMGetShowGoldCardPriceSwitchJavaLangBoolean, false);
        }
        if ((dirtyFlags & 0x1202L) != 0) {
            // User count uses setBindingNum, the counterpart of the getBindingNum parser in the
            // third inverse listener.
            TextViewBindingAdapters.setBindingNum(this.thirdEditText, vmUserNumAndroidLongVmSafeUnbox);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, positionFormatter);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            CommonBindingAdapters.setVisibilityState(this.mboundView5, pageVMGetShowOperationInHeaderJavaLangBooleanNotPageVMGetShowOperationInHeaderGetValue, false);
            CommonBindingAdapters.setVisibilityState(this.mboundView6, pageVMGetShowOperationInHeaderGetValueJavaLangBoolean, false);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // vm
        GroupRulesModel vm = this.vm;
        // click
        GroupRulesEditorActivity.GroupRulesClickHandler click = this.click;
        // click != null
        boolean clickJavaLangObjectNull = (((click) != (null)));
        // The click id is not consulted; mCallback2 is the only callback. The handler receives the
        // model as it is at click time, which may be null.
        if (clickJavaLangObjectNull) {


            click.onItemClick(vm);
        }
    }

}
