package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_bill_list_layout: the view model's bill and receiver lists into their list views, the filter texts, the typed search texts back into the view model, and the filter taps to the handler.
 */
public class PdaPickBillListLayoutBindingImpl extends PdaPickBillListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_acceptor, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.bill_recycler_view, 7);
        sViewsWithIds.put(R.id.ll_acceptor, 8);
        sViewsWithIds.put(R.id.tv_type_dept, 9);
        sViewsWithIds.put(R.id.tv_type_cust, 10);
        sViewsWithIds.put(R.id.tv_type_member, 11);
        sViewsWithIds.put(R.id.et_acceptor_search, 12);
        sViewsWithIds.put(R.id.tv_acceptor_confirm, 13);
        sViewsWithIds.put(R.id.acceptor_recycler_view, 14);
    }

    private long mDirtyFlags = -1L;

    public PdaPickBillListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PdaPickBillListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<com.daldenia.app.pick.model.PdaPdaPickBill>) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.EditText) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2<java.lang.Object>) bindings[14]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        this.etSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The typed text goes back into the view model (two-way binding).
                com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel vm = mVm;
                if (vm != null && !android.text.TextUtils.equals(s, vm.getSearchStr().getValue())) {
                    vm.getSearchStr().setValue(s.toString());
                }
            }
        });
        this.etAcceptorSearch.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The typed text goes back into the view model (two-way binding).
                com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel vm = mVm;
                if (vm != null && !android.text.TextUtils.equals(s, vm.getSearchAcceptorStr().getValue())) {
                    vm.getSearchAcceptorStr().setValue(s.toString());
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
            setVm((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    /**
     * Whether a full rebind (bit 0) or a change of the observed field (bit field + 1) is pending.
     */
    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & (1L | (2L << localFieldId))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBillListViewModel vm = mVm;
        final com.daldenia.app.pick.ui.activity.PdaPickBillListActivity.AcceptorHandler handler = mHandler;
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> listData = vm != null ? vm.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> notifyChanged = vm != null ? vm.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(1, notifyChanged);
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> listAcceptorData = vm != null ? vm.getListAcceptorData() : null;
        updateLiveDataRegistration(2, listAcceptorData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> canConfirm = vm != null ? vm.getCanConfirm() : null;
        updateLiveDataRegistration(3, canConfirm);
        androidx.lifecycle.MutableLiveData<pick.acceptor.PickAcceptor> acceptor = vm != null ? vm.getAcceptor() : null;
        updateLiveDataRegistration(4, acceptor);
        androidx.lifecycle.MutableLiveData<java.lang.Long[]> time = vm != null ? vm.getTime() : null;
        updateLiveDataRegistration(5, time);
        androidx.lifecycle.MutableLiveData<java.lang.Integer> state = vm != null ? vm.getState() : null;
        updateLiveDataRegistration(6, state);
        androidx.lifecycle.MutableLiveData<java.lang.String> searchStr = vm != null ? vm.getSearchStr() : null;
        updateLiveDataRegistration(7, searchStr);
        androidx.lifecycle.MutableLiveData<java.lang.String> searchAcceptorStr = vm != null ? vm.getSearchAcceptorStr() : null;
        updateLiveDataRegistration(8, searchAcceptorStr);
        androidx.lifecycle.MutableLiveData<java.lang.Integer> acceptorType = vm != null ? vm.getAcceptorType() : null;
        updateLiveDataRegistration(9, acceptorType);
        if (this.titleBar.getContext() instanceof android.app.Activity) {
            app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "拣货单");
        }
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.billRecyclerView, (listData != null ? listData.getValue() : null));
        }
        if (changed(dirtyFlags, 1)) {
            app.binding.common.CommonBindingAdapters.setNotifyListChanged((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.billRecyclerView, safeUnbox((notifyChanged != null ? notifyChanged.getValue() : null)));
        }
        if (changed(dirtyFlags, 2)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.acceptorRecyclerView, (listAcceptorData != null ? listAcceptorData.getValue() : null));
        }
        this.llAcceptor.setVisibility(safeUnbox((canConfirm != null ? canConfirm.getValue() : null)) ? View.VISIBLE : View.GONE);
        this.tvAcceptor.setText(acceptor != null ? com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel.Companion.getAcceptorName(acceptor) : null);
        this.tvAcceptor.setSelected(safeUnbox((canConfirm != null ? canConfirm.getValue() : null)));
        this.tvTime.setText(time != null ? com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel.Companion.getTimeRangeText(time) : null);
        this.tvState.setText(com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel.Companion.getStateLabel(safeUnbox((state != null ? state.getValue() : null))));
        Integer type = (acceptorType != null ? acceptorType.getValue() : null);
        this.tvTypeDept.setSelected(type != null && type == 0);
        this.tvTypeCust.setSelected(type != null && type == 1);
        this.tvTypeMember.setSelected(type != null && type == 2);
        if (!android.text.TextUtils.equals(this.etSearch.getText(), (searchStr != null ? searchStr.getValue() : null))) {
            this.etSearch.setText((searchStr != null ? searchStr.getValue() : null));
        }
        if (!android.text.TextUtils.equals(this.etAcceptorSearch.getText(), (searchAcceptorStr != null ? searchAcceptorStr.getValue() : null))) {
            this.etAcceptorSearch.setText((searchAcceptorStr != null ? searchAcceptorStr.getValue() : null));
        }
        this.tvAcceptor.setOnClickListener(handler == null ? null : v -> handler.toggleAcceptorFilter());
        this.tvTime.setOnClickListener(handler == null ? null : v -> handler.showPickerAndReset());
        this.tvState.setOnClickListener(handler == null ? null : v -> handler.showStateDialog());
        this.tvSearch.setOnClickListener(handler == null ? null : v -> handler.onSearchClick(v));
        this.tvTypeDept.setOnClickListener(handler == null ? null : v -> handler.selectAcceptorType(0));
        this.tvTypeCust.setOnClickListener(handler == null ? null : v -> handler.selectAcceptorType(1));
        this.tvTypeMember.setOnClickListener(handler == null ? null : v -> handler.selectAcceptorType(2));
        this.tvAcceptorConfirm.setOnClickListener(handler == null ? null : v -> handler.confirmAcceptor());
    }
}
