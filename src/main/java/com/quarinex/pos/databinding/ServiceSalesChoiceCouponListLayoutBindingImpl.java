/*
 * Drives the coupon-choice screen from its view model. It subscribes to four observables: count
 * and total money as ObservableFields, and list data and a refresh flag as LiveData. Their values
 * go into two TextViews and the recycler view. Each source owns one dirty bit (1, 2, 4 and 8), and
 * the model, the listener and a full invalidate add 16, 32 and 64. Change callbacks arrive through
 * onFieldChange and set their bit; executeBindings then updates only the views whose mask
 * intersects the pending bits. A tap on clickText reaches the reload listener through a
 * ClickHandler.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesChoiceCouponListActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesChoiceCouponListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import callback.ClickHandler;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class ServiceSalesChoiceCouponListLayoutBindingImpl extends ServiceSalesChoiceCouponListLayoutBinding implements ClickHandler.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Dirty bits guarded by synchronized(this); each update path ORs its bit in, and
     * executeBindings reads and clears them together.
     */
    public long dirtyFlags;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Nullable
    public final View.OnClickListener clickListener;

    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These four views have ids and fixed slots 6 to 9 in the ten-slot bindings array; slots 0
        // to 5 hold the remaining views.
        viewsWithIds.put(R.id.fl_title_layout, 6);
        viewsWithIds.put(R.id.view_bottom_bg, 7);
        viewsWithIds.put(R.id.tv_text1, 8);
        viewsWithIds.put(R.id.tv_text3, 9);
    }

    public ServiceSalesChoiceCouponListLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    public final boolean onCountChange(ObservableField<String> observableField, int fieldId) {
        // Only a whole-object change, signalled with BR._all, counts; a change reported for any
        // other field id is ignored and returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onListDataChange(MutableLiveData<ListDataModel> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onNotifyChange(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onTotalMoneyChange(ObservableField<String> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // callback.ClickHandler.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The listener is read on every tap, which is why setClick never has to touch the view.
        ServiceSalesChoiceCouponListActivity.ReloadListener reloadListener = this.click;
        boolean hasListener = reloadListener != null;
        if (hasListener) {
            reloadListener.reload();
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        String countValue;
        String moneyValue;
        ListDataModel listDataModel;
        boolean listChanged;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ServiceSalesChoiceCouponListViewModel serviceSalesChoiceCouponListViewModel = this.vm;
        // 95 is the union of the four per-source masks; 32 is absent because a new listener
        // changes no view.
        if ((flags & 95) != 0) {
            // 81 is 64, 16 and 1: a full invalidate, a new model or a count change. Example: if
            // only bit 1 is set, 1 & 81 = 1, so the count is read again and only countText is
            // written.
            if ((flags & 81) != 0) {
                ObservableField<String> count = serviceSalesChoiceCouponListViewModel != null ? serviceSalesChoiceCouponListViewModel.getCount() : null;
                // Registers the field under local id 0, replacing whatever was registered there,
                // so later changes return through onFieldChange with that id.
                updateRegistration(0, count);
                countValue = count != null ? count.get() : null;
            } else {
                countValue = null;
            }
            if ((flags & 82) != 0) {
                ObservableField<String> totalMoney = serviceSalesChoiceCouponListViewModel != null ? serviceSalesChoiceCouponListViewModel.getTotalMoney() : null;
                updateRegistration(1, totalMoney);
                // The ¥ sign is prepended whenever the money text is recomputed, so a missing
                // total or model shows the sign followed by null.
                moneyValue = "\u00a5" + (totalMoney != null ? totalMoney.get() : null);
            } else {
                moneyValue = null;
            }
            if ((flags & 84) != 0) {
                MutableLiveData<ListDataModel> listData = serviceSalesChoiceCouponListViewModel != null ? serviceSalesChoiceCouponListViewModel.getListData() : null;
                // Follows the same pattern with mask 84 (64, 16 and 4) and local id 2 for the list
                // data.
                updateLiveDataRegistration(2, listData);
                listDataModel = listData != null ? listData.getValue() : null;
            } else {
                listDataModel = null;
            }
            if ((flags & 88) != 0) {
                MutableLiveData<Boolean> notifyCurrentListChanged = serviceSalesChoiceCouponListViewModel != null ? serviceSalesChoiceCouponListViewModel.getNotifyCurrentListChanged() : null;
                updateLiveDataRegistration(3, notifyCurrentListChanged);
                // safeUnbox maps a null Boolean to false, so a missing signal counts as no change.
                listChanged = ViewDataBinding.safeUnbox(notifyCurrentListChanged != null ? notifyCurrentListChanged.getValue() : null);
            } else {
                listChanged = false;
            }
        } else {
            listChanged = false;
            countValue = null;
            moneyValue = null;
            listDataModel = null;
        }
        if ((flags & 84) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, listDataModel);
        }
        if ((88 & flags) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, listChanged);
        }
        // The title text and the click listener depend on nothing observable, so they are set only
        // on a full invalidate, such as the first pass.
        if ((flags & 64) != 0) {
            CommonBindingAdapters.setTitleBar(this.titleBar, "\u4f18\u60e0\u5238", null, null, null, null);
            CommonBindingAdapters.setDebouncingClick(this.clickText, this.clickListener);
        }
        if ((81 & flags) != 0) {
            TextViewBindingAdapter.setText(this.countText, countValue);
        }
        if ((flags & 82) != 0) {
            TextViewBindingAdapter.setText(this.moneyText, moneyValue);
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
            // Assigns 64 outright; since 64 is in every mask, the next pass refreshes every view.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Local ids follow the registration order in executeBindings: 0 is count, 1 is total
        // money, 2 is list data and 3 is the refresh flag. A true result lets the base class
        // schedule a rebind.
        if (localFieldId == 0) {
            return onCountChange((ObservableField) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onTotalMoneyChange((ObservableField) obj, fieldId);
        }
        if (localFieldId == 2) {
            return onListDataChange((MutableLiveData) obj, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onNotifyChange((MutableLiveData) obj, fieldId);
    }

    @Override // com.quarinex.pos.databinding.ServiceSalesChoiceCouponListLayoutBinding
    public void setClick(@Nullable ServiceSalesChoiceCouponListActivity.ReloadListener reloadListener) {
        this.click = reloadListener;
        synchronized (this) {
            // Bit 32 matches no mask in executeBindings, so the rebind this requests leaves every
            // view as it is.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        if (BR.vm == variableId) {
            setVm((ServiceSalesChoiceCouponListViewModel) obj);
            return true;
        }
        if (BR.click != variableId) {
            return false;
        }
        setClick((ServiceSalesChoiceCouponListActivity.ReloadListener) obj);
        return true;
    }

    @Override // com.quarinex.pos.databinding.ServiceSalesChoiceCouponListLayoutBinding
    public void setVm(@Nullable ServiceSalesChoiceCouponListViewModel serviceSalesChoiceCouponListViewModel) {
        this.vm = serviceSalesChoiceCouponListViewModel;
        synchronized (this) {
            // Bit 16 is in each source mask, so a new model re-registers all four observables and
            // rewrites their views.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public ServiceSalesChoiceCouponListLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 4 as the number of watchable observables, matching local ids 0 to 3; slot 1 is
        // the title bar, 2 is the recycler view, and 3 to 5 are the click, count and money texts.
        super(dataBindingComponent, view, 4, (BBSRecyclerView2) bindings[2], (FrameLayout) bindings[6], (TitleBarLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[5], (View) bindings[7]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.titleBar.setTag(null);
        this.clickText.setTag(null);
        this.countText.setTag(null);
        this.moneyText.setTag(null);
        setRootTag(view);
        // Given this binding as its callback together with id 1; _internalCallbackOnClick ignores
        // sourceId.
        this.clickListener = new ClickHandler(this, 1);
        // This call must come after clickListener is set, because the first pass under bit 64
        // attaches the listener.
        invalidateAll();
    }
}
