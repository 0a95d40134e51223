/*
 * Builds a lookup table from short path strings to classes for the decoration module, covering
 * marketing campaign screens and poster screens. loadInto fills the private map and creates it on
 * first use. kwFindValueByCmd then answers lookups by exact string match against that map. The two
 * methods share only the routes field, so loadInto has to run before any lookup; until then the
 * field is null and a lookup throws NullPointerException. An unknown path returns null rather than
 * a default class.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.decoration.marketing.activity.AddPrizeActivity;
import com.quarinex.decoration.marketing.activity.AddRuleActivity;
import com.quarinex.decoration.marketing.activity.AddSingleRuleActivity;
import com.quarinex.decoration.marketing.activity.AddVoteOptionActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleCopyActivity;
import com.quarinex.decoration.marketing.activity.AdvanceSaleEditActivity;
import com.quarinex.decoration.marketing.activity.BargainActivity;
import com.quarinex.decoration.marketing.activity.BargainEditActivity;
import com.quarinex.decoration.marketing.activity.BargainFreeActivity;
import com.quarinex.decoration.marketing.activity.BargainFreeEditActivity;
import com.quarinex.decoration.marketing.activity.CopyBargainActivity;
import com.quarinex.decoration.marketing.activity.CopyBargainFreeActivity;
import com.quarinex.decoration.marketing.activity.CopyBuyingActivity;
import com.quarinex.decoration.marketing.activity.CreatCouponActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingActivity;
import com.quarinex.decoration.marketing.activity.GroupBuyingEditActivity;
import com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity;
import com.quarinex.decoration.marketing.activity.ImageVideoEditActivity;
import com.quarinex.decoration.marketing.activity.JoinGroupGuideActivity;
import com.quarinex.decoration.marketing.activity.MarketingChooseProductActivity;
import com.quarinex.decoration.marketing.activity.MarketingSearchActivity;
import com.quarinex.decoration.marketing.activity.PreChoiceProductActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity;
import com.quarinex.decoration.marketing.activity.SecKillActivity2;
import com.quarinex.decoration.marketing.activity.SecKillCopyActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivity;
import com.quarinex.decoration.marketing.activity.SpecsActivityForAdvanceSale;
import com.quarinex.decoration.marketing.activity.TeMaiActivity;
import com.quarinex.decoration.marketing.activity.TeMaiCopyActivity;
import com.quarinex.decoration.marketing.activity.TeMaiEditActivity;
import com.quarinex.decoration.marketing.activity.VoteActivity;
import com.quarinex.decoration.marketing.activity.VoteCopyActivity;
import com.quarinex.decoration.marketing.activity.VoteEditActivity;
import com.quarinex.decoration.poster.activity.PosterCategoryActivity;
import com.quarinex.decoration.poster.activity.PosterCreateActivity;
import com.quarinex.decoration.poster.activity.PosterCreateActivityOld;
import com.quarinex.decoration.poster.activity.PosterHomeActivity;
import com.quarinex.decoration.poster.activity.PosterListActivity;
import com.quarinex.decoration.poster.activity.PosterSearchActivity;
import com.quarinex.decoration.poster.activity.PosterShareActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

/**
 * 自动集成注册相关模块信息
 */
public class KW$$KRoute$$module_decoration implements IRouteRoot, CmdValue{
    /**
     * Holds the path-to-class entries and stays null until loadInto runs. It is keyed by the
     * exact, case-sensitive path text, and the raw Class type means callers get no compile-time
     * check on what kind of class comes back.
     */
    private Map<String, Class> routes;

    /**
     * Puts every entry for this module into the map. Calling it again keeps the existing map and
     * overwrites each key with the same class, so repeated calls leave the contents unchanged.
     */
    @Override
    public void loadInto() {
        // Creates the map only on the first call; later calls reuse it instead of allocating a new
        // one.
        if (routes == null) {
            routes = new HashMap<>();
        }
        // Keys are plain lowercase tokens with no leading slash, so a lookup for "AddOption" or
        // "/addoption" finds nothing, because HashMap compares strings exactly.
        routes.put("addoption", AddVoteOptionActivity.class);
        routes.put("addprize", AddPrizeActivity.class);
        routes.put("addrule", AddRuleActivity.class);
        routes.put("addsinglerule", AddSingleRuleActivity.class);
        routes.put("copybargain", CopyBargainActivity.class);
        routes.put("copyfreecollect", CopyBargainFreeActivity.class);
        routes.put("copygroupbuy", CopyBuyingActivity.class);
        routes.put("copypresell", AdvanceSaleCopyActivity.class);
        routes.put("copyseckill", SecKillCopyActivity.class);
        routes.put("copytemai", TeMaiCopyActivity.class);
        routes.put("copyvote", VoteCopyActivity.class);
        routes.put("create_bargain", BargainActivity.class);
        routes.put("create_group_buying", GroupBuyingActivity.class);
        routes.put("createcoupon", CreatCouponActivity.class);
        routes.put("createfreecollect", BargainFreeActivity.class);
        routes.put("createpresell", AdvanceSaleActivity.class);
        routes.put("createseckill", SecKillActivity.class);
        // createseckill and createseckillgroup are separate keys leading to different classes, so
        // the caller's exact token decides which screen class is returned.
        routes.put("createseckillgroup", SecKillActivity2.class);
        routes.put("createtemai", TeMaiActivity.class);
        routes.put("createvote", VoteActivity.class);
        routes.put("decoration_search_product", MarketingSearchActivity.class);
        // The _v2 suffix is part of the key, so "decoration_search_product" and
        // "decoration_search_product_v2" resolve to different classes.
        routes.put("decoration_search_product_v2", MarketingChooseProductActivity.class);
        routes.put("groupbuygroupruleseditor", GroupRulesEditorActivity.class);
        routes.put("image_video_edit", ImageVideoEditActivity.class);
        routes.put("join_group_guide", JoinGroupGuideActivity.class);
        routes.put("modifybargain", BargainEditActivity.class);
        routes.put("modifyfreecollect", BargainFreeEditActivity.class);
        routes.put("modifygroupbuy", GroupBuyingEditActivity.class);
        routes.put("modifypresell", AdvanceSaleEditActivity.class);
        routes.put("modifytemai", TeMaiEditActivity.class);
        routes.put("modifyvote", VoteEditActivity.class);
        // newposteredit and posteredit are separate keys with separate classes, and so are
        // newposterlist and posterlist.
        routes.put("newposteredit", PosterCreateActivity.class);
        routes.put("newposterlist", PosterHomeActivity.class);
        routes.put("posteredit", PosterCreateActivityOld.class);
        routes.put("posterlist", PosterCategoryActivity.class);
        routes.put("posterpreview", PosterShareActivity.class);
        routes.put("posterresult", PosterListActivity.class);
        routes.put("postersearch", PosterSearchActivity.class);
        routes.put("prechoiceproduct", PreChoiceProductActivity.class);
        routes.put("specschoice", SpecsActivity.class);
        routes.put("specschoiceadvancdsale", SpecsActivityForAdvanceSale.class);
    }

    /**
     * Returns the class stored under path by loadInto. It returns null when the path has no entry,
     * and also for a null path, since no null key is ever stored.
     */
    @Override
    public Class kwFindValueByCmd(String path) {
        return routes.get(path);
    }

}
