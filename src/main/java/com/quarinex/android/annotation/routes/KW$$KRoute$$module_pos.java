/*
 * Maps the point-of-sale module's string route keys to the screen classes they open, so navigation
 * code can turn a key into a Class without importing each screen. loadInto builds the table in a
 * HashMap, and kwFindValueByCmd then answers each lookup with a plain get on that table. The two
 * methods share only the routes field, so loadInto must run before the first lookup on an
 * instance. Values mix classes from .activity and .fragment packages under two top-level package
 * trees, so whatever consumes a result has to decide how to open it.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.pos.activity.PosCashierReturnActivity;
import com.quarinex.pos.activity.PosCashierSaleActivity;
import com.quarinex.pos.activity.PosChoiceCardActivity;
import com.quarinex.pos.activity.PosChoiceConsumerActivity;
import com.quarinex.pos.activity.PosChoiceCouponActivity;
import com.quarinex.pos.activity.PosChoicePromotionRuleActivity;
import com.quarinex.pos.activity.PosChoiceStoreActivity;
import com.quarinex.pos.activity.PosGiftDistributionActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceMultipleBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnChoiceSingleBatchActivity;
import com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosOrderReturnChoiceSingleBatchActivity;
import com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity;
import com.quarinex.pos.activity.PosProductReturnActivity;
import com.quarinex.pos.activity.PosProductReturnCashierNormalActivity;
import com.quarinex.pos.activity.PosProductReturnCashierOrderActivity;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.activity.PosProductSaleCashierActivity;
import com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity;
import com.quarinex.pos.activity.PosProductVariousSpecificationActivity;
import com.quarinex.pos.activity.PosRechargeActivity;
import com.quarinex.pos.activity.PosRechargeDetailActivity;
import com.quarinex.pos.activity.PosReturnMealChoiceActivity;
import com.quarinex.pos.activity.PosReturnMealComfirmActivity;
import com.quarinex.pos.activity.PosSaleMultipleValidityPeriodActivity;
import com.quarinex.pos.activity.PosSaleSingleValidityPeriodActivity;
import com.quarinex.pos.activity.PosScheduleOrderActivity;
import com.quarinex.pos.activity.PosSelectGiftActivity;
import com.quarinex.pos.activity.PosSelectGoodsNormalReturnActivity;
import com.quarinex.pos.activity.PosSelectGoodsSaleActivity;
import com.quarinex.pos.activity.PosServiceSaleActivity;
import com.quarinex.pos.activity.PosSettingActivity;
import com.quarinex.pos.activity.PosStageSelectActivity;
import com.quarinex.pos.activity.PosViolationOrderActivity;
import com.quarinex.pos.activity.PosWriteOffActivity;
import com.quarinex.pos.activity.PosWriteOffDetailActivity;
import com.quarinex.pos.activity.PosWriteOffSingleValidityPeriodActivity;
import com.quarinex.pos.fragment.PosGoodsListFragment;
import com.quarinex.pos.fragment.PosNormalReturnFragment;
import com.quarinex.pos.fragment.PosOrderReturnFragment;
import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesCashierActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesChoiceCouponListActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesFlutterContainerActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesMainActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGiftActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGoodsActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectPkgCardActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesViolationOrderActivity;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetFragment;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * routes stays null on a new instance until loadInto is called, and the lookup method reads it
 * directly.
 */
public class KW$$KRoute$$module_pos implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    /**
     * Fills routes with every key this module answers; calling it again re-puts the same pairs
     * into the existing map, so repeat calls leave the table unchanged.
     */
    @Override
    public void loadInto() {
        // Reuses the existing map on later calls rather than allocating a new one; since every
        // call puts the same pairs, the contents come out the same either way.
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Insertion order has no effect, because HashMap keeps none; what matters is that each key
        // is unique, since a second put with the same key would silently replace the first target.
        // Keys are matched exactly and case-sensitively.
        routes.put("afterverification", PosWriteOffActivity.class);
        routes.put("card", PosChoiceCardActivity.class);
        // This key keeps an uppercase R, so kwFindValueByCmd("cashierReturn") finds
        // PosCashierReturnActivity while "cashierreturn" returns null.
        routes.put("cashierReturn", PosCashierReturnActivity.class);
        routes.put("cashiersale", PosCashierSaleActivity.class);
        routes.put("choicecoupon", PosChoiceCouponActivity.class);
        routes.put("choicestore", PosChoiceStoreActivity.class);
        routes.put("customer", PosChoiceConsumerActivity.class);
        routes.put("flutterpospackagedetail", ServiceSalesFlutterContainerActivity.class);
        routes.put("giftselect", PosSelectGiftActivity.class);
        routes.put("goodcombinationsselect", PosSaleMultipleValidityPeriodActivity.class);
        routes.put("goodgiftdistributionsselect", PosGiftDistributionActivity.class);
        routes.put("goodsinglesselect", PosSaleSingleValidityPeriodActivity.class);
        // goodsreturnnormal and goodsreturnorder open the cashier-side return activities, while
        // posproductreturnnormal and posproductreturnorder below resolve to fragment-package
        // classes, so the similar key pairs are not interchangeable.
        routes.put("goodsreturnnormal", PosProductReturnCashierNormalActivity.class);
        routes.put("goodsreturnorder", PosProductReturnCashierOrderActivity.class);
        routes.put("goodsselect", PosSelectGoodsSaleActivity.class);
        routes.put("goodwriteoffsinglesselect", PosWriteOffSingleValidityPeriodActivity.class);
        routes.put("normalreturnchoicemultiplebatch", PosNormalReturnChoiceMultipleBatchActivity.class);
        routes.put("normalreturnchoiceproduct", PosSelectGoodsNormalReturnActivity.class);
        routes.put("normalreturnchoicesinglebatch", PosNormalReturnChoiceSingleBatchActivity.class);
        routes.put("normalreturnsettingbatch", PosNormalReturnSettingBatchActivity.class);
        // The order-return choice keys resolve to classes in the returngoods package, while the
        // matching normal-return keys stay in com.quarinex.pos.activity.
        routes.put("orderreturnchoicemultiplebatch", ReturnGoodsZuHeXiaoQiActivity.class);
        routes.put("orderreturnchoiceproduct", ReturnGoodsSelectActivity.class);
        routes.put("orderreturnchoicesinglebatch", PosOrderReturnChoiceSingleBatchActivity.class);
        routes.put("orderreturnsettingbatch", PosOrderReturnSettingBatchActivity.class);
        // posnamelesscardssell, posservicepackagesell and posstoredvaluecardssell all resolve to
        // ServiceSalesMainActivity, so the class returned carries nothing to tell which of the
        // three keys was used.
        routes.put("posnamelesscardssell", ServiceSalesMainActivity.class);
        // This value, and those for posproductreturnorder, posproductsalechild, servicesalescart,
        // servicesalespreset and servicesalespresetlist, come from .fragment packages, so a caller
        // must not assume every result is an activity class.
        routes.put("posproductreturnnormal", PosNormalReturnFragment.class);
        routes.put("posproductreturnorder", PosOrderReturnFragment.class);
        // The version suffix is part of the key; there is no unsuffixed "posproductreturn" or
        // "posproductsale" entry, so those strings return null.
        routes.put("posproductreturnv2", PosProductReturnActivity.class);
        routes.put("posproductsalechild", PosGoodsListFragment.class);
        routes.put("posproductsalev4", PosProductSaleActivity.class);
        routes.put("posproductsuitvariousspecification", PosProductSuitVariousSpecificationActivity.class);
        routes.put("posproductvariousspecification", PosProductVariousSpecificationActivity.class);
        routes.put("posservicepackagesell", ServiceSalesMainActivity.class);
        routes.put("posservicesellviolationorder", ServiceSalesViolationOrderActivity.class);
        routes.put("possetting", PosSettingActivity.class);
        routes.put("posstoredvaluecardssell", ServiceSalesMainActivity.class);
        routes.put("productcashier", PosProductSaleCashierActivity.class);
        routes.put("promotionrule", PosChoicePromotionRuleActivity.class);
        routes.put("recharge", PosRechargeActivity.class);
        // Like cashierReturn, this key has an uppercase letter, and recharge and rechargeDetail
        // are separate keys, not a prefix match.
        routes.put("rechargeDetail", PosRechargeDetailActivity.class);
        routes.put("returnmealchoice", PosReturnMealChoiceActivity.class);
        // Keys are stored with this exact spelling, as with servicesaleschoicecoupoin below, and a
        // lookup with any other spelling gets null.
        routes.put("returnmealcomfrim", PosReturnMealComfirmActivity.class);
        routes.put("returnorderlist", ReturnOrderListActivity.class);
        routes.put("scheduleorder", PosScheduleOrderActivity.class);
        routes.put("servicesalescart", ServiceSalesCartFragment.class);
        routes.put("servicesalescashier", ServiceSalesCashierActivity.class);
        routes.put("servicesaleschoicecoupoin", ServiceSalesChoiceCouponListActivity.class);
        routes.put("servicesalesgiftselect", ServiceSalesSelectGiftActivity.class);
        routes.put("servicesalesgoodsselect", ServiceSalesSelectGoodsActivity.class);
        routes.put("servicesalespkgcardselect", ServiceSalesSelectPkgCardActivity.class);
        routes.put("servicesalespreset", ServiceSalesPresetFragment.class);
        routes.put("servicesalespresetlist", ServiceSalesPresetListFragment.class);
        routes.put("servicessale", PosServiceSaleActivity.class);
        routes.put("stageselect", PosStageSelectActivity.class);
        routes.put("verificationdetail", PosWriteOffDetailActivity.class);
        routes.put("violationorder", PosViolationOrderActivity.class);


    }

    /**
     * Returns the class registered for cmd, or null when cmd is unknown or null, since HashMap.get
     * accepts a null key. For example "violationorder" returns PosViolationOrderActivity, while
     * "ViolationOrder" returns null. routes is read without a null check, so calling this before
     * loadInto throws NullPointerException.
     */
    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
