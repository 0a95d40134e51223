/*
 * Shows a searchable list of set-meal service items and relays cart taps to an outer listener. The
 * keyboard search action or the search button passes the box text to the presenter through
 * setKeyword. Load-more is turned off in onActivityCreated, and onRefresh asks the presenter to
 * reload. The adapter receives this fragment and calls setShopCarClickListener(ImageView, model).
 * That call is forwarded to the PosServiceSaleContract listener stored by the one-argument
 * overload, and nothing happens while none is stored. The two views are filled by
 * PosSetMealFragment_ViewBinding.
 */
package com.quarinex.pos.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSetMealAdapter;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.presenter.PosServiceSaleContract;
import com.quarinex.pos.presenter.PosSetMealContract;
import com.quarinex.pos.presenter.PosSetMealPresenter;

public class PosSetMealFragment extends BaseRecyclerRefreshFragment<PosSetMealContract.View, PosSetMealPresenter, PosServiceSaleModel> implements PosSetMealContract.View, PosSetMealContract.ShopCarClickListener {

    /**
     * Set from outside through the one-argument setShopCarClickListener; it may stay null.
     */
    public PosServiceSaleContract.ShopCarClickListener shopCarClickListener;
    /**
     * Filled and cleared by PosSetMealFragment_ViewBinding, which looks up R.id.search_edit and
     * R.id.search.
     */
    @BindView(5799)
    EditText searchEdit;
    @BindView(5792)
    TextView search;

    @Override
    public int getLayoutId() {
        return R.layout.pos_fragment_set_meal;
    }

    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // Passes this fragment so row cart taps come back through setShopCarClickListener.
        return new PosSetMealAdapter(getContext(), PosSetMealFragment.this);
    }

    @Override
    public PosSetMealPresenter createPresenter() {
        return new PosSetMealPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEnableLoadMore(false);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the IME search action triggers a search; other actions return false. Unlike
                // the order-return search, the text is kept in the box.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getPresenter().setKeyword(searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setKeyword(searchEdit.getText().toString());
            }
        });
    }

    @Override
    public void setShopCarClickListener(ImageView targetView, PosServiceSaleModel repairOrderDetailInfo) {
        // Taps are dropped while no outer listener has been set.
        if (shopCarClickListener != null) {
            shopCarClickListener.setShopCarClickListener(targetView, repairOrderDetailInfo);
        }
    }

    public void setShopCarClickListener(PosServiceSaleContract.ShopCarClickListener shopCarClickListener) {
        this.shopCarClickListener = shopCarClickListener;
    }
}
