package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosQueryMyStoreResponse;

import java.util.List;

/**
 * 基础盘点视图协议类  基础盘点计划
 */
public interface PosBaseInventoryPlanContract {

    /**
     * 视图协议
     */
    interface View extends BSBaseView{

        /**
         * 设置计划列表
         *  @param inventoryPlanInfoList 设置计划列表
         */
        void setInventoryPlanList(List<PosInventoryPlanInfoResponse.ResultBean> inventoryPlanInfoList);

        /**
         * 获取用户科室
         * @param storeItemList 科室列表
         */
        void setDeptList(List<PosQueryMyStoreResponse.MelnoVioItem> storeItemList);
    }

    /**
     * 协议交互接口
     */
    interface InventoryPlanActions {
        /**
         * 查询计划
         * @param deptCode   科室编码
         * @param yearMonth  年月
         * @param countState 盘点状态
         */
        void queryInventoryPlanList(String deptCode, String yearMonth, String countState, boolean enableShowLoading);

        /**
         * 查询登录人所在各科室的科室列表
         */
        void queryDeptList(String platformNum, String countState);
    }
}
