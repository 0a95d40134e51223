/*
 * Turns an AfterSaleProductInfo item and the page view model into the contents of one row: counts,
 * amounts, title and tag, a select state, an expand toggle and a nested sub-item list. Setters and
 * observer callbacks only OR bits into dirtyFlags. executeBindings later takes a snapshot of those
 * bits and updates only the views whose mask overlaps them. Two observed sources feed that mask:
 * the item itself in slot 0 and the page's stock-check LiveData in slot 1. Header and action
 * clicks go through ClickHandler into _internalCallbackOnClick, which reads the current item and
 * actions at click time.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.view.TagTextView;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

import callback.ClickHandler;
import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import format.AfterSaleFormatter;
import returngoods.binding.ReturnGoodsBindingAdapters;
import sales.binding.SalesBindingAdapters;

import java.util.ArrayList;

public class ReturnGoodsSelectZuheItemLayoutBindingImpl extends ReturnGoodsSelectZuheItemLayoutBinding implements ClickHandler.ClickCallback {
    /**
     * This is ClickHandler source 1, attached to llHeader. It ends in
     * ReturnItemActions.confirmItem.
     */
    @Nullable
    public final View.OnClickListener clickCallback1;
    /**
     * This is ClickHandler source 2, attached to llAction. It ends in
     * ReturnItemActions.cancelItem.
     */
    @Nullable
    public final View.OnClickListener clickCallback2;

    // Pending-change bits: 1 vm, 2 stock check, 4 page vm, 8 click, 16 select, 32 expanded, 64 all
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvRefundNum;

    @NonNull
    public final TextView tvSalableNum;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final TagTextView tagTitle;

    @NonNull
    public final LinearLayout llAction;

    @NonNull
    public final ImageView ivExpandLeft;

    @NonNull
    public final ImageView ivExpandRight;

    @NonNull
    public final TextView tvTradeTotal;

    @NonNull
    public final TextView tvReturnAmount;

    @NonNull
    public final TextView tvTradeNum;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views that have an id but no binding expression get fixed slots in the 16-entry bindings
     * array. line takes slot 14 and ll_content takes slot 15.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.line, 14);
        viewIdMap.put(R.id.ll_content, 15);
    }

    public ReturnGoodsSelectZuheItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills slots 0 to 15. The other constructor then picks each view out by
        // index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, includedLayouts, viewIdMap));
    }

    @Override
    public void setVm(@Nullable AfterSaleProductInfo vm) {
        // Calling updateRegistration before the assignment moves the observer from the old item to
        // the new one. After that, select and expanded changes on the new item arrive through
        // onFieldChange with index 0.
        updateRegistration(0, vm);
        this.mVm = vm;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable ReturnGoodsSelectActivity.ReturnItemActions click) {
        // No observer is registered here because only the click callbacks read mClick, and they
        // read it when the click happens. Bit 8 is in no mask used by executeBindings, so changing
        // the actions updates no view.
        this.mClick = click;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setPageVm(@Nullable ReturnGoodsSelectViewModel pageVm) {
        // The page view model itself is not observed. Bit 4 makes executeBindings fetch its
        // LiveData again and register that LiveData in slot 1.
        this.mPageVm = pageVm;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((AfterSaleProductInfo) variable);
        } else if (BR.pageVm == variableId) {
            setPageVm((ReturnGoodsSelectViewModel) variable);
        } else {
            // An unknown id returns false, so generic callers can tell the variable was not taken.
            // A known id with a value of the wrong type throws ClassCastException at the cast.
            if (BR.click != variableId) {
                return false;
            }
            setClick((ReturnGoodsSelectActivity.ReturnItemActions) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        // index is the registration slot: 0 for the item and 1 for the stock-check LiveData.
        // Returning true makes ViewDataBinding schedule a rebind.
        switch (index) {
            case 0:
                return onVmFieldChanged((AfterSaleProductInfo) obj, fieldId);
            case 1:
                return onStockCheckChanged((MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    public final boolean onVmFieldChanged(AfterSaleProductInfo vmObj, int vmFieldId) {
        // BR._all means the whole item changed, so bit 1 triggers every item-derived view. select
        // and expanded set narrower bits that refresh only the check mark (16) or the expand state
        // (32).
        if (vmFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (vmFieldId == BR.select) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (vmFieldId == BR.expanded) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else {
            // Other property ids on the item change nothing in this row, so no rebind is
            // requested.
            return false;
        }
    }

    public final boolean onStockCheckChanged(MutableLiveData<Boolean> 是否检查库存, int fieldId) {
        // A LiveData change always arrives as BR._all. Bit 2 falls only in mask 71, so only the
        // salable count is recomputed.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AfterSaleProductInfo vm = this.mVm;
        ReturnGoodsSelectViewModel pageVm = this.mPageVm;
        String salableNum = null;
        ArrayList<AfterSaleProductInfo.SubItemInfo> subItemList;
        String refundNumText;
        String tradeTotalText;
        String tradeNumText;
        String itemTitle;
        String 退货金额;
        String tag;
        int returnNum;
        boolean select;
        boolean expanded;
        boolean collapsed;
        // Mask 119 covers every bit except 8 (click), so all item-derived values are read only
        // when something other than the click actions changed.
        if ((dirtyFlags & 119) != 0) {
            // Mask 65 means item replaced or full invalidation. In that case every text and list
            // value is re-read. A null item gives null texts and zero counts, so the count texts
            // become "0".
            if ((dirtyFlags & 65) != 0) {
                int refundNum;
                int tradeNum;
                String tradeTotalPayment;
                if (vm != null) {
                    refundNum = vm.getRefundNum();
                    subItemList = vm.getSubItemList();
                    tradeNum = vm.getTradeNum();
                    itemTitle = vm.getItemTitle();
                    returnNum = vm.getReturnNum();
                    tradeTotalPayment = vm.getTradeTotalPayment();
                    退货金额 = vm.退货金额();
                    tag = vm.getTag();
                } else {
                    subItemList = null;
                    tradeTotalPayment = null;
                    itemTitle = null;
                    退货金额 = null;
                    tag = null;
                    refundNum = 0;
                    tradeNum = 0;
                    returnNum = 0;
                }
                refundNumText = String.valueOf(refundNum);
                tradeNumText = String.valueOf(tradeNum);
                tradeTotalText = AfterSaleFormatter.priceFormatter.format(tradeTotalPayment);
            } else {
                refundNumText = null;
                subItemList = null;
                tradeTotalText = null;
                tradeNumText = null;
                itemTitle = null;
                退货金额 = null;
                tag = null;
                returnNum = 0;
            }
            // For example, if only select changed, dirtyFlags is 16. Then 16 & 81 is nonzero and
            // select is read, while 65, 97 and 71 all mask to 0, so only ivCheck is updated
            // further down.
            select = (dirtyFlags & 81) != 0 && vm != null ? vm.isSelect() : false;
            if ((dirtyFlags & 97) != 0) {
                expanded = vm != null ? vm.getExpanded() : false;
                // With a null item, expanded is false and collapsed is true. The right arrow is
                // then visible and the sub-list and left arrow are hidden.
                collapsed = !expanded;
            } else {
                expanded = false;
                collapsed = false;
            }
        } else {
            refundNumText = null;
            subItemList = null;
            tradeNumText = null;
            itemTitle = null;
            退货金额 = null;
            tradeTotalText = null;
            tag = null;
            returnNum = 0;
            select = false;
            expanded = false;
            collapsed = false;
        }
        // Mask 71 covers item, LiveData, page view model and full invalidation, because the
        // salable count depends on both the item and the LiveData.
        if ((dirtyFlags & 71) != 0) {
            LiveData<Boolean> stockCheck = pageVm != null ? pageVm.get是否检查库存() : null;
            // Passing null here drops any earlier slot 1 observer, so swapping or clearing the
            // page view model stops updates from the old LiveData.
            updateLiveDataRegistration(1, stockCheck);
            // safeUnbox turns a missing LiveData or an unset value into false.
            boolean checkStock = ViewDataBinding.safeUnbox(stockCheck != null ? stockCheck.getValue() : null);
            // The count becomes "0" when there is no item.
            salableNum = String.valueOf(vm != null ? vm.可售后数量(checkStock) : 0);
        }
        if ((65 & dirtyFlags) != 0) {
            ReturnGoodsBindingAdapters.bindAddSubValue(this.addSubView, returnNum);
            TextViewBindingAdapter.setText(this.tvRefundNum, refundNumText);
            ReturnGoodsBindingAdapters.bindReturnGoodsName(this.tagTitle, itemTitle, tag, 0.66f);
            TextViewBindingAdapter.setText(this.tvTradeTotal, tradeTotalText);
            SalesBindingAdapters.setSalesItemPrice(this.tvReturnAmount, 退货金额, 26.0f);
            TextViewBindingAdapter.setText(this.tvTradeNum, tradeNumText);
            ReturnGoodsBindingAdapters.bindSubList(this.recyclerSubItems, subItemList, vm);
        }
        if ((dirtyFlags & 64) != 0) {
            // The listeners are final and never change, so they are attached only on full
            // invalidation. The constructor's invalidateAll ensures this happens on the first
            // pass.
            CommonBindingAdapters.setDebouncingClick(this.llHeader, this.clickCallback1);
            CommonBindingAdapters.setDebouncingClick(this.llAction, this.clickCallback2);
        }
        if ((71 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSalableNum, salableNum);
        }
        if ((81 & dirtyFlags) != 0) {
            CommonBindingAdapters.setViewSelected(this.ivCheck, select);
        }
        // Each arrow and the sub-list follow expanded or its inverse, so exactly one of the two
        // arrows is visible after any pass that enters this block.
        if ((97 & dirtyFlags) != 0) {
            CommonBindingAdapters.setVisibilityState(this.ivExpandLeft, expanded, false);
            CommonBindingAdapters.setVisibilityState(this.ivExpandRight, collapsed, false);
            CommonBindingAdapters.setVisibilityState(this.recyclerSubItems, expanded, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the flags rather than ORing them. Bit 64 on its own is
            // enough because every mask tested in executeBindings includes 64.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    public ReturnGoodsSelectZuheItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed slots: the item and the stock-check LiveData. Views are
        // taken from the bindings array by the slot numbers the mapping assigned.
        super(bindingComponent, root, 2, (AppAddSubView) bindings[12], (View) bindings[14], (LinearLayout) bindings[15], (LinearLayout) bindings[1], (RecyclerView) bindings[13]);
        // The flags start as all bits, but invalidateAll at the end reduces them to 64 before any
        // pass runs.
        this.dirtyFlags = -1L;
        // Clearing the tags that data binding used to locate each bound view lets those views take
        // other tags afterwards.
        this.addSubView.setTag(null);
        this.llHeader.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRefundNum = (TextView) bindings[10];
        this.tvRefundNum.setTag(null);
        this.tvSalableNum = (TextView) bindings[11];
        this.tvSalableNum.setTag(null);
        this.ivCheck = (ImageView) bindings[2];
        this.ivCheck.setTag(null);
        this.tagTitle = (TagTextView) bindings[3];
        this.tagTitle.setTag(null);
        this.llAction = (LinearLayout) bindings[4];
        this.llAction.setTag(null);
        this.ivExpandLeft = (ImageView) bindings[5];
        this.ivExpandLeft.setTag(null);
        this.ivExpandRight = (ImageView) bindings[6];
        this.ivExpandRight.setTag(null);
        this.tvTradeTotal = (TextView) bindings[7];
        this.tvTradeTotal.setTag(null);
        this.tvReturnAmount = (TextView) bindings[8];
        this.tvReturnAmount.setTag(null);
        this.tvTradeNum = (TextView) bindings[9];
        this.tvTradeNum.setTag(null);
        this.recyclerSubItems.setTag(null);
        setRootTag(root);
        this.clickCallback1 = new ClickHandler(this, 1);
        this.clickCallback2 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int source, View view) {
        boolean z = false;
        // A null actions object makes the click do nothing. The current item, which may be null,
        // is passed as is.
        if (source == 1) {
            AfterSaleProductInfo mVm = this.mVm;
            ReturnGoodsSelectActivity.ReturnItemActions mClick = this.mClick;
            if (mClick != null) {
                z = true;
            }
            if (z) {
                mClick.confirmItem(mVm);
            }
        } else if (source == 2) {
            AfterSaleProductInfo mVm2 = this.mVm;
            ReturnGoodsSelectActivity.ReturnItemActions mClick2 = this.mClick;
            if (mClick2 != null) {
                z = true;
            }
            if (z) {
                mClick2.cancelItem(mVm2);
            }
        }
    }
}
