/*
 * Shows posters for one product as a refreshable list and runs the same two-step share flow over
 * the event bus. A choose event carrying this fragment's provide id remembers the material and
 * share mode and opens product selection. The following share event fills the visible product view
 * with that product id and starts its download. chosenMaterial links the two handlers, and a share
 * event or any non-matching choose event clears it.
 */
package com.quarinex.material.fragment;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.material.R;
import com.daldenia.app.pos.pandian.util.PosCommonItemDecoration;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.presenter.MaterialCategoryContract;
import com.quarinex.material.presenter.MaterialPosterListContract;
import com.quarinex.material.presenter.MaterialPosterListPresenter;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.Router;

import material.cache.MaterialSharePresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import provider.ActivityEventProvider;

import app.common2.DensityUtil;

/**
 * 海报 列表页
 */
public class MaterialPosterFragment extends BaseRecyclerRefreshFragment<MaterialPosterListContract.View, MaterialPosterListPresenter, Material> implements MaterialPosterListContract.View {

    /**
     * Filled in createPresenter and passed to the detail page when a poster is opened.
     */
    public int sourceProvideId;
    /**
     * Non-null only between a matching choose event and the next share or choose event.
     */
    public Material chosenMaterial;
    public MaterialSharePresenter.ShareMode chosenShareType;

    /**
     * The product id stored here becomes the presenter's keyword in createPresenter.
     */
    public static Fragment newInstance(String pid, int provideId) {
        Fragment fragment = new MaterialPosterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("product_id", pid);
        bundle.putInt("key_provide_id", provideId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setupItemDecoration(RecyclerView recyclerView) {
        // Each call appends one more 5 dp decoration in the material_bg colour, so it is called
        // once after the view is created.
        recyclerView.addItemDecoration(new PosCommonItemDecoration(mContext, RecyclerView.VERTICAL, DensityUtil.dpToPx(5.0F), getResources().getColor(R.color.material_bg)));
    }

    @Override
    public MaterialPosterListPresenter createPresenter() {
        MaterialPosterListPresenter presenter = new MaterialPosterListPresenter();
        // Relies on the arguments that newInstance sets; a missing provide id falls back to 0.
        BaseBundle bundle = getArguments();
        presenter.keyword = bundle.getString("product_id");
        sourceProvideId = bundle.getInt("key_provide_id", 0);
        return presenter;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosterItemAdapter(this, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_category_item_fragment;
    }

    @Override
    public ActivityEventProvider getActivityIEventProvider() {
        if (getActivity() != null && getActivity() instanceof ActivityEventProvider) {
            return (ActivityEventProvider) getActivity();
        }
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getTitleBarLayout().setVisibility(View.GONE);
        setupItemDecoration(getRecyclerView());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscription lasts until onDestroy, so events reach the fragment while it exists, even
        // when its view is hidden.
        EventBusHelper.registerSafely(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialEditEvent event) {
        // An edit of any material refreshes the poster list.
        mPresenter.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialChooseProductEvent event) {

        // Matching on provide id keeps a choice made in another fragment from starting navigation
        // here.
        if (event.getEventid() == provideId() && event.material != null) {
            chosenMaterial = event.material;
            chosenShareType = event.shareType;
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose_product", true);
            Router.getInstance().build("product_store_list").with(bundle).navigation(getContext());
            return;
        }

        // A choose event for another fragment or without a material drops any pending choice.
        chosenMaterial = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialShareProductEvent event) {
        // A share event with no pending choice does nothing, which also keeps findProductView from
        // reading a null chosenMaterial.
        if (event.productInfoModel != null && chosenMaterial != null) {
            MaterialProductView materialProductView = findProductView();
            if (materialProductView != null) {
                materialProductView.setData(event.productInfoModel);
                materialProductView.downloadWithNetworkCheck(chosenShareType);
            }
            // The choice is consumed whether or not a visible view was found.
            chosenMaterial = null;
        }
    }

    public final boolean canScrollBy(int direction) {
        return getRecyclerView().canScrollVertically(direction);
    }

    public boolean isTop() {
        // False while the list can still scroll up or has a negative translationY.
        return !canScrollBy(-1) && getRecyclerView().getTranslationY() >= 0.f;
    }

    @Override
    public String getMaterialCategoryType() {
        if (getActivity() != null &&
                getActivity() instanceof MaterialCategoryContract.View) {
            return ((MaterialCategoryContract.View) getActivity()).getMaterialCategoryType();
        }
        // Default type when the host activity does not implement the category contract; the
        // adapter then opens the detail page on click.
        return "1001";
    }

    // Finds the visible product view showing the material chosen for sharing
    public final MaterialProductView findProductView() {
        // Looks only at children currently attached to the RecyclerView and returns the first
        // whose material's product_id equals the chosen one, or null.
        final int childCount = getRecyclerView().getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getRecyclerView().getChildAt(i);
            if (child != null && child instanceof MaterialProductView) {
                MaterialProductView materialProductView = (MaterialProductView) child;
                Material material = materialProductView.getMaterial();
                if (material != null && TextUtils.equals(material.product_id, chosenMaterial.product_id)) {
                    return materialProductView;
                }
            }
        }
        return null;
    }

}
