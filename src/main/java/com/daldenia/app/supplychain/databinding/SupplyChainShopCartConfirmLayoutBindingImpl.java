/*
 * Binds the cart confirmation screen. The title and product list come from the confirm view model,
 * the formatted total price from the home view model's confirmCartInfo, and the submit button
 * calls submitOrder on the click handler. Four observable slots (title field, cart info,
 * confirmCartInfo LiveData, listData LiveData) feed onFieldChange, which only ORs bits into
 * mDirtyFlags. executeBindings then takes the bits under the lock and reruns only the reads and
 * view updates whose masks they hit. Each read also re-registers its slot, so swapping a view
 * model or a LiveData value moves observation to the new object.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import callback.ClickHandler;
import supplychain.SupplyChainCartHelper;
import jp.lorronia.ListDataModel;

import com.daldenia.app.supplychain.R;

/**
 * ClickCallback lets the single ClickHandler, id 1, route submit taps back into this class.
 */
public class SupplyChainShopCartConfirmLayoutBindingImpl extends SupplyChainShopCartConfirmLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 hold views with no bound expressions, so mapBindings still finds them for the
     * parent constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fl_title_layout, 5);
        sViewsWithIds.put(R.id.bottom_action_layout, 6);
        sViewsWithIds.put(R.id.tv_total_price_label, 7);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    // OnClickListener for all views with a listener binding
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler clickClickSubmitOrder = click;
        // clickClickSubmitOrder.submitOrder()
        boolean clickClickSubmitOrderJavaLangObjectNull = false;


        // click is read at tap time, so a handler set after binding works without a rebind; a null
        // handler turns the tap into a no-op.
        clickClickSubmitOrderJavaLangObjectNull = (clickClickSubmitOrder) != (null);
        if (clickClickSubmitOrderJavaLangObjectNull) {



            clickClickSubmitOrder.submitOrder();
        }
    }

    public SupplyChainShopCartConfirmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an 8-slot array. Slot 0 is rootLayout, and slots 1 to 7 are cast
        // below in the parent's parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartConfirmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves the four observable slots that onFieldChange and the registration calls in
        // executeBindings use.
        super(bindingComponent, root, 4
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.submitButton.setTag(null);
        this.totalPriceView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        // Queues the initial pass, so the title, list, total and submit click are set even without
        // later changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone hits every mask in executeBindings (0x196, 0x129, 0x121, 0x128 and
                // 0x100), so one pass fills all views.
                mDirtyFlags = 0x100L;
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
        // Unknown ids return false; parentVm, vm and click each go through their typed setter.
        if (BR.parentVm == variableId) {
            setParentVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel ParentVm) {
        // parentVm itself is not registered. Bit 0x10 makes the next pass read confirmCartInfo
        // again and register it in slot 2.
        this.parentVm = ParentVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.parentVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel Vm) {
        // Bit 0x20 reruns the title and list reads, which move slots 0 and 3 to the new view
        // model's fields.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            // No mask in executeBindings includes 0x40; the submit handler reads click when
            // tapped.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registration calls in executeBindings: 0 title, 1 cart info, 2
        // confirmCartInfo, 3 listData.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmCartInfo((com.daldenia.app.supplychain.model.SupplyChainCartInfo) object, fieldId);
            case 2 :
                return onChangeParentVmConfirmCartInfo((androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainCartInfo>) object, fieldId);
            case 3 :
                return onChangeVmListData((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-value changes (BR._all) count for the title field; any other id returns false.
     */
    public final boolean onChangeVm(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCartInfo(com.daldenia.app.supplychain.model.SupplyChainCartInfo VmCartInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.productList) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeParentVmConfirmCartInfo(androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainCartInfo> ParentVmConfirmCartInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * LiveData value changes arrive as BR._all. As with any LiveData registration, they are
     * delivered only while the binding has a lifecycle owner.
     */
    public final boolean onChangeVmListData(androidx.lifecycle.MutableLiveData<ListDataModel> VmListData, int fieldId) {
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
        synchronized(this) {
            // Copies and clears the bits under the lock. Bits raised during the pass trigger a new
            // rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field current value
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        java.lang.String vmTitleJavaLangString = null;
        com.daldenia.app.supplychain.model.SupplyChainCartInfo vmCartInfo = null;
        java.lang.String vmCartInfoTotalMoney = null;
        ListDataModel vmListDataModel = null;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel parentVm = this.parentVm;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCartConfirmViewModel vm = this.vm;
        androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainCartInfo> parentVmConfirmCartInfo = null;
        android.text.Spannable spannableFormatPriceVmCartInfoTotalMoney = null;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmListData = null;

        // 0x196 combines the initial, productList, parentVm, confirmCartInfo and cart info bits.
        // Example: a value posted to confirmCartInfo sets 0x4. This block then reads the value
        // again, moves slot 1 to it and formats the total again, while the 0x129 title and list
        // block is skipped.
        if ((dirtyFlags & 0x196L) != 0) {


                    // read parentVm != null ? parentVm.getConfirmCartInfo() : null
                    parentVmConfirmCartInfo = (parentVm) != (null) ? parentVm.getConfirmCartInfo() : null;
                    // Registering null clears slot 2 when parentVm or its LiveData is missing.
                    updateLiveDataRegistration(2, parentVmConfirmCartInfo);


                    // read parentVm.confirmCartInfo.getValue()
                    vmCartInfo = (parentVmConfirmCartInfo) != (null) ? parentVmConfirmCartInfo.getValue() : null;
                    updateRegistration(1, vmCartInfo);


                        // read parentVm.confirmCartInfo.getValue().getTotalMoney()
                        vmCartInfoTotalMoney = (vmCartInfo) != (null) ? vmCartInfo.getTotalMoney() : null;


                    // formatPrice receives null whenever any link in the parentVm chain is null.
                    spannableFormatPriceVmCartInfoTotalMoney = SupplyChainCartHelper.INSTANCE.formatPrice(vmCartInfoTotalMoney);
        }
        // 0x129 covers the initial, vm, listData and title bits. The inner masks split it, so a
        // listData change (0x8) skips the title read and a title change (0x1) leaves the list
        // alone.
        if ((dirtyFlags & 0x129L) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {

                // read vm.title
                vmTitle = (vm) != (null) ? vm.getTitle() : null;
                updateRegistration(0, vmTitle);
                    // read vm.title.get()
                    vmTitleJavaLangString = (vmTitle) != (null) ? vmTitle.get() : null;
            }
            if ((dirtyFlags & 0x128L) != 0) {

                // read vm.listData
                vmListData = (vm) != (null) ? vm.getListData() : null;
                updateLiveDataRegistration(3, vmListData);
                // A null LiveData leaves vmListDataModel null, and setBbsListData is still called
                // with it.
                if (vmListData != null) {
                    vmListDataModel = vmListData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x128L) != 0) {

                CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataModel);
        }
        if ((dirtyFlags & 0x121L) != 0) {

                // Only the title text is bound; the other four title bar arguments are passed as
                // null.
                CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleJavaLangString
                    , null
                    , null
                    , null
                    , null);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // Attached once on the initial pass; the same clickListener object serves every
                // later tap.
                CommonBindingAdapters.setDebouncingClick(this.submitButton, clickListener);
        }
        if ((dirtyFlags & 0x196L) != 0) {

                // Shares the 0x196 mask with the read block, so the text is set only in a pass
                // that computed the total again.
                TextViewBindingAdapter.setText(this.totalPriceView, spannableFormatPriceVmCartInfoTotalMoney);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): parentVm.confirmCartInfo.getValue()
        flag 2 (0x4L): parentVm.confirmCartInfo
        flag 3 (0x8L): vm.listData
        flag 4 (0x10L): parentVm
        flag 5 (0x20L): vm
        flag 6 (0x40L): click
        flag 7 (0x80L): parentVm.confirmCartInfo.getValue().productList
        flag 8 (0x100L): null
    flag mapping end*/
}
