package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosRecheckInputModel;
import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryEntryViewModel;

import cn.udesk.BR;

/**
 * Binds a counted row: its shelf (shown only with shelves, pageVM.shelfEnabled) and amount, and the batch toggle
 * shown only for batch goods.
 */
public class PosRecheckEntryItemLayoutBindingImpl extends PosRecheckEntryItemLayoutBinding {

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public PosRecheckEntryItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private PosRecheckEntryItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[4],
                (ImageView) bindings[5], (RecyclerView) bindings[6]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        posRecheckTitleLayout.setTag(null);
        tvAmount.setTag(null);
        llBatchToggle.setTag(null);
        ivArrow.setTag(null);
        llInventoryChild.setTag(null);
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
        if (BR.recheckItem == variableId) {
            setRecheckItem((PosRecheckTaskResponse.RecheckItem) variable);
        } else if (BR.pageVM == variableId) {
            setPageVM((PosRecheckInventoryEntryViewModel) variable);
        } else if (BR.data == variableId) {
            setData((PosRecheckInputModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRecheckItem(@Nullable PosRecheckTaskResponse.RecheckItem recheckItem) {
        this.mRecheckItem = recheckItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recheckItem);
        super.requestRebind();
    }

    @Override
    public void setPageVM(@Nullable PosRecheckInventoryEntryViewModel pageVM) {
        this.mPageVM = pageVM;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageVM);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable PosRecheckInputModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: pageVM.shelfEnabled
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosRecheckInventoryEntryViewModel pageVM = mPageVM;
        PosRecheckInputModel data = mData;
        PosRecheckTaskResponse.RecheckItem recheckItem = mRecheckItem;
        if ((dirtyFlags & 0x15L) != 0) {
            MutableLiveData<Boolean> shelfEnabled = pageVM != null ? pageVM.getShelfEnabled() : null;
            updateLiveDataRegistration(0, shelfEnabled);
            boolean withShelves = safeUnbox(shelfEnabled != null ? shelfEnabled.getValue() : null);
            mboundView2.setVisibility(withShelves ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, data != null ? data.getGoodsShelf() : null);
            TextViewBindingAdapter.setText(tvAmount, data != null ? data.getAmount() : null);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            boolean batch = recheckItem != null && recheckItem.isBatch();
            llBatchToggle.setVisibility(batch ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flag bits: 0x1 pageVM.shelfEnabled, 0x2 recheckItem, 0x4 pageVM, 0x8 data, 0x10 all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
