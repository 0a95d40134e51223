package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGoodsActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import callback.ClickHandler;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

import jp.lorronia.ListDataModel;

/**
 * Binds the goods selection screen (layout service_sales_select_goods_layout) as the gift screen's binding does:
 * the view model's title on the title bar, its list on the list, and a tap on the confirm text to the click target's
 * handleConfirmEvent.
 */
public class ServiceSalesSelectGoodsLayoutBindingImpl extends ServiceSalesSelectGoodsLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_title_layout, 4);
        sViewsWithIds.put(R.id.app_search_view, 5);
        sViewsWithIds.put(R.id.confirm_layout, 6);
    }
    @NonNull
    public final View mRootView;
    @Nullable
    public final View.OnClickListener mCallback;

    public ServiceSalesSelectGoodsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ServiceSalesSelectGoodsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppSearchView) bindings[5]
            , (BBSRecyclerView2) bindings[2]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (TitleBarLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.mRootView = (View) bindings[0];
        this.mRootView.setTag(null);
        this.titleBar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.vm == variableId) {
            setVm((ServiceSalesSelectGoodsViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((ServiceSalesSelectGoodsActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable ServiceSalesSelectGoodsViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ServiceSalesSelectGoodsActivity Click) {
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceSalesSelectGoodsViewModel vm = this.vm;
        String vmTitleGet = null;
        ListDataModel vmListGetValue = null;
        boolean vmNotifyGetValue = false;
        if ((dirtyFlags & 0x29L) != 0) {
            ObservableField<String> vmTitle = vm != null ? vm.getTitle() : null;
            updateRegistration(0, vmTitle);
            vmTitleGet = vmTitle != null ? vmTitle.get() : null;
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            LiveData<ListDataModel> vmList = vm != null ? vm.getListData() : null;
            updateLiveDataRegistration(1, vmList);
            vmListGetValue = vmList != null ? vmList.getValue() : null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            MutableLiveData<Boolean> vmNotify = vm != null ? vm.getNotifyCurrentListChanged() : null;
            updateLiveDataRegistration(2, vmNotify);
            vmNotifyGetValue = ViewDataBinding.safeUnbox(vmNotify != null ? vmNotify.getValue() : null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        ServiceSalesSelectGoodsActivity click = this.click;
        if (click != null) {
            click.handleConfirmEvent();
        }
    }
    // dirty flag bits: 0x1 title, 0x2 list, 0x4 notify, 0x8 vm, 0x10 click, 0x20 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
