package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsGarnoRexViewModel;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import jp.lorronia.ListDataModel;

/**
 * The product pool screen's binding, named after its layout as the runtime finds it: the title bar shows vm.title,
 * the goods grid vm.state, and the brand strip vm.listState (shown only while it holds brands).
 */
public class ActivityCmsProductPoolLayoutBindingImpl extends ActivityCmsGarnoRexLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.brand_list, 2);
        sViewsWithIds.put(R.id.product_list, 3);
    }

    // dirty flags: 0x1 state, 0x2 listState, 0x4 title, 0x8 vm, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCmsProductPoolLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityCmsProductPoolLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[3]
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((CmsGarnoRexViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CmsGarnoRexViewModel vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CmsGarnoRexViewModel vm = this.vm;
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<ListDataModel> state = vm != null ? vm.state : null;
            updateLiveDataRegistration(0, state);
            CommonBindingAdapters.setBbsListData(productList, state != null ? state.getValue() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<ListDataModel> listState = vm != null ? vm.listState : null;
            updateLiveDataRegistration(1, listState);
            ListDataModel brands = listState != null ? listState.getValue() : null;
            boolean hasBrands = brands != null && brands.getList() != null && !brands.getList().isEmpty();
            brandList.setVisibility(hasBrands ? View.VISIBLE : View.GONE);
            if (hasBrands) {
                CommonBindingAdapters.setBbsListData(brandList, brands);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> title = vm != null ? vm.title : null;
            updateRegistration(2, title);
            CommonBindingAdapters.setTitleBar(titleBar, title != null ? title.get() : null, null, null, null, null);
        }
    }
}
