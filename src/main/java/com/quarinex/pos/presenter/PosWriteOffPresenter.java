/*
 * Drives a point-of-sale write-off screen. It turns the text the user typed into either a member
 * uid or an original order code, loads that customer's usable service packages into the list
 * adapter, and then submits or prints the rows and items the user selected. The fields memberUid,
 * orderCode and searchKeyword hold the current lookup, and every search reads and rewrites them.
 * useNo holds the bill number that getOrderNumber fetches; submitWriteOff and getPrinteText read
 * it, and it is fetched again after each submit. onRefresh must run first, because it stores the
 * list callback that saveRemark and loadSaleMan later push results through.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.PrintResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.SystemParamsResponse;
import com.quarinex.printer.base.model.LocationType;

import app.pos.api.PosApiService;
import app.callback2.ResultCallback;
import config.ConfigStore;
import ui.PriceFormatter;
import app.login.UserSession;
import printer.PrinterHolder;
import app.service.ServiceLocator;
import pos.util.PosSettingsHelper;
import config.ApiPaths;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The list rows are usable packages. Each row holds an item list, and both rows and items carry
 * their own selection flag.
 */
public class PosWriteOffPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffContract.View, PosWriteOffModel.UsableListBean>
        implements PosWriteOffContract.WriteOffPresenter {
    /**
     * Resolved once, when the presenter is created. Every network call here goes through it except
     * the system-parameter lookup.
     */
    public PosApiService api = ServiceLocator.getService(PosApiService.class);
    /**
     * Used only by getSystemParams. It is released in onDestroy.
     */
    public CommonPresenter commonPresenter = new CommonPresenter();

    /**
     * Starts as the raw text passed to saveRemark. It is replaced by the uid the server returns,
     * or set to null when that text turns out to be an order code.
     */
    public String memberUid;
    public String searchKeyword;//搜索关键字
    /**
     * Set by onRefresh. saveRemark and loadSaleMan call through it, so they need onRefresh to have
     * run first.
     */
    public ResultCallback<PosWriteOffModel.UsableListBean> pendingCallback;
    /**
     * Filled from the entered text when no member matches it. It is cleared to "" once a member is
     * found.
     */
    public String orderCode;
    /**
     * Sent as useNo on submit and as billcode on print.
     */
    public String useNo;

    @Override
    public void getOrderNumber() {
        // On success the returned string replaces useNo. A failed result or an error only shows a
        // toast, so the previous useNo is kept.
        api.getDealTypeValue(ApiPaths.ORDER_NUMBER_URL, "11")
                .compose(this.<BaseDataEntity6<String>>handleEverythingResult(false))
                .subscribe(new Consumer<BaseDataEntity6<String>>() {
                    @Override
                    public void accept(BaseDataEntity6<String> entity) throws Exception {
                        if (entity.isSuccessful()) {
                            useNo = entity.getData();
                        } else {
                            getView().showToast("获取单号失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast("获取单号失败");
                    }
                });
    }

    /**
     * Builds the print request from the selected items and posts it. The text the server returns
     * goes to the printer. getPrinteTextFinish is called on both success and error, so the view
     * can leave its waiting state either way.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getPrinteText() {
        PosWriteOffPrintRequest request = new PosWriteOffPrintRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setNodeCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setBillcode(useNo);
        request.setUid(memberUid);
        // Joins the stored salesperson name and code with a dash. For example, name "N" and code
        // "C" give "N-C".
        request.setSalesPin(ConfigStore.getString("sale_man_0", "") + "-" + ConfigStore.getString("sale_code_0", ""));
        List<PosWriteOffPrintRequest.DetailBean> detailBeanList = new ArrayList<>();
        List<PosWriteOffModel.UsableListBean> dataList = ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList();
        // Both totals start at zero and grow only for items that are printed.
        BigDecimal serviceItemsSumConNum = new BigDecimal("0");//核销总次数
        BigDecimal serviceItemsSumAmount = new BigDecimal("0");//总消耗金额

        // An item counts only when both it and its row are selected. A selected item inside an
        // unselected row is skipped.
        for (PosWriteOffModel.UsableListBean bean : dataList) {
            if (bean.isSelect()) {
                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : bean.getItemList()) {
                    if (itemListBean.isSelect()) {
                        PosWriteOffPrintRequest.DetailBean detailBean = new PosWriteOffPrintRequest.DetailBean();
                        detailBean.setServiceItemsName(itemListBean.getItemName());
                        // The useType code "1" is labelled per-use and "2" by-amount. Every other
                        // value, including null, gets the goods-quantity label.
                        if (TextUtils.equals(itemListBean.getUseType(), "1")) {
                            detailBean.setServiceItemsType("按次");
                        } else if (TextUtils.equals(itemListBean.getUseType(), "2")) {
                            detailBean.setServiceItemsType("按金额");
                        } else {
                            detailBean.setServiceItemsType("商品数量");
                        }
                        detailBean.setServiceItemsCardPrice(PriceFormatter.formatPrice(itemListBean.getCardPrice()));
                        detailBean.setServiceItemsConNum("" + itemListBean.getCount());//本次消耗

                        BigDecimal serviceItemsConNum = new BigDecimal(itemListBean.getCount());
                        BigDecimal serviceItemsRemainNum = new BigDecimal(itemListBean.getUnusedNum());
                        BigDecimal serviceItemsCardPrice = new BigDecimal(itemListBean.getCardPrice());

                        // The remaining figure depends on pkgType. For "4", goods items (useType
                        // "3") count down unusedNum and everything else prints as unlimited. For
                        // "9", goods items also count down unusedNum, but other items draw on the
                        // row's shared surplusNum.
                        if (TextUtils.equals(bean.getPkgType(), "4")) {
                            if (TextUtils.equals(itemListBean.getUseType(), "3")) {//商品数量
                                detailBean.setServiceItemsRemainNum(serviceItemsRemainNum.subtract(serviceItemsConNum).toString());
                            } else {//不限
                                detailBean.setServiceItemsRemainNum("不限次");
                            }
                        } else if (TextUtils.equals(bean.getPkgType(), "9")) {
                            if (TextUtils.equals(itemListBean.getUseType(), "3")) {//商品数量
                                detailBean.setServiceItemsRemainNum(serviceItemsRemainNum.subtract(serviceItemsConNum).toString());
                            } else {//次数
                                BigDecimal usaleNum = new BigDecimal(bean.getSurplusNum());
                                detailBean.setServiceItemsRemainNum(usaleNum.subtract(serviceItemsConNum).toString());

                                // Writing the reduced count back makes the next item of the same
                                // row start from it. For example, with surplusNum 10 and two
                                // selected items of count 2 each, the printout shows 8 and then 6,
                                // and surplusNum ends at 6. The change stays on the row the
                                // adapter holds.
                                bean.setSurplusNum(usaleNum.subtract(serviceItemsConNum).intValue());//设置次数大卡剩余次数，用于多个相同项目循环累减的判断
                            }
                        } else if (TextUtils.equals(itemListBean.getUseType(), "1") || TextUtils.equals(itemListBean.getUseType(), "3")) {//如果是按次数或者按商品数量 剩余次数就是按照规则累减
                            detailBean.setServiceItemsRemainNum(serviceItemsRemainNum.subtract(serviceItemsConNum).toString());
                        } else {
                            BigDecimal rechargePrice = new BigDecimal(bean.getRechargePrice());
                            BigDecimal serviceItemsConPrice = serviceItemsCardPrice.multiply(serviceItemsConNum);
                            String serviceItemsRemainNum1 = rechargePrice.subtract(serviceItemsConPrice).toString();
                            detailBean.setServiceItemsRemainNum(PriceFormatter.formatPrice(serviceItemsRemainNum1));
                        }
                        // The line amount is cardPrice × count, for example 30 × 2 = 60.
                        detailBean.setServiceItemsAmount(PriceFormatter.formatPrice(serviceItemsCardPrice.multiply(serviceItemsConNum).toString()));
                        // A null or empty salesperson is sent as "", so the field is never null.
                        if (TextUtils.isEmpty(itemListBean.getSaleMan())) {
                            detailBean.setServiceItemssalesPinName("");
                        } else {
                            detailBean.setServiceItemssalesPinName(itemListBean.getSaleMan());
                        }
                        if (TextUtils.isEmpty(itemListBean.getSaleManId())) {
                            detailBean.setServiceItemssalesCode("");
                        } else {
                            detailBean.setServiceItemssalesCode(itemListBean.getSaleManId());
                        }
                        detailBeanList.add(detailBean);
                        //订单合计
                        serviceItemsSumConNum = serviceItemsSumConNum.add(serviceItemsConNum);//累加核销次数
                        serviceItemsSumAmount = serviceItemsSumAmount.add(serviceItemsConNum.multiply(serviceItemsCardPrice));//累加核销总消耗金额
                    }
                }
            }
        }

        request.setServiceItemsSumConNum(serviceItemsSumConNum.toString());
        request.setServiceItemsSumAmount(PriceFormatter.formatPrice(serviceItemsSumAmount.toString()));
        request.setDetail(detailBeanList);


        // The filter lets through only a successful response with a non-empty result text.
        // Anything else is thrown as a KResultException, and the error consumer shows its message.
        api.postPrintWriteOff(ApiPaths.WRITE_OFF_PRINT_URL, request).compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity4<PrintResponse>>() {
                    @Override
                    public boolean test(BaseDataEntity4<PrintResponse> entity) throws Exception {
                        if (entity.isSuccess() && entity.getContent() != null && !TextUtils.isEmpty(entity.getContent().getResult())) {
                            return true;
                        } else {
                            throw new KResultException(entity.getCode(), entity.getMsg());
                        }
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<PrintResponse>>() {
                    @Override
                    public void accept(BaseDataEntity4<PrintResponse> response) throws Exception {
                        PrinterHolder.getPrinter().printText(response.getContent().getResult(), LocationType.LEFT, false, 24);
                        getView().getPrinteTextFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                        getView().getPrinteTextFinish();
                    }
                });

    }

    @Override
    public void onRefresh(ResultCallback<PosWriteOffModel.UsableListBean> callback) {
        // Pull-to-refresh and load-more are both turned off. Data arrives only through saveRemark,
        // which calls requestRefresh.
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        List<PosWriteOffModel.UsableListBean> usableListBeans = new ArrayList<>();
        // Clears the list on open. The callback is then kept for later searches.
        callback.onSuccess(usableListBeans);
        pendingCallback = callback;
    }

    /**
     * Left empty, because onRefresh disables load-more.
     */
    @Override
    public void onLoadMore(ResultCallback<PosWriteOffModel.UsableListBean> callback) {

    }

    @Override
    public void loadSaleMan() {

        // Empties the list by delivering an empty result through the stored callback.
        pendingCallback.onSuccess(new ArrayList<PosWriteOffModel.UsableListBean>());
    }

    /**
     * Validates the store setting and the inputs. It then tries the entered text as a member uid
     * before any list query runs.
     */
    @Override
    public void requestRefresh(final ResultCallback<PosWriteOffModel.UsableListBean> callback) {


        if (PosSettingsHelper.getPosSettingModel() == null || TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            getView().showToast("门店编码不存在");
            return;
        }
        final String nodeCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
        // When both memberUid and orderCode are set, the member lookup runs first.
        if (TextUtils.isEmpty(memberUid) && TextUtils.isEmpty(orderCode)) {
            getView().showToast("请输入会员信息/原单号");
            return;
        }

        // With only an order code, the member lookup is skipped and the list query runs at once.
        if (TextUtils.isEmpty(memberUid) && !TextUtils.isEmpty(orderCode)) {
            requestLoadMore(callback);
            return;
        }
        boolean isProgress = true;
        api.getMemberInfo(ApiPaths.MEMBER_INFO_URL, nodeCode, memberUid)
                .compose(this.<BaseDataEntity6<MemberLoginInfo>>handleEverythingResult(isProgress))
                .filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {
                    @Override
                    public boolean test(BaseDataEntity6<MemberLoginInfo> entity) throws Exception {

                        if (entity.isSuccessful()) {
                            return true;
                        } else {
                            throw new KResultException(entity.getCode(), entity.getMsg());
                        }


                    }
                })
                .map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                    @Override
                    public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> entity) throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<MemberLoginInfo>() {
                    @Override
                    public void accept(MemberLoginInfo data) throws Exception {
                        // If data comes back, memberUid takes the server's uid and orderCode is
                        // cleared. If data is null, the same text is treated as an order code
                        // instead. The list query runs in both cases.
                        if (data != null) {
                            orderCode = "";
                            memberUid = data.getUid();
                            getView().updateHeadView(data);
                        } else {
                            orderCode = memberUid;
                            memberUid = null;
                        }

                        requestLoadMore(callback);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only error code "2004" falls back to querying by order code. This
                        // consumer does nothing for any other error.
                        if(throwable instanceof KResultException && TextUtils.equals("2004",((KResultException)throwable).getCode())){
                            orderCode = memberUid;
                            memberUid = null;
                            requestLoadMore(callback);//不存在用户先去原单号加载
                        }
                    }
                });

    }

    @Override
    public void requestLoadMore(final ResultCallback<PosWriteOffModel.UsableListBean> callback) {
        // Returns without calling the callback, so the list keeps its current content.
        if (PosSettingsHelper.getPosSettingModel() == null) return;
        if (TextUtils.isEmpty(memberUid) && TextUtils.isEmpty(orderCode)) {
            return;
        }

        Observable<BaseDataEntity6<PosWriteOffModel>> observable = null;
        // Picks one of four queries. A keyword with a uid or with an order code, or no keyword
        // with either, each maps to its own call. A uid wins over an order code when both are set.
        if (!TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(memberUid)) {
            observable = this.api.getWriteOffByName(ApiPaths.WRITE_OFF_QUERY_URL, PosSettingsHelper.getPosSettingModel().getDeptCode(), memberUid, searchKeyword);
        } else if (!TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(orderCode)) {
            observable = this.api.getWriteOffBySale(ApiPaths.WRITE_OFF_QUERY_URL, PosSettingsHelper.getPosSettingModel().getDeptCode(), orderCode, searchKeyword);
        } else if (TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(memberUid)) {
            observable = this.api.getWriteOffBySaleUid(ApiPaths.WRITE_OFF_QUERY_URL, PosSettingsHelper.getPosSettingModel().getDeptCode(), memberUid);
        } else if (TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(orderCode)) {
            observable = this.api.getWriteOffByOrder(ApiPaths.WRITE_OFF_QUERY_URL, PosSettingsHelper.getPosSettingModel().getDeptCode(), orderCode);
        }

        if (observable == null) {
            callback.onSuccess(new ArrayList<PosWriteOffModel.UsableListBean>());
            return;
        }
        observable
                .compose(this.<BaseDataEntity6<PosWriteOffModel>>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6<PosWriteOffModel>>() {
                    @Override
                    public void accept(BaseDataEntity6<PosWriteOffModel> entity) throws Exception {
                        if (entity.getData().getUsableList() != null && entity.getData().getUsableList().size() > 0) {
                            // When the response carries a uid, it becomes memberUid. This lets a
                            // search by order code continue as a member search, and the header is
                            // built from the response's mobile and name.
                            if (!TextUtils.isEmpty(entity.getData().getUid())) {
                                MemberLoginInfo memberLoginInfo = new MemberLoginInfo();
                                memberUid = entity.getData().getUid();
                                memberLoginInfo.setMobile(entity.getData().getUserMobile());
                                memberLoginInfo.setRealName(entity.getData().getUserName());
                                memberLoginInfo.setNickName("");
                                getView().updateHeadView(memberLoginInfo);
                            }
                            String s = ConfigStore.getValue("sale_man_0");
                            String s1 = ConfigStore.getValue("sale_code_0");

                            List<PosWriteOffModel.UsableListBean> usableListBeans = entity.getData().getUsableList();
                            // Every item's salesperson is overwritten with the stored default name
                            // and code, replacing whatever the server sent.
                            for (PosWriteOffModel.UsableListBean usableListBean : usableListBeans) {
                                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : usableListBean.getItemList()) {
                                    itemListBean.setSaleMan(s);
                                    itemListBean.setSaleManId(s1);
                                }
                            }


                            callback.onSuccess(entity.getData().getUsableList());
                        } else {
                            callback.onSuccess(new ArrayList<PosWriteOffModel.UsableListBean>());
                            getView().showToast("未查询可核销项目");
                        }


                    }
                }, handleThrowableConsumer("网络连接失败!"));
    }

    /**
     * Stores the raw search inputs and reruns the whole lookup. The memberUid given here may later
     * be turned into orderCode by requestRefresh.
     */
    @Override
    public void saveRemark(String memberUid, String searchKeyword) {
        this.memberUid = memberUid;
        this.searchKeyword = searchKeyword;
        requestRefresh(pendingCallback);

    }

    @Override
    public void clickDetail(PosWriteOffModel.UsableListBean item, int position) {
        // Replaces the row at position with the edited item and redraws the whole list. It does
        // nothing when the list is null or empty, and position must lie within the list.
        if (((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList() != null && ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList().size() > 0) {
            ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList().set(position, item);
            getView().getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The helper presenter is released before the base class tears down.
        if (commonPresenter != null) {
            commonPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Collects the selected items into a write-off request, using the same selection rule as
     * printing. It then posts the request, and useNo is refreshed afterwards whether the post
     * succeeds or fails.
     */
    @Override
    public void submitWriteOff() {
        List<PosWriteOffModel.UsableListBean> dataList = ((PosWriteOffAdapter) getView().getRecyclerAdapter()).getDataList();
        PosWriteOffRequest req = new PosWriteOffRequest();
        // uid and order code are set only when non-empty, so an unused lookup key stays unset.
        if (!TextUtils.isEmpty(memberUid)) {
            req.setUid(memberUid);
        }
        if (!TextUtils.isEmpty(orderCode)) {
            req.setOrderCode(orderCode);
        }
        req.setCreatePin(UserSession.getInstance().getLsLoginInfoModel().getCode());
        req.setCreatePinName(UserSession.getInstance().getLsLoginInfoModel().getName());
        req.setUseNo(useNo);
        req.setUseStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        req.setUseStoreName(PosSettingsHelper.getPosSettingModel().getDeptName());
        List<PosWriteOffRequest.UseListBean> useListBeans = new ArrayList<>();
        for (PosWriteOffModel.UsableListBean bean : dataList) {
            if (bean.isSelect()) {
                for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : bean.getItemList()) {
                    if (itemListBean.isSelect()) {
                        PosWriteOffRequest.UseListBean useListBean = new PosWriteOffRequest.UseListBean();
                        useListBean.setId(itemListBean.getId());
                        useListBean.setUseNum(itemListBean.getCount() + "");
                        // usePrice comes from the item's consumption value, not from cardPrice ×
                        // count as on the printout.
                        useListBean.setUsePrice(itemListBean.getConsumption() + "");
                        useListBean.setMemServicePkgMasId(itemListBean.getMemServicePkgMasId());
                        useListBean.setSalesPin(itemListBean.getSaleManId());
                        useListBean.setSalesPinName(itemListBean.getSaleMan());
                        useListBean.setSkuType(itemListBean.getSkuType());
                        // When batch details exist, each batch is copied with its number,
                        // production date, expiry date and quantity.
                        if (itemListBean.getBatchInfoBean() != null && itemListBean.getBatchInfoBean().size() > 0) {
                            List<PosWriteOffRequest.UseListBean.SkuProductionInfoBean> skuProductionInfoBeans = new ArrayList<>();
                            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : itemListBean.getBatchInfoBean()) {
                                PosWriteOffRequest.UseListBean.SkuProductionInfoBean skuProductionInfoBean = new PosWriteOffRequest.UseListBean.SkuProductionInfoBean();
                                skuProductionInfoBean.setSkuBatchNo(batchInfoBean.getBatchNum());
                                skuProductionInfoBean.setSkuProductionDate(batchInfoBean.getProductDate());
                                skuProductionInfoBean.setSkuEndDate(batchInfoBean.getExpirateDate());
                                skuProductionInfoBean.setNum(batchInfoBean.getNum() + "");
                                skuProductionInfoBeans.add(skuProductionInfoBean);
                            }
                            useListBean.setSkuProductionInfo(skuProductionInfoBeans);
                        }
                        useListBeans.add(useListBean);
                    }
                }
            }
        }
        req.setUseList(useListBeans);
        // If no item is selected, a toast is shown and nothing is posted.
        if (req.getUseList().size() <= 0) {
            getView().showToast("请选择核销商品");
            return;

        }

        api.postWriteOff(ApiPaths.WRITE_OFF_SUBMIT_URL, req)
                .compose(this.<BaseDataEntity6>handleEverythingResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDataEntity6>() {
                    @Override
                    public void accept(BaseDataEntity6 entity) throws Exception {
                        getView().showToast("核销成功");
                        //更新单号
                        getOrderNumber();
                        getView().submitSuccess();


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is touched only while it is still attached. An error without a
                        // message falls back to a fixed text.
                        if (isViewAttached()) {
                            getView().hideLoadingProgress();
                            String msg = TextUtils.isEmpty(throwable.getMessage()) ? "网络连接失败" : throwable.getMessage();
                            getView().showToast(msg);
                        }
                        getOrderNumber();
                    }
                });


    }

    @Override
    public void getSystemParams() {
        // Reads the "LASTSALEMAN" parameter. The view is told to use the default salesperson only
        // when the first entry's value is "1". A null or empty result list leaves the view untold.
        commonPresenter.getSystemParams("LASTSALEMAN").compose(handleEverythingResult())
                .subscribe(new Consumer<BaseAppEntity<SystemParamsResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<SystemParamsResponse> entity) throws Exception {
                        List<SystemParamsInfo> result = entity.getContent().getResult();
                        if (result != null && result.size() > 0) {
                            SystemParamsInfo systemParamsInfo = new SystemParamsInfo();
                            if (!result.isEmpty()) {
                                systemParamsInfo = result.get(0);

                            } else {
                                getView().isUseDefaultSales(false);
                            }
                            if (TextUtils.equals(systemParamsInfo.getParamValue(), "1")) {

                                getView().isUseDefaultSales(true);
                            } else {
                                getView().isUseDefaultSales(false);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
}
