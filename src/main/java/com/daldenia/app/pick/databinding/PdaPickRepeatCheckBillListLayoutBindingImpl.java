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
 * Binds pda_pick_repeat_check_bill_list_layout: the view model's bill and receiver lists into their list views, the filter texts, the typed search texts back into the view model, and the filter taps to the handler.
 */
public class PdaPickRepeatCheckBillListLayoutBindingImpl extends PdaPickRepeatCheckBillListLayoutBinding {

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
        sViewsWithIds.put(R.id.e, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.b, 7);
        sViewsWithIds.put(R.id.ll_acceptor, 8);
        sViewsWithIds.put(R.id.tv_type_dept, 9);
        sViewsWithIds.put(R.id.tv_type_cust, 10);
        sViewsWithIds.put(R.id.tv_type_member, 11);
        sViewsWithIds.put(R.id.d, 12);
        sViewsWithIds.put(R.id.tv_acceptor_confirm, 13);
        sViewsWithIds.put(R.id.a, 14);
    }

    private long mDirtyFlags = -1L;

    public PdaPickRepeatCheckBillListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private PdaPickRepeatCheckBillListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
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
        this.e.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The typed text goes back into the view model (two-way binding).
                com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel viewModel = mViewModel;
                if (viewModel != null && !android.text.TextUtils.equals(s, viewModel.getSearchStr().getValue())) {
                    viewModel.getSearchStr().setValue(s.toString());
                }
            }
        });
        this.d.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                // The typed text goes back into the view model (two-way binding).
                com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel viewModel = mViewModel;
                if (viewModel != null && !android.text.TextUtils.equals(s, viewModel.getSearchAcceptorStr().getValue())) {
                    viewModel.getSearchAcceptorStr().setValue(s.toString());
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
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
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckBillListViewModel viewModel = mViewModel;
        final com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckBillListActivity.BillListActionHandler click = mClick;
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> listData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> notifyChanged = viewModel != null ? viewModel.getNotifyCurrentListChanged() : null;
        updateLiveDataRegistration(1, notifyChanged);
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> listAcceptorData = viewModel != null ? viewModel.getListAcceptorData() : null;
        updateLiveDataRegistration(2, listAcceptorData);
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> canConfirm = viewModel != null ? viewModel.getCanConfirm() : null;
        updateLiveDataRegistration(3, canConfirm);
        androidx.lifecycle.MutableLiveData<pick.acceptor.PickAcceptor> acceptor = viewModel != null ? viewModel.getAcceptor() : null;
        updateLiveDataRegistration(4, acceptor);
        androidx.lifecycle.MutableLiveData<java.lang.Long[]> time = viewModel != null ? viewModel.getTime() : null;
        updateLiveDataRegistration(5, time);
        androidx.lifecycle.MutableLiveData<java.lang.Integer> state = viewModel != null ? viewModel.getState() : null;
        updateLiveDataRegistration(6, state);
        androidx.lifecycle.MutableLiveData<java.lang.String> searchStr = viewModel != null ? viewModel.getSearchStr() : null;
        updateLiveDataRegistration(7, searchStr);
        androidx.lifecycle.MutableLiveData<java.lang.String> searchAcceptorStr = viewModel != null ? viewModel.getSearchAcceptorStr() : null;
        updateLiveDataRegistration(8, searchAcceptorStr);
        androidx.lifecycle.MutableLiveData<java.lang.Integer> acceptorType = viewModel != null ? viewModel.getAcceptorType() : null;
        updateLiveDataRegistration(9, acceptorType);
        androidx.databinding.ObservableField<app.actionbar.ActionList> actions = viewModel != null ? viewModel.getActions() : null;
        updateRegistration(10, actions);
        if (changed(dirtyFlags, 10)) {
            // The title bar with the view model's actions (the repeat-check setting).
            app.binding.common.CommonBindingAdapters.setTitleBar(this.titleBar, "复核单", actions != null ? actions.get() : null, null, null, null);
        }
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.b, (listData != null ? listData.getValue() : null));
        }
        if (changed(dirtyFlags, 1)) {
            app.binding.common.CommonBindingAdapters.setNotifyListChanged((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.b, safeUnbox((notifyChanged != null ? notifyChanged.getValue() : null)));
        }
        if (changed(dirtyFlags, 2)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.a, (listAcceptorData != null ? listAcceptorData.getValue() : null));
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
        if (!android.text.TextUtils.equals(this.e.getText(), (searchStr != null ? searchStr.getValue() : null))) {
            this.e.setText((searchStr != null ? searchStr.getValue() : null));
        }
        if (!android.text.TextUtils.equals(this.d.getText(), (searchAcceptorStr != null ? searchAcceptorStr.getValue() : null))) {
            this.d.setText((searchAcceptorStr != null ? searchAcceptorStr.getValue() : null));
        }
        this.tvAcceptor.setOnClickListener(click == null ? null : v -> click.toggleCanConfirm());
        this.tvTime.setOnClickListener(click == null ? null : v -> click.showPickerAndReset());
        this.tvSearch.setOnClickListener(click == null ? null : v -> click.onSearchClick(v));
        this.tvTypeDept.setOnClickListener(click == null ? null : v -> click.selectAcceptorType(0));
        this.tvTypeCust.setOnClickListener(click == null ? null : v -> click.selectAcceptorType(1));
        this.tvTypeMember.setOnClickListener(click == null ? null : v -> click.selectAcceptorType(2));
        this.tvAcceptorConfirm.setOnClickListener(click == null ? null : v -> click.confirmAcceptor());
    }
}
