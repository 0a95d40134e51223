/*
 * Declares the gift distribution contracts: a refreshable list view, a navigator whose two
 * callbacks each take a RuleListBean and an int type, and a presenter over RuleListBean items. The
 * presenter is seeded through initData and finishes with confirmSelectedGifts, which takes a name
 * and an id.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;

import java.util.List;

public interface PosGiftDistributionContract {

    interface View extends BaseRecyclerRefreshContact.View{

    }

    interface GiftNavigator {

        void navigationGift(PosGiftSaleResponse.RuleListBean giftInfo, int type);

        void navigationStageSelect(PosGiftSaleResponse.RuleListBean giftInfo, int type);
    }

    interface GiftDistributionPresenter extends BaseRecyclerRefreshContact.Presenter<PosGiftSaleResponse.RuleListBean> {

        void initData(List<PosGiftSaleResponse.RuleListBean> bigRuleList, String posId, String userId, String companyId, MemberLoginInfo memberInfo);

        void confirmSelectedGifts(String tradeManname, String trademanId);


    }

}
