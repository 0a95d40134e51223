/*
 * Intercepts router requests for "resoursedownload", matched by either destination key or path,
 * and runs a share-download flow in their place; all other routes pass through unchanged. The
 * "sharedata" extra is parsed as JSON into Params and validated. The flow may then show a network
 * warning, reports the tracking data and requests storage permission. Finally,
 * MaterialSharePresenter runs in video or multi-picture mode. Progress appears in a loading dialog
 * found by LOADING_TAG, which the presenter callbacks create, update and dismiss.
 */
package com.quarinex.material.interceptor;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.network.NetworkStateMonitor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;
import com.quarinex.material.model.MaterialPicContent;
import com.quarinex.material.model.MaterialProductContent;
import com.quarinex.material.model.MaterialVideoContent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import ui.ToastUtils2;

import material.cache.MaterialSharePresenter;

import java.util.ArrayList;
import java.util.List;

import app.common.NetworkCheckDialogBuilder;

import app.poster.util.TrackUtils;

import permission.PermissionRequester;

import bean.Bean;

/**
 * 多图/视频分享 跨模块跳转
 */
public class MaterialPicShareInterceptor implements IInterceptor {

    /**
     * Fragment tag used to find the single loading dialog, so that it is shown once, updated and
     * dismissed by the same key.
     */
    public static final String LOADING_TAG = "tag_material_fragment_pic_loading";

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        if (TextUtils.equals(postcard.getDestinationKey(), "resoursedownload")
                || TextUtils.equals(postcard.getPath(), "resoursedownload")) {
            // 处理 参数
            callback.onInterrupt(null);
            // The route is interrupted before parsing, so navigation stops even when the
            // parameters turn out to be invalid.
            parseAndDownload(context, postcard);
        } else {
            callback.onContinue(postcard);
        }
    }

    public final void parseAndDownload(Context context, Postcard postcard) {
        // Later steps cast the context to KidBaseActivity for dialogs and permissions. Any other
        // context ends the flow silently.
        if (!(context instanceof KidBaseActivity)) {
            return;
        }
        Bundle extras = postcard.getExtras();
        String sharedata = extras.getString("sharedata", "");
        if (TextUtils.isEmpty(sharedata)) {
            ToastUtils2.showToast(context, "sharedata 不能为空");
            return;
        }
        Params params;
        try {
            params = JSON.parseObject(sharedata, Params.class);
        } catch (Exception e) {
            ToastUtils2.showToast(context, "数据解析失败：" + e.getMessage());
            return;
        }
        if (params == null) {
            ToastUtils2.showToast(context, "params 不能为空");
            return;
        }
        // Each failure above shows a toast and stops the flow, and check() shows its own toast
        // when it fails.
        if (!params.check(context)) return;

        downloadWithNetworkCheck(context, params);
    }

    public void downloadWithNetworkCheck(final Context context, final Params params) {
        boolean needNetworkCheck = false;
        if (NetworkStateMonitor.getInstance().isAvailable()) {
            // The 4G switch count is kept in a static field on MaterialProductView, so the warning
            // shows at most once per switch to 4G across both places. For example, if the stored
            // count is 3 and the current count is 4, the dialog shows and 4 is stored, so the next
            // call sees no change.
            if (NetworkStateMonitor.getInstance().isSwitchTo4G() && MaterialProductView.lastSwitch4GCount != NetworkStateMonitor.getInstance().getSwitch4GCount()) {
                MaterialProductView.lastSwitch4GCount = NetworkStateMonitor.getInstance().getSwitch4GCount();
                needNetworkCheck = true;
            }
        } else {
            // With no network at all, the dialog is always shown.
            needNetworkCheck = true;
        }

        if (!needNetworkCheck) {
            requestStoragePermissionAndDownload(context, params);
            return;
        }
        NetworkCheckDialogBuilder.create().setTitle(context.getString(R.string.material_download_net_hint))
                .setWifiWarningMessage(context.getString(R.string.material_download_net_hint_msg))
                .setNoNetMessage(context.getString(R.string.material_download_net_no))
                .setCallback(new NetworkCheckDialogBuilder.NetworkCheckCallback() {
                    @Override
                    public boolean handleNoNetwork() {
                        return false;
                    }

                    @Override
                    public void onContinue() {
                        // Continuing from the dialog takes the same path as the no-check case, and
                        // cancelling does nothing.
                        requestStoragePermissionAndDownload(context, params);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show((KidBaseActivity) context);
    }

    public final void requestStoragePermissionAndDownload(Context context, final Params params) {
        // Tracking is reported before the permission request, so it is sent even when permission
        // is denied.
        reportTrack(params.track);
        PermissionRequester.requestAll((KidBaseActivity) context, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                startDownload((KidBaseActivity) context, params);
            }

            @Override
            public void onDenied() {

            }


        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The fragment manager is captured once and used by every callback below to find the tagged
     * loading dialog.
     */
    public final void startDownload(KidBaseActivity context, Params params) {

        final KidBaseActivity activity = context;
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        MaterialSharePresenter.newInstance().withContext(activity)
                .withMaterial(params.productId, buildProductContent(params), buildProductInfo(params))
                .withRetryCount(2)
                .withStoreCode(params.storeCode)
                .setRequireSku(false)
                .withExtraParams(params.track)
                .withShareMode(isVideoType(params) ?
                        MaterialSharePresenter.ShareMode.vidoe : MaterialSharePresenter.ShareMode.morePic)
                .withView(new MaterialSharePresenter.ShareCallback() {
                    @Override
                    public void onProductEmpty(MaterialSharePresenter.ShareMode mode) {
                    }

                    @Override
                    public void onShareReady() {
                        // Ready and loading-changed both hide the activity's progress and dismiss
                        // the tagged dialog. Dismissing with state loss allowed avoids an
                        // exception if the activity has already saved its state.
                        activity.hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment lastShowFragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            if (lastShowFragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) lastShowFragment).dismissAllowingStateLoss();
                            }
                        }


                    }

                    @Override
                    public void onLoadingChanged(boolean loading) {
                        activity.hideLoadingProgress();
                        if (fragmentManager != null) {
                            Fragment lastShowFragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            if (lastShowFragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) lastShowFragment).dismissAllowingStateLoss();
                            }
                        }

                    }

                    @Override
                    public void onProgressText(String progressText) {
                        // A new dialog is created only when none with the tag exists, so repeated
                        // progress text does not stack dialogs.
                        if (fragmentManager != null && fragmentManager.findFragmentByTag(LOADING_TAG) == null) {
                            BaseLoadingDialog.newInstance(progressText).show(fragmentManager, LOADING_TAG);
                        }
                    }

                    @Override
                    public void onDownloadProgress2(String progress) {
                        if (fragmentManager != null) {
                            Fragment lastShowFragment = fragmentManager.findFragmentByTag(LOADING_TAG);
                            if (lastShowFragment instanceof BaseLoadingDialog) {
                                ((BaseLoadingDialog) lastShowFragment).updateMessage(progress);
                            }
                        }


                    }
                }).share();
    }

    public final void reportTrack(JSONObject track) {
        if (track == null) return;
        TrackUtils.trackClickWithDeptCode(track, null, true);
    }

    public final boolean isVideoType(Params params) {
        // Only type "2" means video. Any other value, null included, gives the multi-picture mode.
        return TextUtils.equals(params.type, "2");
    }

    public final MaterialProductContent buildProductContent(Params params) {
        MaterialProductContent productContent = new MaterialProductContent();
        productContent.title = "";
        productContent.desc = params.desc;
        if (isVideoType(params)) {
            MaterialVideoContent videoContent = new MaterialVideoContent();
            // Video mode uses only the first URL in imageUrls.
            if (params.imageUrls != null && !params.imageUrls.isEmpty()) {
                videoContent.url = params.imageUrls.get(0);
            }
            productContent.video = videoContent;
        } else {
            productContent.images = buildPicContents(params);
        }
        return productContent;
    }

    public final ProductInfoModel buildProductInfo(Params params) {
        ProductInfoModel productInfoModel = new ProductInfoModel();
        productInfoModel.setReferPrice("");
        productInfoModel.setSkuReferPrice("");
        productInfoModel.setSkuName("");
        try {
            // For example, "123" sets sku id 123, while null or "abc" throws, and the sku id is
            // left at the model's default.
            productInfoModel.setSkuId(Integer.parseInt(params.skuId));
        } catch (Exception e) {
            // do nothing
        }
        return productInfoModel;
    }

    /**
     * Builds one picture entry per URL, in list order. A null list gives an empty result.
     */
    public final ArrayList<MaterialPicContent> buildPicContents(Params params) {
        ArrayList<MaterialPicContent> materialPicContents = new ArrayList<>();
        if (params.imageUrls != null) {
            for (String url : params.imageUrls) {
                MaterialPicContent content = new MaterialPicContent();
                content.image = url;
                materialPicContents.add(content);
            }
        }
        return materialPicContents;
    }

    /**
     * Filled by fastjson from the sharedata JSON, so each field name matches a JSON key.
     */
    public static class Params implements Bean {
        public String productId;
        public String storeCode;
        public String desc;
        public String skuId;
        public String type;
        public List<String> imageUrls;
        public JSONObject track;

        /**
         * Only desc and a non-empty imageUrls are required. productId, storeCode, skuId and type
         * may be missing.
         */
        public Boolean check(Context context) {
            if (TextUtils.isEmpty(desc)) {
                ToastUtils2.showToast(context, "desc 不能为空");
                return false;
            }
            if (imageUrls == null || imageUrls.isEmpty()) {
                ToastUtils2.showToast(context, "图片 不能为空");
                return false;
            }
            return true;
        }

        private Params() {}
    }
}
