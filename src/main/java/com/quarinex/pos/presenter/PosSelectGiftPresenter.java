/*
 * Runs a gift-picking screen for one promotion rule and hands the edited rule back to the caller.
 * applyRule seeds the rule, the till and user ids and any earlier picks; loadGiftPage then fetches
 * pages of giftable skus. Picks collect in selectedSkus until loadGifts returns them. selectedSkus
 * is keyed by goods code and gase bar code and is the shared state: page loads restore row state
 * from it, every pick path writes into it, and clearSelections and loadGifts total over it.
 * applyRule must run before any page load or tap, because both read rule, posId, userId and
 * ruleId.
 */
package com.quarinex.pos.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.adapter.PosSelectGiftAdapter;
import com.quarinex.pos.model.PosGiftListResponse;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse;
import com.quarinex.pos.model.StageModel;

import app.net.KidInternal;
import app.service.ServiceLocator;
import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import app.login.UserSession;
import config.ApiPaths;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.SignUtils;
import pos.util.PosSettingsHelper;

/**
 * The generic row type is the rule's sku bean, so the adapter list and selectedSkus hold the same
 * kind of object, and a row can be stored as a selection without conversion.
 */
public class PosSelectGiftPresenter extends BaseRecyclerRefreshPresenter<PosSelectGiftContract.View, PosGiftSaleResponse.RuleListBean.SkuListBean>
        implements PosSelectGiftContract.Presenter {

    /**
     * Resolved once per presenter from ServiceLocator. It is used for the validity-period lookup
     * and the gift-list page request.
     */
    public PosApiService apiService = ServiceLocator.getService(PosApiService.class);
    /**
     * Set by applyRule. The pick methods read its id, grant amount, stage mode and stage value,
     * and loadGifts sends it back as the result.
     */
    public PosGiftSaleResponse.RuleListBean rule;
    /**
     * Sent as posid in each page request and each picker bundle.
     */
    public String posId;
    public String userId;
    /**
     * String form of the rule id, sent as ruleid in each page request.
     */
    public String ruleId;
    /**
     * Picks across every loaded page, keyed as goodsCode|gaseBarCode. A row picked again replaces
     * its earlier entry instead of adding a second one. Because loadGiftPage restores rows from
     * this map, picks survive refreshes, searches and paging.
     */
    public Map<String, PosGiftSaleResponse.RuleListBean.SkuListBean> selectedSkus = new HashMap<>();
    /**
     * Search key from searchGift. It is sent as spu only when it is non-empty, so an empty or null
     * key lists every gift.
     */
    public String spuFilter;
    /**
     * Optional stage. When present, its stage value and count override the rule's own stage value
     * in each pick, and its grant type and limits cap amounts and totals.
     */
    public StageModel stage;

    @Override
    public void clearSelections() {
        // Nothing is cleared here. It recomputes the rule total as price times count over the
        // selected skus and writes that total and the loaded rows into the rule. Rows priced 5 with count
        // 2 and priced 3 with count 1 give 13. Selections on pages not yet loaded are counted too.
        List<PosGiftSaleResponse.RuleListBean.SkuListBean> dataList = ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList();
        int total = 0;
        for (PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean : selectedSkus.values()) {
            total += skuListBean.getPrice() * skuListBean.getCount();
        }
        // The total is written onto the rule so loadGifts hands back a priced rule. The sku list
        // written here is replaced in loadGifts by the full map contents.
        rule.setRulePrice(total);
        rule.setSkuList(dataList);
        getView().setPrice(total + "");
    }

    @Override
    public void applyRule(PosGiftSaleResponse.RuleListBean rule, int index, String posId, String userId, StageModel stage) {
        // These fields are read by loadGiftPage and every pick path, so this must run before the
        // first page load.
        this.rule = rule;
        this.posId = posId;
        this.userId = userId;
        this.ruleId = rule.getRuleId() + "";
        // A null stage keeps whatever stage an earlier call stored, rather than clearing it.
        if (stage != null) {
            this.stage = stage;
        }
        // Seeds selectedSkus from the rule's existing list so that earlier picks show as restored
        // when their rows load.
        if (rule.getSkuList() != null) {
            for (PosGiftSaleResponse.RuleListBean.SkuListBean bean : rule.getSkuList()) {
                selectedSkus.put(bean.getGoodsCode() + "|" + bean.getGaseBarCode(), bean);
            }
        }
    }

    @Override
    public void addGoods(QueryGoodsResponse.ResultBean.RecordsBean bean, String status) {
        List<PosGiftSaleResponse.RuleListBean.SkuListBean> dataList = ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList();
        // The index must point into the adapter's current list; an index from before a refresh
        // could reach a different or missing row.
        PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean = dataList.get(bean.getIndex());
        if (TextUtils.equals("2", status)) {
            // Only goodsName is overwritten; goodsName2, copied at load time, keeps the original
            // name for later spec picks.
            skuListBean.setGoodsName(bean.getSkuName());
            skuListBean.setSkuId(bean.getSkuId() + "");
            getView().getRecyclerAdapter().notifyDataSetChanged();
            PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = new PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean();
            ruleinfonewBean.setRuleId(rule.getRuleId());
            ruleinfonewBean.setErpCode(bean.getErpCode());
            ruleinfonewBean.setTotalNum(rule.getGiftGrantAmt());
            ruleinfonewBean.setReqNum(skuListBean.getCount2());
            ruleinfonewBean.setKeepNum(skuListBean.getKeepNum());
            ruleinfonewBean.setSpu(bean.getSpuId());
            ruleinfonewBean.setSkuId(TextUtils.isEmpty(bean.getSkuId() + "") ? 0L : bean.getSkuId());
            ruleinfonewBean.setStageMode(rule.getStageMode());
            // Stage defaults to the rule's stage value and is replaced, along with a stage count,
            // when a stage model is set. The same ordering appears in every pick path.
            ruleinfonewBean.setStage(rule.getStageValue());
            ruleinfonewBean.setOrderStageValue(rule.getOrderStageValue());
            if (stage != null) {
                ruleinfonewBean.setStage(stage.getStage());
                ruleinfonewBean.setStageNum(stage.getNum());
            }
            ruleinfonewBean.setAddPrice(skuListBean.getPrice());
            skuListBean.setRuleinfonewBean(ruleinfonewBean);
            // count2 becomes the live count, so clearSelections and loadGifts total on it.
            skuListBean.setCount(skuListBean.getCount2());
            skuListBean.setValidType("2");

            selectedSkus.put(skuListBean.getGoodsCode() + "|" + skuListBean.getGaseBarCode(), skuListBean);
        } else if (TextUtils.equals("1", status)) {
            // Batch counts are summed. Batches of 3 and 2 give a count of 5, and their keep
            // numbers sum the same way.
            int spuNum = 0;
            int keepNum = 0;
            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : bean.getBatchInfo()) {
                spuNum += batchInfoBean.getNum();
                keepNum += batchInfoBean.getKeepNum();
            }
            // The sum is checked against the row's amount, which loadGiftPage may already have
            // capped. A sum of 5 against an amount of 4 shows a toast and returns before anything
            // changes, so the row and selectedSkus keep their previous state.
            if (spuNum > dataList.get(bean.getIndex()).getAmount()) {
                getView().showToast("选择数量大于可赠送数量");
                return;
            }
            PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = new PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean();
            // The row's skuId must be a numeric string here, or Long.parseLong throws.
            ruleinfonewBean.setSkuId(Long.parseLong(skuListBean.getSkuId()));
            ruleinfonewBean.setRuleId(rule.getRuleId());
            ruleinfonewBean.setErpCode(bean.getErpCode());
            ruleinfonewBean.setTotalNum(rule.getGiftGrantAmt());
            ruleinfonewBean.setReqNum(spuNum);
            ruleinfonewBean.setKeepNum(keepNum);
            // The batch list is kept on the rule info, so reopening the batch picker can pass it
            // back in.
            ruleinfonewBean.setBatchInfo(bean.getBatchInfo());
            ruleinfonewBean.setStageMode(rule.getStageMode());
            ruleinfonewBean.setStage(rule.getStageValue());
            ruleinfonewBean.setOrderStageValue(rule.getOrderStageValue());
            if (stage != null) {
                ruleinfonewBean.setStage(stage.getStage());
                ruleinfonewBean.setStageNum(stage.getNum());
            }
            ruleinfonewBean.setAddPrice(skuListBean.getPrice());
            skuListBean.setRuleinfonewBean(ruleinfonewBean);
            skuListBean.setCount(spuNum);
            skuListBean.setKeepNum(keepNum);

            selectedSkus.put(skuListBean.getGoodsCode() + "|" + skuListBean.getGaseBarCode(), skuListBean);
        } else {
            PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = new PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean();
            ruleinfonewBean.setSkuId(Long.parseLong(skuListBean.getSkuId()));
            ruleinfonewBean.setRuleId(rule.getRuleId());
            // This path has no picker record to take an ERP code from, so the row's own goods code
            // is used.
            ruleinfonewBean.setErpCode(skuListBean.getGoodsCode());
            ruleinfonewBean.setTotalNum(rule.getGiftGrantAmt());
            ruleinfonewBean.setReqNum(skuListBean.getCount2());
            ruleinfonewBean.setStageMode(rule.getStageMode());
            ruleinfonewBean.setStage(rule.getStageValue());
            ruleinfonewBean.setOrderStageValue(rule.getOrderStageValue());
            if (stage != null) {
                ruleinfonewBean.setStage(stage.getStage());
                ruleinfonewBean.setStageNum(stage.getNum());
            }
            ruleinfonewBean.setAddPrice(skuListBean.getPrice());
            skuListBean.setRuleinfonewBean(ruleinfonewBean);
            skuListBean.setCount(skuListBean.getCount2());
            skuListBean.setValidType("2");

            selectedSkus.put(skuListBean.getGoodsCode() + "|" + skuListBean.getGaseBarCode(), skuListBean);
        }
        // Every path except a rejected batch pick ends here, so the list and the price always
        // reflect the new selection.
        getView().getRecyclerAdapter().notifyDataSetChanged();
        clearSelections();
    }

    @Override
    public void updateSkuCount(PosGiftSaleResponse.RuleListBean.SkuListBean bean, int index) {
        selectItem(bean, index);
    }

    /**
     * Reads the live adapter row, not the bean passed in by the caller, so later edits land on the
     * row the list displays.
     */
    public final PosGiftSaleResponse.RuleListBean.SkuListBean getGiftItem(int index) {
        return ((PosSelectGiftAdapter) getView().getRecyclerAdapter()).getDataList().get(index);
    }

    /**
     * Handles rows with showType "1" as spec products. A row with no count opens the spec picker
     * with request code 1, and its result returns through addGoods. A row already counted replays
     * its stored ERP code and sku id through addGoods with status "2". Any other showType goes to
     * onCountAdd, which runs the validity lookup.
     */
    public final void selectByShowType(PosGiftSaleResponse.RuleListBean.SkuListBean bean, int index) {
        if ("1".equals(bean.getShowType())) {
            QueryGoodsResponse.ResultBean.RecordsBean records = new QueryGoodsResponse.ResultBean.RecordsBean();
            records.setSpuId(bean.getSpuId());
            records.setIndex(index);
            records.setSkuName(bean.getGoodsName2());
            if (bean.getCount() == 0) {
                records.setErpCode(bean.getGoodsCode());
                records.setBarCode(bean.getGaseBarCode());
                Bundle dataBundle = new Bundle();
                dataBundle.putSerializable("products", records);
                dataBundle.putString("posid", posId);
                dataBundle.putString("uid", userId);
                dataBundle.putInt("index", 0);
                dataBundle.putBoolean("isGzZenPin", true);
                getView().navigationAction("posproductvariousspecification", dataBundle,1);
            } else {
                records.setSkuName(bean.getGoodsName());
                PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean = getGiftItem(index);
                // The row must already hold rule info when its count is non-zero; the first spec
                // pick through addGoods is what sets it.
                records.setErpCode(skuListBean.getRuleinfonewBean().getErpCode());
                records.setSkuId(skuListBean.getRuleinfonewBean().getSkuId());
                addGoods(records, "2");
            }
            // Runs after both branches, including the one that only opened the picker, so the
            // total is recomputed from selectedSkus either way.
            getView().getRecyclerAdapter().notifyDataSetChanged();
            clearSelections();
        } else {
            onCountAdd(bean,index);
        }
    }

    /**
     * A non-empty showType skips the validity lookup; only rows with no show type go to
     * checkValidityAndSelect.
     */
    public void selectItem(PosGiftSaleResponse.RuleListBean.SkuListBean bean, int index) {
        if (!TextUtils.isEmpty(bean.getShowType())) {
            selectByShowType(bean, index);
            return;
        }
        checkValidityAndSelect(bean, index);
    }

    public void checkValidityAndSelect(PosGiftSaleResponse.RuleListBean.SkuListBean bean, int index) {
        // The signature covers only the goods code. It travels with the platform number and the
        // department code in the validity request.
        String s = SignUtils.sign(bean.getGoodsCode());
        SingleValidityPeriodRequest singleValidityPeriodRequest = new SingleValidityPeriodRequest(
                UserSession.getInstance().getPlatformNum(),
                PosSettingsHelper.getPosSettingModel().getDeptCode(),
                bean.getGoodsCode(), s);
        // Everything after the lookup runs in the success callback, so a failed lookup leaves the
        // row unchanged.
        apiService.postSingleValidityPeriod(
                ApiPaths.validityPeriodPath, singleValidityPeriodRequest).
                compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<SingleValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SingleValidityPeriodResponse> singleValidityPeriodResponseBaseAppEntity) throws Exception {
                        SingleValidityPeriodResponse singleValidityPeriodResponse = singleValidityPeriodResponseBaseAppEntity.getContent();
                        if (singleValidityPeriodResponse != null) {
                            SingleValidityPeriodResponse.ResultBean result = singleValidityPeriodResponse.getResult();
                            if (result != null) {
                                List<SingleValidityPeriodResponse.ResultBean.DetailBean> detail = result.getDetail();
                                if (detail != null && detail.size() > 0) {
                                    // A non-empty detail list marks the row "1", and it then uses
                                    // the batch picker. This code only ever sets "1"; an empty
                                    // reply leaves whatever value the row had before.
                                    bean.setValidType("1");
                                }
                            }

                        }
                        // Rows with a spu id follow the spec-product path whatever the lookup
                        // returned. They open the spec picker or replay through addGoods, then
                        // return.
                        if (!TextUtils.isEmpty(bean.getSpuId())) {
                            QueryGoodsResponse.ResultBean.RecordsBean records = new QueryGoodsResponse.ResultBean.RecordsBean();
                            records.setSpuId(bean.getSpuId());
                            records.setIndex(index);
                            records.setSkuName(bean.getGoodsName2());
                            if (bean.getCount() == 0) {
                                records.setErpCode(bean.getGoodsCode());
                                records.setBarCode(bean.getGaseBarCode());
                                Bundle dataBundle = new Bundle();
                                dataBundle.putSerializable("products", records);
                                dataBundle.putString("posid", posId);
                                dataBundle.putString("uid", userId);
                                dataBundle.putInt("index", 0);
                                dataBundle.putBoolean("isGzZenPin", true);
                                getView().navigationAction("posproductvariousspecification", dataBundle,1);
                            } else {
                                records.setSkuName(bean.getGoodsName());
                                PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean = getGiftItem(index);
                                PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = skuListBean.getRuleinfonewBean();
                                records.setErpCode(ruleinfonewBean.getErpCode());
                                records.setSkuId(ruleinfonewBean.getSkuId());
                                addGoods(records, "2");
                            }
                            return;
                        }

                        // Concatenation turns a null validType into "null", which fails this test
                        // and takes the immediate-pick branch.
                        if (TextUtils.equals("1", bean.getValidType() + "")) {
                            QueryGoodsResponse.ResultBean.RecordsBean records = new QueryGoodsResponse.ResultBean.RecordsBean();
                            records.setSkuId(Long.parseLong(bean.getSkuId()));
                            records.setSkuName(bean.getGoodsName());
                            records.setErpCode(bean.getGoodsCode());
                            records.setSkuType(1);
                            records.setIndex(index);
                            // Earlier batch choices, if any, are sent so the batch picker can open
                            // in update mode with them.
                            records.setBatchInfo(bean.getRuleinfonewBean() != null ? bean.getRuleinfonewBean().getBatchInfo() : null);
                            Bundle dataBundle = new Bundle();
                            dataBundle.putSerializable("products", records);
                            dataBundle.putString("posid", posId);
                            dataBundle.putString("uid", userId);
                            dataBundle.putInt("index", 0);
                            dataBundle.putBoolean("isUpdate", true);
                            dataBundle.putBoolean("isGzZenPin", true);
                            // Request code 2 separates this batch picker from the spec picker's
                            // code 1 when results come back.
                            getView().navigationAction("goodsinglesselect", dataBundle,2);
                        } else {
                            // Without a batch constraint the row is picked at once with its count2
                            // and keep number; no picker is opened.
                            PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = new PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean();
                            ruleinfonewBean.setSkuId(Long.parseLong(bean.getSkuId()));
                            ruleinfonewBean.setRuleId(rule.getRuleId());
                            ruleinfonewBean.setErpCode(bean.getGoodsCode());
                            ruleinfonewBean.setTotalNum(rule.getGiftGrantAmt());
                            ruleinfonewBean.setKeepNum(bean.getKeepNum());
                            ruleinfonewBean.setReqNum(bean.getCount2());
                            ruleinfonewBean.setStageMode(rule.getStageMode());
                            ruleinfonewBean.setStage(rule.getStageValue());
                            ruleinfonewBean.setOrderStageValue(rule.getOrderStageValue());
                            if (stage != null) {
                                ruleinfonewBean.setStage(stage.getStage());
                                ruleinfonewBean.setStageNum(stage.getNum());
                            }
                            ruleinfonewBean.setAddPrice(bean.getPrice());
                            bean.setRuleinfonewBean(ruleinfonewBean);
                            bean.setCount(bean.getCount2());

                            selectedSkus.put(bean.getGoodsCode() + "|" + bean.getGaseBarCode(), bean);
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                            clearSelections();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void searchGift(String key) {
        // The new key applies from the next page request onward; onRefresh then reloads through
        // loadGiftPage.
        this.spuFilter = key;
        onRefresh();
    }


    /**
     * Same lookup and branches as checkValidityAndSelect but with no spu-id check, so showType
     * rows reach the batch picker or the immediate pick directly.
     */
    public void onCountAdd(PosGiftSaleResponse.RuleListBean.SkuListBean bean, int index) {
        String s = SignUtils.sign(bean.getGoodsCode());
        SingleValidityPeriodRequest singleValidityPeriodRequest = new SingleValidityPeriodRequest(
                UserSession.getInstance().getPlatformNum(),
                PosSettingsHelper.getPosSettingModel().getDeptCode(),
                bean.getGoodsCode(), s);
        apiService.postSingleValidityPeriod(
                ApiPaths.validityPeriodPath, singleValidityPeriodRequest).
                compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<SingleValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SingleValidityPeriodResponse> singleValidityPeriodResponseBaseAppEntity) throws Exception {
                        SingleValidityPeriodResponse singleValidityPeriodResponse = singleValidityPeriodResponseBaseAppEntity.getContent();
                        if (singleValidityPeriodResponse != null) {
                            SingleValidityPeriodResponse.ResultBean result = singleValidityPeriodResponse.getResult();
                            if (result != null) {
                                List<SingleValidityPeriodResponse.ResultBean.DetailBean> detail = result.getDetail();
                                if (detail != null && detail.size() > 0) {
                                    bean.setValidType("1");
                                }
                            }

                        }
                        // A lookup with detail, or an earlier "1", routes the row to the batch
                        // picker with request code 2.
                        if (TextUtils.equals("1", bean.getValidType() + "")) {
                            QueryGoodsResponse.ResultBean.RecordsBean records = new QueryGoodsResponse.ResultBean.RecordsBean();
                            records.setSkuId(Long.parseLong(bean.getSkuId()));
                            records.setSkuName(bean.getGoodsName());
                            records.setErpCode(bean.getGoodsCode());
                            records.setSkuType(1);
                            records.setIndex(index);
                            records.setBatchInfo(bean.getRuleinfonewBean() != null ? bean.getRuleinfonewBean().getBatchInfo() : null);
                            Bundle dataBundle = new Bundle();
                            dataBundle.putSerializable("products", records);
                            dataBundle.putString("posid", posId);
                            dataBundle.putString("uid", userId);
                            dataBundle.putInt("index", 0);
                            dataBundle.putBoolean("isUpdate", true);
                            dataBundle.putBoolean("isGzZenPin", true);
                            getView().navigationAction("goodsinglesselect", dataBundle, 2);
                        } else {
                            // Otherwise the row is picked at once from count2, as in
                            // checkValidityAndSelect.
                            PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean ruleinfonewBean = new PosGiftSaleResponse.RuleListBean.SkuListBean.RuleinfonewBean();
                            ruleinfonewBean.setSkuId(Long.parseLong(bean.getSkuId()));
                            ruleinfonewBean.setRuleId(rule.getRuleId());
                            ruleinfonewBean.setErpCode(bean.getGoodsCode());
                            ruleinfonewBean.setTotalNum(rule.getGiftGrantAmt());
                            ruleinfonewBean.setKeepNum(bean.getKeepNum());
                            ruleinfonewBean.setReqNum(bean.getCount2());
                            ruleinfonewBean.setStageMode(rule.getStageMode());
                            ruleinfonewBean.setStage(rule.getStageValue());
                            ruleinfonewBean.setOrderStageValue(rule.getOrderStageValue());
                            if (stage != null) {
                                ruleinfonewBean.setStage(stage.getStage());
                                ruleinfonewBean.setStageNum(stage.getNum());
                            }
                            ruleinfonewBean.setAddPrice(bean.getPrice());
                            bean.setRuleinfonewBean(ruleinfonewBean);
                            bean.setCount(bean.getCount2());

                            selectedSkus.put(bean.getGoodsCode() + "|" + bean.getGaseBarCode(), bean);
                            getView().getRecyclerAdapter().notifyDataSetChanged();
                            clearSelections();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }


    @Override
    public void loadGifts() {
        int count = 0;
        for (PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean : selectedSkus.values()) {
            count += skuListBean.getCount();
        }
        // In stage mode 1 the limit applies only when a stage is set and its grant type is 1.
        // Otherwise the rule's own grant type 1 compares the total to giftGrantAmt.
        if (rule.getStageMode() == 1) {
            if (stage != null && stage.getGiftGrantType() == 1 && count > stage.getLimitNumValue()) {
                getView().showToast("选择数量大于发放限量");
                return;
            }
        } else {
            if (rule.getGiftGrantType() == 1 && count > rule.getGiftGrantAmt()) {
                getView().showToast("选择数量大于可赠送数量");
                return;
            }
        }
        // The rule is marked selected before the zero-count check, so an empty pick still leaves
        // this flag set.
        rule.setSelect(true);
        if (count == 0) {
            getView().showToast("请选择商品");
            return;
        }
        List<PosGiftSaleResponse.RuleListBean.SkuListBean> skus = new ArrayList<>();

        // The returned sku list comes from selectedSkus. It includes selections seeded by
        // applyRule and rows on pages not loaded, the same entries the count checks above saw.
        // HashMap gives no fixed order.
        for (String key : selectedSkus.keySet()) {
            skus.add(selectedSkus.get(key));
        }

        rule.setSkuList(skus);

        Intent intent = new Intent();
        intent.putExtra("ruleListBean", rule);
        // -1 is Activity.RESULT_OK; the caller reads the rule from the ruleListBean extra.
        getView().finishActivityForResult(-1, intent);
    }


    @Override
    public void loadGiftPage(ResultCallback<PosGiftSaleResponse.RuleListBean.SkuListBean> callback) {

        Map<String, Object> params = new HashMap<>();
        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        params.put("ruleid", ruleId);
        params.put("startpage", getCurrentPage() + "");
        params.put("pagesize", "20");
        if (stage != null) {
            params.put("stage", stage.getStage());
        } else {
            params.put("stage", rule.getStageValue());
        }
        if (!TextUtils.isEmpty(spuFilter)) {
            params.put("spu", spuFilter);
        }
        apiService.postGiftList(ApiPaths.giftListPath, params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<PosGiftListResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<PosGiftListResponse> posGiftListResponse) throws Exception {
                        PosGiftListResponse content = posGiftListResponse.getData();
                        if (content != null) {
                            List<PosGiftSaleResponse.RuleListBean.SkuListBean> skuList = content.getSkuList();
                            if (skuList != null && skuList.size() > 0) {
                                for (PosGiftSaleResponse.RuleListBean.SkuListBean skuListBean : skuList) {
                                    // goodsName2 keeps the server name, since a spec pick later
                                    // overwrites goodsName with the chosen sku name.
                                    skuListBean.setGoodsName2(skuListBean.getGoodsName());
                                    PosGiftSaleResponse.RuleListBean.SkuListBean preSkuData = selectedSkus.get(skuListBean.getGoodsCode() + "|"
                                            + skuListBean.getGaseBarCode());
                                    // A row picked earlier, on this or another page, gets back its
                                    // rule info, count and valid type, so paging and searching do
                                    // not drop picks.
                                    if (preSkuData != null) {
                                        skuListBean.setRuleinfonewBean(preSkuData.getRuleinfonewBean());
                                        skuListBean.setCount(preSkuData.getCount());
                                        skuListBean.setValidType(preSkuData.getValidType());
                                    }
                                    // Stage mode 1 reads the stage model without a null check, so
                                    // a stage must have been passed to applyRule for such rules.
                                    if (rule.getStageMode() == 1) {
                                        int giftGrantType = stage.getGiftGrantType();
                                        if (giftGrantType == 1) {
                                            // For grant type 1 the cap is the stage count times
                                            // its limit, bounded by stock. A stage count of 2 with
                                            // a limit of 3 against 5 remaining gives min(6, 5) =
                                            // 5.
                                            skuListBean.setAmount(Math.min(stage.getNum() * stage.getLimitNum(), skuListBean.getRemainAmount()));
                                        } else if (giftGrantType == 2) {
                                            // For grant type 2 the server amount is scaled by the
                                            // stage count, bounded by stock. An amount of 4 with a
                                            // count of 2 against 10 remaining gives 8.
                                            skuListBean.setAmount(Math.min(stage.getNum() * skuListBean.getAmount(), skuListBean.getRemainAmount()));
                                        }
                                    } else if (rule.getGiftGrantType() == 1) {
                                        // amount stays as returned by the server
                                    } else {
                                        rule.getGiftGrantType();
                                    }
                                }
                                callback.onSuccess(skuList);
                                // Totals are recomputed after the rows reach the adapter, since
                                // clearSelections reads the adapter list.
                                clearSelections();
                            } else {
                                // An empty or missing page is passed on as an empty list, so the
                                // list can end its refresh or load-more.
                                callback.onSuccess(new ArrayList<>());
                            }
                        } else {
                            callback.onSuccess(new ArrayList<>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the callback still gets an empty list, the error message is
                        // logged with the gift-list path, and the message is shown as a toast.
                        callback.onSuccess(new ArrayList<>());
                        KidInternal.getInstance().getKibanaer().e(PosSettingsHelper.buildPosUrlEvent(throwable.getMessage(), ApiPaths.loadGiftPagePath));
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onRefresh(ResultCallback<PosGiftSaleResponse.RuleListBean.SkuListBean> callback) {
        // Refresh and load-more share one request; which page is fetched comes only from
        // getCurrentPage().
        loadGiftPage(callback);
    }

    @Override
    public void onLoadMore(ResultCallback<PosGiftSaleResponse.RuleListBean.SkuListBean> callback) {
        loadGiftPage(callback);
    }
}
