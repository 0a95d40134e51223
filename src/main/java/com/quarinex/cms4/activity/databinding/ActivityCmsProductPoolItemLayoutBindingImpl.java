package com.quarinex.cms4.activity.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.CmsGarnoRex;
import com.quarinex.cms4.activity.ui.activity.CmsGarnoRexActivity;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

/**
 * A goods card's binding, named after its layout as the runtime finds it: the picture, the name, and the formatted
 * price and market price (the screen formats them before binding) after a "¥".
 */
public class ActivityCmsProductPoolItemLayoutBindingImpl extends ActivityCmsGarnoRexItemLayoutBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_card, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.price_text, 4);
        sViewsWithIds.put(R.id.market_price_text, 5);
    }

    // dirty flags: 0x1 vm, 0x2 target, 0x4 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCmsProductPoolItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityCmsProductPoolItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setVm((CmsGarnoRex.CmsGarnoRexItem) variable);
        } else if (BR.target == variableId) {
            setTarget((CmsGarnoRexActivity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable CmsGarnoRex.CmsGarnoRexItem vm) {
        this.vm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setTarget(@Nullable CmsGarnoRexActivity target) {
        this.target = target;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        CmsGarnoRex.CmsGarnoRexItem vm = this.vm;
        CommonBindingAdapters.setMiddleImage(ivImage, target, vm != null ? vm.getPicUrl() : null, 0);
        TextViewBindingAdapter.setText(tvName, vm != null ? vm.getName() : null);
        TextViewBindingAdapter.setText(priceText, vm != null && !TextUtils.isEmpty(vm.formatPrice) ? "¥" + vm.formatPrice : null);
        TextViewBindingAdapter.setText(marketPriceText, vm != null && !TextUtils.isEmpty(vm.formatMarketPrice) ? "¥" + vm.formatMarketPrice : null);
    }
}
