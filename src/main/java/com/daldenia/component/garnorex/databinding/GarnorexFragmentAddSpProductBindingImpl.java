package com.daldenia.component.garnorex.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.component.garnorex.R;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexSPProductFragment;
import com.daldenia.component.garnorex.ui.mvvm.viewmodel.GarnoRexSPProductViewModel;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import jp.lorronia.ListDataModel;

/**
 * Binds the list to viewModel.productListData, the search box both ways to viewModel.productKeywords,
 * and the clear, search, category and brand clicks to the click actions.
 */
public class GarnorexFragmentAddSpProductBindingImpl extends GarnorexFragmentAddSpProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit, 3);
        sViewsWithIds.put(R.id.filter_layout, 4);
        sViewsWithIds.put(R.id.category_text, 5);
        sViewsWithIds.put(R.id.brand_text, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    // dirty flags: 0x1 productListData, 0x2 productKeywords, 0x4 viewModel, 0x8 click, 0x10 all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GarnorexFragmentAddSpProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GarnorexFragmentAddSpProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[7]
                , (android.widget.EditText) bindings[3]
        );
        View clear = (View) bindings[1];
        View search = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        clear.setTag(null);
        search.setTag(null);
        clear.setOnClickListener(v -> {
            if (mClick != null) mClick.clearSearch();
        });
        search.setOnClickListener(v -> {
            if (mClick != null) mClick.hideKeyboardAndRefresh();
        });
        categoryText.setOnClickListener(v -> {
            if (mClick != null) mClick.openCategoryPopup();
        });
        brandText.setOnClickListener(v -> {
            if (mClick != null) mClick.openBrandPopup();
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                GarnoRexSPProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.getProductKeywords().setValue(s.toString());
                }
            }
        });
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
        if (BR.viewModel == variableId) {
            setViewModel((GarnoRexSPProductViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((GarnoRexSPProductFragment.ClickActions) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable GarnoRexSPProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable GarnoRexSPProductFragment.ClickActions click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        GarnoRexSPProductViewModel viewModel = mViewModel;
        MutableLiveData<ListDataModel> listData = viewModel != null ? viewModel.getProductListData() : null;
        MutableLiveData<String> keywords = viewModel != null ? viewModel.getProductKeywords() : null;
        if ((dirtyFlags & 0x15L) != 0) {
            updateLiveDataRegistration(0, listData);
            CommonBindingAdapters.setBbsListData(recyclerView, listData != null ? listData.getValue() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            updateLiveDataRegistration(1, keywords);
            String text = keywords != null ? keywords.getValue() : null;
            if (!String.valueOf(text).equals(String.valueOf(searchEdit.getText())) && !(text == null && searchEdit.length() == 0)) {
                TextViewBindingAdapter.setText(searchEdit, text);
            }
        }
    }
}
