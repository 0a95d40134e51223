/*
 * Shows a fixed list of gift rules and, on confirmation, syncs the chosen gifts to the shop cart
 * before moving on to the product cashier screen. initData stores the rules and the pos, user,
 * company and member context, then triggers a refresh that hands the stored rules to the list with
 * refresh and load-more switched off. confirmSelectedGifts reads the selection back from the
 * adapter's current data list, not from the stored rules. Whether or not gifts were chosen, a
 * successful path ends by routing to "productcashier" with the same context bundle and closing the
 * current screen.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.pos.adapter.PosGiftDistributionAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;
import app.login.UserSession;
import config.ApiPaths;
import app.callback2.ResultCallback;
import pos.util.PosSettingsHelper;

public class PosGiftDistributionPresenter extends BaseRecyclerRefreshPresenter<PosGiftDistributionContract.View, PosGiftSaleResponse.RuleListBean> implements PosGiftDistributionContract.GiftDistributionPresenter {

    /**
     * Gift rules supplied by initData; null until then, and passed unchanged to the callback by
     * every onRefresh(callback).
     */
    public List<PosGiftSaleResponse.RuleListBean> rules;
    /**
     * posId and userId go into both the cart sync parameters and the navigation bundle; companyId
     * and memberInfo go only into the bundle.
     */
    public String posId;
    public String userId;
    public String companyId;
    public MemberLoginInfo memberInfo;
    public PosApiService api = ServiceLocator.getService(PosApiService.class);


    @Override
    public void confirmSelectedGifts(String tradeManname, String trademanId) {
        // The cast requires the view's adapter to be a PosGiftDistributionAdapter; its data list
        // is where isSelect() is read.
        PosGiftDistributionAdapter adapter = (PosGiftDistributionAdapter) getView().getRecyclerAdapter();
        List<PosGiftSaleResponse.RuleListBean> resultList = adapter.getDataList();
        List<PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean> selectedGiftNewBeans=new ArrayList<>();
        for (PosGiftSaleResponse.RuleListBean giftBean : resultList) {
            if (giftBean.isSelect() && giftBean.getSkuList() != null) {
                for (PosGiftSaleResponse.RuleListBean.SkuListBean skuBean : giftBean.getSkuList()) {
                    // A SKU counts as chosen only when it has a rule bean and a positive count;
                    // for example, a selected rule whose SKUs have counts 2, 0 and 1, each with a
                    // rule bean, contributes two rule beans.
                    if (skuBean.getRuleinfonewBean()!=null&&skuBean.getCount()>0){
                        //判断是否选择礼品
                        PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleBean = skuBean.getRuleinfonewBean();
                        // The rule bean is updated in place, so the adapter's item also carries
                        // the passed id and name afterwards.
                        ruleBean.setTrademanId(trademanId);
                        ruleBean.setTrademanName(tradeManname);
                        selectedGiftNewBeans.add(ruleBean);
                    }
                }
            }
        }
        if (selectedGiftNewBeans.size()>0){
            JSONObject  infoJSON = new JSONObject();
            // The chosen rule beans are wrapped as a RuleInfoList array inside one JSON object,
            // which is sent as the ruleinfonew parameter while ruleinfo is sent empty.
            infoJSON.put("RuleInfoList", JSON.toJSON(selectedGiftNewBeans));

            Map<String,String > params=new HashMap<>();
            // renterid comes from the session platform number and entityid from the POS settings
            // department code.
            params.put("renterid", UserSession.getInstance().getPlatformNum());
            params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
            params.put("posid",posId);
            params.put("uid",userId);
            params.put("ruleinfo","");
            params.put("ruleinfonew",infoJSON.toJSONString());
            api.postShopCartSync(ApiPaths.SHOP_CART_SYNC, params)
                    .compose(handleEverythingResult()).subscribe(new Consumer<BApiDataEntity4>() {
                @Override
                public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                    //调用接口成功

                    Bundle bundle=new Bundle();
                    bundle.putString("uid", userId);
                    bundle.putString("posid", posId);
                    bundle.putString("companyid", companyId);
                    bundle.putSerializable("memberinfo", memberInfo);
                    Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
                    getView().finishActivity();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure the screen stays open and only shows the error message, so the
                    // user can confirm again.
                    getView().showToast(throwable.getMessage());
                }
            });
        }
        else {
            // With nothing chosen, no sync call is made and the screen navigates straight to the
            // cashier with the same bundle as the success path.
            Bundle bundle=new Bundle();
            bundle.putString("uid", userId);
            bundle.putString("posid", posId);
            bundle.putString("companyid", companyId);
            bundle.putSerializable("memberinfo", memberInfo);
            Router.getInstance().build("productcashier").with(bundle).navigation(getView().provideContext());
            getView().finishActivity();
        }


    }

    @Override
    public void onRefresh(ResultCallback<PosGiftSaleResponse.RuleListBean> callback) {
        // Both refresh and load-more are disabled, since the whole list comes from initData rather
        // than from paging.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        callback.onSuccess(rules);
    }

    @Override
    public void onLoadMore(ResultCallback<PosGiftSaleResponse.RuleListBean> callback) {

    }

    @Override
    public void initData(List<PosGiftSaleResponse.RuleListBean> bigRuleList, String posId, String userId, String companyId,MemberLoginInfo memberInfo) {
        rules=bigRuleList;
        this.posId=posId;
        this.userId=userId;
        this.companyId=companyId;
        this.memberInfo = memberInfo;
        // The fields are assigned before refreshing, since onRefresh(callback) reads rules.
        onRefresh();
    }
}
