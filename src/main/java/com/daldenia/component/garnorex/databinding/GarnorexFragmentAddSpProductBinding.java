package com.daldenia.component.garnorex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.garnorex.ui.fragment.GarnoRexSPProductFragment;
import com.daldenia.component.garnorex.ui.mvvm.viewmodel.GarnoRexSPProductViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

/**
 * Binding of garnorex_fragment_add_sp_product (the operated-goods pool of the goods picker): the
 * search box, the category and brand filters and the goods list, with the page's view model and
 * click actions as variables.
 */
public abstract class GarnorexFragmentAddSpProductBinding extends ViewDataBinding {

    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final LinearLayout filterLayout;
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final EditText searchEdit;

    @Bindable
    public GarnoRexSPProductViewModel mViewModel;
    @Bindable
    public GarnoRexSPProductFragment.ClickActions mClick;

    public GarnorexFragmentAddSpProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView brandText, TextView categoryText, LinearLayout filterLayout, BBSRecyclerView2 recyclerView,
            EditText searchEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandText = brandText;
        this.categoryText = categoryText;
        this.filterLayout = filterLayout;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }

    public abstract void setViewModel(@Nullable GarnoRexSPProductViewModel viewModel);

    public abstract void setClick(@Nullable GarnoRexSPProductFragment.ClickActions click);

    @Nullable
    public GarnoRexSPProductViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public GarnoRexSPProductFragment.ClickActions getClick() {
        return mClick;
    }
}
