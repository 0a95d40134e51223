/*
 * Lets a user spread each child item of a combination (bundle) product across dated batches, then
 * saves those batches for a sale, a gift or an edited cart line. setRecordData stores the main
 * goods record and asks the server for batch lists for the children whose batch flag is 1.
 * onRefresh puts a main-goods header row at index 0 of the record's child list and derives each
 * child's deposit quantity from it. The submit methods validate the counts the user entered
 * against that header row, post a form and close the screen with an incremented index. The record,
 * its shared child list and the index tie these steps together.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;
import app.service.ServiceLocator;
import app.pos.api.PosApiService;
import app.login.UserSession;
import app.callback2.ResultCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.component.function.net.KidException;
import com.quarinex.pos.adapter.PosCombinationValidityPeriodAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.CombinationValidityPeriodResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SingleValidityPeriodRequest;
import com.quarinex.pos.model.SingleValidityPeriodResponse;

import config.ConfigStore;

import state.SourceState;

import config.ApiPaths;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pos.util.SignUtils;
import pos.util.MoneyDecimal;
import pos.util.PosSettingsHelper;

public class PosSaleMultipleValidityPeriodPresenter extends BaseRecyclerRefreshPresenter<PosSaleMultipleValidityPeriodContract.View, QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> implements PosSaleMultipleValidityPeriodContract.ValidityPresenter {

    /**
     * Main goods being maintained; its getSkuBindRef() list is both the adapter's rows and the
     * source of the header row that every submit path reads at index 0.
     */
    public QueryGoodsResponse.ResultBean.RecordsBean record;
    public PosApiService api;
    /**
     * Passed in by the caller and returned, plus one, in the "index" extra on every path that
     * finishes with RESULT_OK.
     */
    public int resultIndex = 0;
    /**
     * Counts consecutive failed batch queries; a successful query resets it to 0.
     */
    public int retryCount = 0;
    /**
     * Main goods code taken from the record's ERP code; sent as goodscode or giftinfo and as
     * ErpCode in the gift payload.
     */
    public String goodsCode = "";
    public String posId = "";
    public String userId = "";
    /**
     * With giftMode, chooses the endpoint in submit(); editMode also switches queryValidityPeriod
     * to back-filling counts already in the cart.
     */
    public boolean editMode;
    public boolean giftMode;

    /**
     * The API service comes from the service locator once, so every request made by this presenter
     * goes through the same instance.
     */
    public PosSaleMultipleValidityPeriodPresenter() {
        api = ServiceLocator.getService(PosApiService.class);
    }

    /**
     * Must run before onRefresh and the submits, since they all dereference record; it also starts
     * the asynchronous batch query right away.
     */
    @Override
    public void setRecordData(QueryGoodsResponse.ResultBean.RecordsBean recordsBean, String posId, String userId, int resultIndex, boolean editMode, boolean giftMode) {
        this.record=recordsBean;
        this.posId=posId;
        this.userId=userId;
        this.resultIndex=resultIndex;
        this.editMode=editMode;
        this.giftMode=giftMode;
        this.goodsCode=recordsBean.getErpCode();
        StringBuilder erpCodeBuilder=new StringBuilder();
        // Only children with batch flag 1 are queried, so children without it never receive detail
        // beans and the submit loops skip them.
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bindRefBean:recordsBean.getSkuBindRef()){
            if (bindRefBean.getBatchNum()==1){
                erpCodeBuilder.append(bindRefBean.getErpCode());
                erpCodeBuilder.append(",");
            }
        }
        // Drops the trailing comma, so codes A and B become "A,B". At least one child must have
        // batch flag 1, or the end index would be -1.
        String erpCodes=erpCodeBuilder.substring(0,erpCodeBuilder.length()-1);
        queryValidityPeriod(erpCodes);
    }

    /**
     * Builds the list for the view from the record rather than from a request, with the main-goods
     * header row placed first.
     */
    @Override
    public void onRefresh(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> callback) {
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        if (record!=null) {
            // Header row standing for the main goods; it gets no ERP code and no detail beans
            // here, so it matches no query result and the submit loops pass over it.
            QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean = new QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean();
            skuBindRefBean.setRawSkuName(record.getSkuName());
            // A missing quantity counts as one unit of the main goods.
            String number=TextUtils.isEmpty(record.getNumber())?"1":(""+record.getNumber());
            skuBindRefBean.setBindSkuNum(number);
            skuBindRefBean.setKeepNum(TextUtils.isEmpty(record.getKeepNum())?0:Integer.parseInt(record.getKeepNum()));
            // Inserting at 0 makes this header row the reference that calcKeepNum and every submit
            // method read through get(0).
            record.getSkuBindRef().add(0, skuBindRefBean);
            // The header has to be in place first, because calcKeepNum treats element 0 as the
            // main quantity.
            calcKeepNum(new MoneyDecimal(record.getKeepNum()).intValue());
        }

       // With no record the view gets an empty list; otherwise it gets the record's own list,
       // header included.
       final List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> dataList=record==null?new ArrayList<>():record.getSkuBindRef();
        callback.onSuccess(dataList);
    }

    /**
     * Splits the main deposit quantity across the children in proportion to each child's bound
     * quantity relative to the main row's. Element 0 must be the header row.
     */
    public void calcKeepNum(int keepnum){
        int size=record.getSkuBindRef().size();
        MoneyDecimal totalBindSkuNum=new MoneyDecimal(1);
        for (int i=0;i<size;i++){
            if (i==0){
                // The first element only supplies the divisor and keeps its own deposit quantity.
                totalBindSkuNum=new MoneyDecimal(record.getSkuBindRef().get(i).getBindSkuNum());
            }else {
                QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean=record.getSkuBindRef().get(i);
                MoneyDecimal moneyDecimal=new MoneyDecimal(skuBindRefBean.getBindSkuNum());
                // Deposit 4, main quantity 2 and child quantity 3 give 4 × (3 / 2) = 6; intValue
                // drops any fraction.
                skuBindRefBean.setKeepNum(new MoneyDecimal(keepnum).multiply(moneyDecimal.divide(totalBindSkuNum)).intValue());
            }
        }
    }

    /**
     * Saves batch choices for a gifted combination. It posts nothing if any child's totals fail
     * validation.
     */
    @Override
    public void submitGiftBatchInfo() {
        JSONArray batchInfo = new JSONArray();

        JSONArray childSkuInfo = new JSONArray();

        List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> dataList = ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : dataList) {
            if (skuBindRefBean.getDetailBeans() != null) {
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();

                int totalNubmer = 0;
                int totalKeepNum = 0;
                for (SingleValidityPeriodResponse.ResultBean.DetailBean bean : skuBindRefBean.getDetailBeans()) {
                    // Batches left at zero are left out of the payload and the totals.
                    if (bean.getCount() > 0) {
                        JSONObject detail = new JSONObject();
                        // Batch number, production date and expiry date are joined with commas;
                        // queryValidityPeriod splits this same format when back-filling edits.
                        detail.put("BatchNo", bean.getBatchNum() + "," + bean.getProductDate() + "," + bean.getExpirateDate());
                        detail.put("Num", bean.getCount());
                        detail.put("KeepNum", bean.getKeepNum());
                        array.add(detail);
                        totalNubmer = totalNubmer + bean.getCount();
                        totalKeepNum = totalKeepNum + bean.getKeepNum();
                    }
                }

                // The batch counts must add up exactly to the child's bound quantity: quantity 3
                // passes with batches of 2 and 1, and fails with 2 alone. The early return posts
                // nothing.
                if (totalNubmer != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                    getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                    return;
                }

                // With the deposit switch set to "1", the batch deposits must add up to the child
                // quantity times the main deposit: child 3 and main deposit 2 need a total of 6.
                if (TextUtils.equals(ConfigStore.getConfig("ISKEEPDEPOSIT"),"1")){
                    if (totalKeepNum!=new MoneyDecimal(skuBindRefBean.getBindSkuNum()).multiply(new MoneyDecimal(record.getSkuBindRef().get(0).getKeepNum())).intValue()){
                        getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                        return;
                    }
                }

                obj.put("ErpCode", skuBindRefBean.getErpCode());
                obj.put("BatchInfo", array);
                childSkuInfo.add(obj);
            }
        }
        // The top-level BatchInfo array is always sent empty; batch data travels only under
        // ChildSkuInfo.
        JSONObject detailObj = new JSONObject();
        detailObj.put("BatchInfo", batchInfo);
        detailObj.put("ChildSkuInfo", childSkuInfo);
        detailObj.put("ErpCode", goodsCode);
        // Integer.parseInt needs the header quantity to be a whole-number string such as "1"; a
        // form like "1.0" throws NumberFormatException.
        detailObj.put("Num", Integer.parseInt(record.getSkuBindRef().get(0).getBindSkuNum()));
        detailObj.put("KeepNum", record.getSkuBindRef().get(0).getKeepNum());
        JSONArray arr=new JSONArray();
        arr.add(detailObj);
        JSONObject giftInfoList=new JSONObject();
        giftInfoList.put("GiftInfoList",arr);
        Map<String,String> params=new HashMap<>();

        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid",PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        // Pairs the main goods code with a quantity of 1.
        params.put("giftinfo", goodsCode+",1");
        params.put("trademanid", ConfigStore.getString("sale_code_1",""));
        params.put("trademanname", ConfigStore.getString("sale_man_1",""));
        params.put("giftinfonew", giftInfoList.toJSONString());

        // Success and failure both finish the screen, except for the two result codes that are
        // handled separately.
        api.postSimpleForm(ApiPaths.GIFT_SYNC, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {

                        // Passes the next index back to the caller and posts QueryShopEvent for
                        // this user and POS.
                        resultIndex++;
                        Intent intent=new Intent();
                        intent.putExtra("index",resultIndex);
                        EventBusHelper.post(new QueryShopEvent(userId,posId));
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Only a KResultException carries a result code that is checked here;
                        // other throwables fall through to the general branch.
                        if (throwable instanceof KResultException) {
                            KResultException kResultException = (KResultException) throwable;
                            // Code 13568 shows the message and keeps the screen open, with no
                            // index change, so the user can adjust the batches and submit again.
                            if (TextUtils.equals("13568", kResultException.getCode())) {
                                getView().showToast(throwable.getMessage());
                                return;
                            }
                            // Code 12311 resets SourceState.state to -1, posts InitShopCarEvent
                            // and closes the screen without returning a result or an index.
                            if (TextUtils.equals("12311", kResultException.getCode())) {
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }

                        }

                        // Any other failure still returns RESULT_OK with the advanced index after
                        // the toast, so the caller continues as it would after a success.
                        resultIndex++;
                        Intent intent=new Intent();
                        intent.putExtra("index",resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                });
    }

    /**
     * Left empty because onRefresh turns off load-more and supplies the whole list in one go.
     */
    @Override
    public void onLoadMore(ResultCallback<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> callback) {

    }

    /**
     * Saves batch choices for an ordinary sale of the main goods, with the same per-child
     * validation as the gift path.
     */
    @Override
    public void submitBatchInfo() {
        JSONArray batchInfo = new JSONArray();
        JSONArray childSkuInfo = new JSONArray();

        List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> dataList = ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : dataList) {
            if (skuBindRefBean.getDetailBeans() != null) {
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();

                int totalNubmer = 0;
                int totalKeepNum=0;
                for (SingleValidityPeriodResponse.ResultBean.DetailBean bean : skuBindRefBean.getDetailBeans()) {
                    if (bean.getCount() > 0) {
                        JSONObject detail = new JSONObject();
                        detail.put("BatchNo", bean.getBatchNum() + "," + bean.getProductDate() + "," + bean.getExpirateDate());

                        detail.put("Num", bean.getCount());
                        detail.put("KeepNum", bean.getKeepNum());
                        array.add(detail);
                        totalNubmer = totalNubmer + bean.getCount();
                        totalKeepNum = totalKeepNum + bean.getKeepNum();
                    }
                }
                // Same rule as the gift path: batch counts must add up exactly to the child's
                // bound quantity.
                if (totalNubmer != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                    getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                    return;
                }

                // Expected deposit is the child quantity times the header deposit with no
                // division; only the toast text differs from the gift path.
                if (TextUtils.equals(ConfigStore.getConfig("ISKEEPDEPOSIT"),"1")){
                    if (totalKeepNum!=new MoneyDecimal(skuBindRefBean.getBindSkuNum()).multiply(new MoneyDecimal(record.getSkuBindRef().get(0).getKeepNum())).intValue()){
                        getView().showToast("校期批号寄存商品数量不等于子寄存商品数量，请继续维护");
                        return;
                    }
                }

                obj.put("ErpCode", skuBindRefBean.getErpCode());
                obj.put("BatchInfo", array);
                childSkuInfo.add(obj);
            }
        }
        JSONObject detailObj = new JSONObject();
        detailObj.put("BatchInfo", batchInfo);
        detailObj.put("ChildSkuInfo", childSkuInfo);
        // Wraps the per-child data in a MainSkuInfo object before it is serialized into the
        // batchinfo field.
        JSONObject batchinfoObj = new JSONObject();
        batchinfoObj.put("MainSkuInfo", detailObj);


        Map<String,String> params=new HashMap<>();

        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid",PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        params.put("goodscode", goodsCode);
        // Goods type is always sent as "1" from this path.
        params.put("goodstype", "1");
        params.put("trademanid", ConfigStore.getString("sale_code_1",""));
        params.put("trademanname", ConfigStore.getString("sale_man_1",""));
        params.put("batchinfo", batchinfoObj.toJSONString());

        // Result handling matches submitGiftBatchInfo: codes 13568 and 12311 are special cases,
        // and everything else finishes with RESULT_OK and the next index.
        api.postSimpleForm(ApiPaths.BATCH_INFO_SAVE, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        resultIndex++;
                        Intent intent=new Intent();
                        intent.putExtra("index",resultIndex);
                        EventBusHelper.post(new QueryShopEvent(userId,posId));
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof KResultException) {
                            KResultException kResultException = (KResultException) throwable;
                            if (TextUtils.equals("13568", kResultException.getCode())) {
                                getView().showToast(throwable.getMessage());
                                return;
                            }
                            if (TextUtils.equals("12311", kResultException.getCode())) {
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }

                        }

                        resultIndex++;
                        Intent intent=new Intent();
                        intent.putExtra("index",resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK,intent);
                    }
                });
    }

    /**
     * Picks one of the three save endpoints from the flags stored by setRecordData.
     */
    @Override
    public void submit() {
        // Edit mode takes precedence, so a record that is both edited and gifted goes to
        // submitEditBatchInfo.
        if (!editMode){
            if (!giftMode){
                submitBatchInfo();
            }else {
                submitGiftBatchInfo();
            }
        }else {
            submitEditBatchInfo();
        }
    }

    /**
     * 根据子商品编码查询校期批号
     *
     * @param erpCode 逗号分隔的子商品编码
     */
    @Override
    public void queryValidityPeriod(String erpCode) {
        // erpCode is the comma-joined code list built in setRecordData; the request also carries
        // the tenant, the department and a signature.
        SingleValidityPeriodRequest body = new SingleValidityPeriodRequest(
                UserSession.getInstance().getPlatformNum(), PosSettingsHelper.getPosSettingModel().getDeptCode(), erpCode,
                SignUtils.getGoodCodeSign());
        api.postCombinationValidity(ApiPaths.COMBINATION_VALIDITY, body)
                .compose(this.<BaseAppEntity<CombinationValidityPeriodResponse>>handleEverythingResult(true))
                .subscribe(new Consumer<BaseAppEntity<CombinationValidityPeriodResponse>>() {
                    @Override
                    public void accept(BaseAppEntity<CombinationValidityPeriodResponse> combinationValidityPeriodResponse) throws Exception {
                        CombinationValidityPeriodResponse content=combinationValidityPeriodResponse.getContent();
                        if (content==null){
                            throw new KidException("查询商品失败");
                        }
                        List<CombinationValidityPeriodResponse.ResultBean> resultBeanList=content.getResult();
                        // Expects one result per requested code: "A,B" needs exactly two results,
                        // and any other count is treated as a failure.
                        if (resultBeanList==null||resultBeanList.size()!=erpCode.split(",").length){
                            throw new KidException("查询商品失败");
                        }
                        // Reads the record's live child list, so the detail beans are attached to
                        // the same row objects the adapter shows and the submits read.
                        List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> beans = getRecord(PosSaleMultipleValidityPeriodPresenter.this).getSkuBindRef();
                        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean : beans) {
                            for (CombinationValidityPeriodResponse.ResultBean resultBean:resultBeanList){
                                // Results are matched to rows by goods code, not by position.
                                if (TextUtils.equals(bean.getErpCode(),resultBean.getGoodsCode())){

                                    if (!editMode) {
                                        // The server's detail list is cast to ArrayList, so it has
                                        // to be one at runtime.
                                        bean.setDetailBeans((ArrayList<SingleValidityPeriodResponse.ResultBean.DetailBean>) resultBean.getDetail());
                                    } else {
                                        // 回填购物车中已维护的批次数量
                                        ArrayList<SingleValidityPeriodResponse.ResultBean.DetailBean> validityPeriodList = new ArrayList<>();
                                        List<SingleValidityPeriodResponse.ResultBean.DetailBean> list = resultBean.getDetail();


                                        // Copies cart quantities into the server's batches. A
                                        // batch matches when the parts present in the cart's
                                        // BatchNo equal batch number, then production date, then
                                        // expiry date, and a later match overwrites an earlier
                                        // one.
                                        for (SingleValidityPeriodResponse.ResultBean.DetailBean b : list) {
                                            for (QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean batchInfoBean : bean.getChildInfo()) {
                                                // String.split drops trailing empty parts, so "B1,,"
                                                // has one part and only the batch number is
                                                // compared, while "B1,P1,E1" must match all three
                                                // fields.
                                                if (batchInfoBean.getBatchNo().split(",").length == 1) {
                                                    if (TextUtils.equals(b.getBatchNum(), batchInfoBean.getBatchNo().split(",")[0])) {
                                                        b.setCount(batchInfoBean.getNum());
                                                        b.setKeepNum(batchInfoBean.getKeepNum());
                                                    }
                                                }
                                                if (batchInfoBean.getBatchNo().split(",").length == 2) {
                                                    if (TextUtils.equals(b.getBatchNum(), batchInfoBean.getBatchNo().split(",")[0]) &&
                                                            TextUtils.equals(b.getProductDate(), batchInfoBean.getBatchNo().split(",")[1])) {
                                                        b.setCount(batchInfoBean.getNum());
                                                        b.setKeepNum(batchInfoBean.getKeepNum());
                                                    }
                                                }
                                                if (batchInfoBean.getBatchNo().split(",").length == 3) {
                                                    if (TextUtils.equals(b.getBatchNum(), batchInfoBean.getBatchNo().split(",")[0]) &&
                                                            TextUtils.equals(b.getProductDate(), batchInfoBean.getBatchNo().split(",")[1]) &&
                                                            TextUtils.equals(b.getExpirateDate(), batchInfoBean.getBatchNo().split(",")[2])) {
                                                        b.setCount(batchInfoBean.getNum());
                                                        b.setKeepNum(batchInfoBean.getKeepNum());
                                                    }
                                                }
                                            }
                                            // Every server batch is kept, whether or not it
                                            // matched, so batches not in the cart keep the counts
                                            // the server returned.
                                            validityPeriodList.add(b);
                                        }
                                        bean.setDetailBeans(validityPeriodList);
                                    }

                                }
                            }
                        }
                        // Resetting the counter gives the next call to this method a fresh set of
                        // retries.
                        retryCount=0;
                        ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Retries the same codes while retryCount is at most 3. Every failure,
                        // including the two checks above, raises the count.
                        retryCount++;
                        if (retryCount<=3) {
                            queryValidityPeriod(erpCode);
                        }else {
                            // After the fourth failed request (retryCount 4), the last error's
                            // message is shown and the screen closes without a result.
                            getView().showToast(throwable.getMessage());
                            getView().finishActivity();
                        }
                    }
                });
    }

    /**
     * Updates an existing cart line's batches, using the same count rule but a proportional
     * deposit rule.
     */
    @Override
    public void submitEditBatchInfo() {
        JSONArray batchInfo = new JSONArray();

        JSONArray childSkuInfo = new JSONArray();

        List<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> dataList = ((PosCombinationValidityPeriodAdapter) getView().getRecyclerAdapter()).getDataList();
        for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : dataList) {
            if (skuBindRefBean.getDetailBeans() != null) {
                JSONObject obj = new JSONObject();
                JSONArray array = new JSONArray();

                int totalNubmer = 0;
                int totalKeepNum = 0;
                for (SingleValidityPeriodResponse.ResultBean.DetailBean bean : skuBindRefBean.getDetailBeans()) {
                    if (bean.getCount() > 0) {
                        JSONObject detail = new JSONObject();
                        detail.put("BatchNo", bean.getBatchNum() + "," + bean.getProductDate() + "," + bean.getExpirateDate());
                        detail.put("Num", bean.getCount());
                        detail.put("KeepNum", bean.getKeepNum());
                        array.add(detail);
                        totalNubmer = totalNubmer + bean.getCount();
                        totalKeepNum = totalKeepNum + bean.getKeepNum();
                    }
                }

                // The check is strict equality: counts that add up to less than the bound quantity
                // also stop the submit.
                if (totalNubmer != new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue()) {
                    getView().showToast("校期批号商品数量不得大于子商品数量，请继续维护");
                    return;
                }

                if (TextUtils.equals(ConfigStore.getConfig("ISKEEPDEPOSIT"),"1")){
                    // In edit mode the expected deposit is scaled by the child's share of the main
                    // quantity: child bind 3, main bind 2 and deposit 4 give 3 × 4 / 2 = 6. The
                    // product is divided by the main quantity, rounded half up to 2 places, and
                    // truncated.
                    if (totalKeepNum!=new MoneyDecimal(skuBindRefBean.getBindSkuNum()).multiply(new MoneyDecimal(record.getSkuBindRef().get(0).getKeepNum())).divide(new MoneyDecimal(record.getSkuBindRef().get(0).getBindSkuNum()),2, BigDecimal.ROUND_HALF_UP).intValue()){
                        getView().showToast("校期批号商品数量不等于子商品数量，请继续维护");
                        return;
                    }
                }

                obj.put("ErpCode", skuBindRefBean.getErpCode());
                obj.put("BatchInfo", array);
                childSkuInfo.add(obj);
            }
        }
        // Builds the same MainSkuInfo shape as submitBatchInfo; the cart line is identified by the
        // sequence parameter instead of a goods code.
        JSONObject detailObj = new JSONObject();
        detailObj.put("BatchInfo", batchInfo);
        detailObj.put("ChildSkuInfo", childSkuInfo);
        JSONObject batchinfoObj = new JSONObject();
        batchinfoObj.put("MainSkuInfo", detailObj);

        Map<String, String> params = new HashMap<>();

        params.put("renterid", UserSession.getInstance().getPlatformNum());
        params.put("entityid", PosSettingsHelper.getPosSettingModel().getDeptCode());
        params.put("posid", posId);
        params.put("uid", userId);
        // Sequence and number come from the record as it is; string concatenation turns a null
        // value into "null".
        params.put("sequence", record.getSequence() + "");
        params.put("number", record.getNumber() + "");
        // Sends the header's deposit quantity, which onRefresh parsed from the record's keep
        // number.
        params.put("keepnum", record.getSkuBindRef().get(0).getKeepNum() + "");
        params.put("batchinfo", batchinfoObj.toJSONString());

        // Uses the record-style form post; the result handling is the same as in the other two
        // submit paths.
        api.postFormRecord(ApiPaths.BATCH_KEEP_UPDATE, params)
                .compose(this.<BApiDataEntity4>handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 bApiDataEntity4) throws Exception {
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        EventBusHelper.post(new QueryShopEvent(userId, posId));
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 13568 keeps the screen open, 12311 resets the cart state and closes
                        // without a result, and all other errors finish with RESULT_OK and the
                        // next index.
                        if (throwable instanceof KResultException) {
                            KResultException kResultException = (KResultException) throwable;
                            if (TextUtils.equals("13568", kResultException.getCode())) {
                                getView().showToast(throwable.getMessage());
                                return;
                            }
                            if (TextUtils.equals("12311", kResultException.getCode())) {
                                SourceState.state = -1;
                                EventBusHelper.post(new InitShopCarEvent("1"));
                                getView().finishActivity();
                                return;
                            }

                        }
                        resultIndex++;
                        Intent intent = new Intent();
                        intent.putExtra("index", resultIndex);
                        getView().showToast(throwable.getMessage());
                        getView().finishActivityForResult(Activity.RESULT_OK, intent);
                    }
                });
    }

    /**
     * Static accessor that the query callback uses to reach the outer presenter's record.
     */
    public static QueryGoodsResponse.ResultBean.RecordsBean getRecord(PosSaleMultipleValidityPeriodPresenter presenter) {
        return presenter.record;
    }

}
