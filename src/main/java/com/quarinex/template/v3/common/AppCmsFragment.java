/*
 * Hosts a routed CMS page ("cms_page_v3") that shows a pull-to-refresh list backed by
 * AppCmsAdapter and AppCmsViewModel. The request URL arrives in the arguments and is copied into
 * the view model as cmsPageId. Each refresh asks the view model's cmsRequest to fetch data.
 * Results arrive on cmsDataLiveData, which sets the title, the adapter data and the cmsModels
 * list. The fragment is the adapter's listener, so it routes item clicks, loads images by size,
 * handles anchors and float views, and ignores CMS report events.
 */
package com.quarinex.template.v3.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import anchor.AnchorUtils;

import com.quarinex.basic.base.jetpack.JPBaseFragment;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.router.Router;
import cn.udesk.BR;
import com.quarinex.template.R;
import com.quarinex.template.databinding.AppCmsLayoutBinding;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.CmsData;
import com.quarinex.template.v3.adapter.AppCmsAdapter;
import com.quarinex.template.v3.common.mvvm.viewmodel.AppCmsViewModel;
import com.quarinex.template.activity.core.auchor.IAnchorClickListener;
import com.quarinex.template.v3.model.pagedata.CmsPageInfo;
import com.quarinex.template.activity.view.ImageSizeType;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import floatview.FloatViewUtils;

import image.listener.BargainDetail;
import image.listener.StorageUtils;

import router.Route;

import java.util.ArrayList;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.ListData;

import org.jetbrains.annotations.Nullable;

/**
 * 通用 CMS 页面 Fragment
 */
@Route(path = "cms_page_v3")
public class AppCmsFragment extends JPBaseFragment<AppCmsLayoutBinding> implements IAnchorClickListener {
    public AppCmsAdapter cmsAdapter;
    public AppCmsViewModel viewModel;
    public String requestUrl;

    public static AppCmsFragment newInstance(Context context, String requestUrl) {
        // The instance comes from the router for the same path this class is registered under, and
        // then gets the URL as its "requestUrl" argument.
        AppCmsFragment fragment = (AppCmsFragment) Router.getInstance()
                .build("cms_page_v3")
                .skip().navigation(context);
        Bundle bundle = new Bundle();
        bundle.putString("requestUrl", requestUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle bundle2) {
        super.initData(bundle, bundle2);
        if (null != bundle) {
            String requestUrl1 = bundle.getString("requestUrl");
            // An empty or absent "requestUrl" falls back to a second argument key; with no
            // arguments at all, requestUrl keeps its current value.
            if (TextUtils.isEmpty(requestUrl1)) {
                requestUrl1 = bundle.getString("UkFXX1BBVEg");
            }
            requestUrl = requestUrl1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_cms_layout;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ViewGroup rootView = view.findViewById(R.id.cms_content_container);
        // The fragment is passed as the adapter's listener, and rootView is the container the
        // adapter delegate works in.
        cmsAdapter = new AppCmsAdapter(mContext, this, rootView);
        // Only pull refresh is on: the load-more callback is empty, and every data request,
        // whether a first load or a refresh, reloads the whole page through loadCmsData.
        getBinding().recyclerView.setBbsAdapter(cmsAdapter)
                .setPullRefreshEnabled(true)
                .setLoadMoreEnabled(false)
                .setStartPage(1)
                .setBbsRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {

                    @Override
                    public void sendRequestLoadMoreData(int currentPageIndex) {

                    }

                    @Override
                    public void sendRequestData(boolean isRefresh, int currentPageIndex) {
                        loadCmsData();
                    }
                })
                .build();
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.viewModel, viewModel);
    }

    @Override
    public void bindData(@Nullable Bundle bundle) {
        super.bindData(bundle);
        // The title starts empty and is set only when the data carries a pageInfo.
        viewModel.pageTitle.set("");
        observeLiveData(viewModel.cmsDataLiveData, new Observer<CmsData>() {
            @Override
            public void onChanged(CmsData cmsData) {
                if (cmsAdapter != null) {
                    // false leaves the adapter's list untouched here; the models are published
                    // through cmsModels instead.
                    cmsAdapter.setCmsData(cmsData, false);
                    if (cmsData != null) {
                        CmsPageInfo pageInfo = cmsData.pageInfo;
                        if (pageInfo != null) {
                            // 设置标题
                            viewModel.pageTitle.set(pageInfo.getTitle());
                        }
                        viewModel.cmsModels.setValue(new ListData<>(cmsData.modelList, true, false));
                    } else {
                        // Null data publishes an empty list, with the last ListData flag true
                        // instead of false.
                        viewModel.cmsModels.setValue(new ListData(new ArrayList<CmsModel>(), true, true));
                    }
                    // The float button is refreshed after every update, null data included.
                    cmsAdapter.refreshFloatButton();
                }
            }
        });
        ListData<CmsModel> listData = viewModel.cmsModels.getValue();
        // A load starts only when the view model holds no cached list, so a view model that
        // already has models shows them without a new request.
        if (listData == null || listData.getList() == null || listData.getList().isEmpty()) {
            getBinding().recyclerView.autoRefresh();
        }
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = obtainViewModel(AppCmsViewModel.class);
        // cmsPageId takes requestUrl as it stands at this moment, so it is set only if initData
        // has already stored the URL.
        viewModel.cmsPageId = requestUrl;
        return viewModel;
    }

    @Override
    public void closeFloatView(View view, CmsModel model) {
        FloatViewUtils.closeFloatView(this, view, model);
    }

    public final void loadCmsData() {
        viewModel.cmsRequest.requestCmsData();
    }

    @Override
    public void onAnchorClick(String anchor) {
        AnchorUtils.dispatchAnchorClick(this, anchor);
    }

    /**
     * 上报悬浮按钮事件
     */
    @Override
    public void onCmsFloatViewReportEvent(Object viewModel, int clickAction, String startFloatSource, String endFloatResource) {
        FloatViewUtils.reportFloatViewEvent(this, viewModel, clickAction, startFloatSource, endFloatResource);
    }

    /**
     * 此页面不上报 cms 事件
     */
    @Override
    public void onCmsReportEvent(Object viewModel, int action, String qId, String source, String resource) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel data, String order, boolean hasPoint) {
        // The click's order string is used as the router path to open.
        Router.getInstance().build(order).navigation(mContext);
    }

    /**
     * cms图片加载
     */
    @Override
    public void onCmsViewDisplayImage(ImageView iv, String url, ImageSizeType size, int defaultId) {
        if (TextUtils.isEmpty(url)) {
            iv.setVisibility(defaultId);
        } else {
            // A non-empty URL always makes the view visible before the image loads.
            iv.setVisibility(View.VISIBLE);
        }
        // The size picks the stored variant: LARGE and HORIZONTAL_LARGE load ORIGINAL, MIDDLE
        // loads MIDDLE, and any other value, null included, loads SMALL.
        if (size == ImageSizeType.LARGE
                || size == ImageSizeType.HORIZONTAL_LARGE) {
            BargainDetail.loadImage(this, iv, url, StorageUtils.ORIGINAL);
        } else if (size == ImageSizeType.MIDDLE) {
            BargainDetail.loadImage(this, iv, url, StorageUtils.MIDDLE);
        } else {
            BargainDetail.loadImage(this, iv, url, StorageUtils.SMALL);
        }
    }
}
