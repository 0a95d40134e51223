/*
 * Defines the shared contract between inventory-count screens and their presenters.
 * InventoryActions lists the requests a presenter accepts, and View lists the callbacks through
 * which every result is delivered, since none of the actions return a value. Goods and location
 * lookups each have a success and a failure callback; the other actions only report success here.
 * PandianInventoryCheckSearchContract.View extends this View, so the scan-entry screen must also
 * handle all of these callbacks.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.LocationResponse;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosCreateReplayTaskRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;

import java.util.List;

/**
 * 基础盘点页面
 */
public interface PosBaseInventoryContract {
    /**
     * showToast, which the presenters call on every failure, is not declared here; it comes
     * through BSBaseView.
     */
    interface View extends BSBaseView {

        /**
         * 提交盘点计划 成功
         */
        void commitFormSuccess();

        /**
         * 移除添加的货位  数量
         * @param refresh true/false 移除货位中商品和商品列表中货位/商品
         */
        void deleteLine(int position, boolean refresh);

        void navigationDetail(PosBaseInventoryBeans bean);

        /**
         * Answers queryProfitLossDetail with the detail beans for the goods that were asked about.
         */
        void queryProfitLossDetailSuccess(List<PosProductDetailBean> detailBeans);

        void showBatchInputNumberDialog(PosProductDetailBean posProductDetailBean);

        void showCommonInputNumberDialog(PosProductDetailBean posProductDetailBean);

        void onSelectListener();

        /**
         * 获取商品详情成功
         */
        void getInventoryGoodResult(PosInventoryGoodsInfoResponse posInventoryGoodsInfoResponse);

        /**
         * 获取商品详情失败
         * @param msg 失败原因
         */
        void getInventoryGoodResultFail(String msg);

        /**
         * 设置盘点录入列表
         */
        void setInventoryEntryResult(List<PosBaseInventoryBeans> inventoryBeans);
        /**
         * 查询货位成功
         */
        void queryLocationSuccess(List<LocationResponse.LocationInfo> infos, PosInventoryGoodsInfoResponse.ResultBean bean, PosBaseInventoryBeans baseInventoryBeans);

        /**
         * 查询货位失败
         */
        void queryLocationFail(String msg);

        /**
         * Answers getBillNumber with the plan bill number the server returns for the store.
         */
        void getBillNumberSuccess(String billNum);

        /**
         * Answers createReplayTask; the int it carries is the count state, not a task id.
         */
        void showCreateTaskSuccess(int countState);
    }

    /**
     * Each action here reports back only through the matching View callback above.
     */
    interface InventoryActions {
        /**
         * 查询服务器计划单号
         * @param storeCode 门店code
         */
        void getBillNumber(String storeCode);

        /**
         * 提交盘点计划
         * @param saveDraft 是否保存为草稿
         * @param planInfoResultBeanItem 选择的盘点计划
         * @param inventoryBeansList 录入的盘点计划
         */
        void commitInventoryPlan(boolean isThout, String countState, boolean saveDraft, String checkPassword, PosInventoryPlanInfoResponse.ResultBean planInfoResultBeanItem,
                                 List<PosBaseInventoryBeans> inventoryBeansList);

        /**
         * 获取商品详情
         * @param countState 盘点单号
         * @param inputParam 录入的商品 信息
         */
        void queryInventoryGoods(String deptCode, String countState, String inputParam);

        /**
         * 查询损益明细
         */
        void queryProfitLossDetail(List<PosProductDetailBean> goodsCodeList);

        /**
         * 提交反盘/复盘任务
         */
        void createReplayTask(PosCreateReplayTaskRequest bean);

        /**
         * 查询货位（商品编码、计划单号、科室编码、批次号）
         * @param goodCode 商品编码
         * @param countState 计划单号
         * @param deptCode 科室编码
         * @param batchNum 批次号
         * @param bean 商品详情
         */
        void queryLocation(String goodCode, String countState, String deptCode, String batchNum, PosInventoryGoodsInfoResponse.ResultBean bean, PosBaseInventoryBeans posBaseInventoryBeans);

        /**
         * 需要提交表单的添加到表单中
         * 提交表单 商品编码、盘点数量、批次、科室编码、供应商编码、业务单号
         */
        void submitInventoryForm(String countNum, String code, String address, String baseUnitCode, String countState, String posBillNum);
    }
}
