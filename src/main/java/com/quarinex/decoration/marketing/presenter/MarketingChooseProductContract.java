/*
 * Defines the calls between the product-picking screen's presenter and view: the presenter loads
 * the top filter tabs, and the view receives either the tab list or an error message.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

import java.util.List;

public interface MarketingChooseProductContract {

    interface Presenter {
        /**
         * 获取顶部筛选栏的内容
         */
        void getTabList();
    }

    interface View extends BSBaseView {
        /**
         * 获取顶部筛选栏的内容成功
         *
         * @param typeList 服务内容
         */
        void getTabListSuccess(List<ServiceTypeItem> typeList);

        /**
         * 获取顶部筛选栏的内容失败
         *
         * @param msg 错误信息
         */
        void getTabListFailed(String msg);

    }
}
