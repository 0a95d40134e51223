/*
 * Holds route key strings as flat public constants, most of them the constant name in lowercase.
 * Because they are compile-time constants, code that uses them gets the literal copied in when
 * compiled and must be recompiled if a value changes. Several values equal keys in PageRoutes, so
 * either constant reaches the same route. String comparison is case-sensitive, so RECHARGE_DETAIL
 * ("rechargeDetail") and CASHIERRETURN ("cashierReturn"), which contain capitals, match only when
 * written with exactly that casing.
 */
package route;

/**
 * Declares only static final String fields and no methods.
 */
public class RoutePages {


    /**
     * Same value as PageRoutes.HomeRoutes.GUIDE, so either constant names the same route key.
     */
    public static final String GUIDE_PAGE = "guide";
    /**
     * Same value as PageRoutes.HomeRoutes.MAIN.
     */
    public static final String MAIN_PAGE = "main";
    /**
     * Same value as PageRoutes.COMMENT.
     */
    public static final String COMMENT_PAGE = "comment";
    /**
     * Same value as PageRoutes.AccountRoutes.LOGIN.
     */
    public static final String LOGIN_PAGE = "login";
    /**
     * Same value as PageRoutes.AccountRoutes.FORGET.
     */
    public static final String FORGET_PAGE = "forget";
    /**
     * Value "setting" differs from PageRoutes.SettingRoutes.SETPAGE ("setpage"), so the two do not
     * name the same key.
     */
    public static final String SETTING_PAGE = "setting";
    /**
     * Like SETTING_PAGE, this has no equal value anywhere in PageRoutes.
     */
    public static final String EMPTY_PAGE = "empty";
    /**
     * Same value as PageRoutes.AccountRoutes.LSUPDATE.
     */
    public static final String LSUPDATE_PAGE = "lsupdate";
    /**
     * Same value as PageRoutes.KWH5; the *_PAGE suffix of the name is not part of the value.
     */
    public static final String KWH5_PAGE = "kwh5";
    /**
     * Same value as PageRoutes.LSSCAN.
     */
    public static final String LSSCAN_PAGE = "lsscan";
    /**
     * Same value as PageRoutes.COMMONSCAN; AGGREGATESCAN, LSTESTSCAN, RETURN_SCAN and SCANCODEPAY
     * are all separate scan keys.
     */
    public static final String COMMONSCAN_PAGE = "commonscan";

    /**
     * Starts with LSUPDATE_PAGE's value "lsupdate" but is a separate key, because keys are
     * compared as whole strings.
     */
    public static final String LSUPDATEUSERINFO = "lsupdateuserinfo";
    /**
       * description 保存用户信息展示信和商店信息简介修改
        */
    public static final String LSUPDATEINTRODUCTION = "lsupdateintroduction";
    /**
       * description 用户信息展示
        */
    public static final String LSUSERINFO = "lsuserinfo";

    //模板H5编辑
    public static final String POSTEREDITH5 = "posteredith5";

    /**
     * Differs from POSTEREDITH5 only by a trailing 2, so the two are separate keys.
     */
    public static final String POSTEREDITH52 = "posteredith52";


    /**
     * description 搜索连锁人头像
     */
    public static final String LSSEARCHLINKMAN = "lssearchlinkman";

    //新模板编辑
    public static final String NEWPOSTEREDIT = "newposteredit";

    //模板编辑
    public static final String POSTEREDIT = "posteredit";
    //新模板列表
    public static final String NEWPOSTERLIST = "newposterlist";

    //模板列表
    public static final String POSTERLIST = "posterlist";

    /**
     * Shares its first two letters with BIIMMSGBOX and BISELECTSTORE; all three are separate keys.
     */
    public static final String BIMALL= "bimall";

    //模板搜索
    public static final String POSTERSEARCH = "postersearch";
    //模板预览
    public static final String POSTERPREVIEW = "posterpreview";
    //模板结果页
    public static final String POSTERRESULT = "posterresult";

    //连锁店自定义工具
    public static final String LSCUSTOMTOOLS = "lscustomtools";
    //连锁店宝宝信息
    public static final String BABYHOME = "babyhome";

    //连锁店订单自动打印
    public static final String ORDERAUTOPRINT = "orderautoprint";

    //连锁店打印设置
    public static final String PRINTERSETTING = "printersetting";

    /**
     * Same value as PageRoutes.AccountRoutes.SELECTPLATFORM.
     */
    public static final String SELECTPLATFORM_PAGE = "selectplatform";

    /**
     * Value is the constant name in lowercase, the pattern most keys here follow.
     */
    public static final String MISSIONUPLOADPIC = "missionuploadpic";

    /**
     * Keeps the underscores of its name in the value, so "entryudeskchat" would not match it.
     */
    public static final String ENTRY_UDESK_CHAT = "entry_udesk_chat";

    //企信消息盒子
    public static final String IMMSGBOX = "immsgbox";

    //企信B端消息盒子
    public static final String BIIMMSGBOX = "biimmsgbox";

    //邮件列表
    public static final String LSMAILLIST = "lsmaillist";

    //会员详情(连锁)
    public static final String LSMEMBERDETIAL = "lsmemberdetial";

    /**
     * Value is the constant name in lowercase, character for character; callers must use exactly
     * this spelling for the key to match.
     */
    public static final String LSRGANIZATIONAL = "lsrganizational";

    //连锁建议
    public static final String LSSUGGEST = "lssuggest";

    //会员管理
    public static final String LSMEMBERLIST = "lsmemberlist";

    //宝宝添加选项
    public static final String ADDOPTION = "addoption";

    //宝宝添加规则
    public static final String ADDRULE = "addrule";

    /**
     * Separate key from ADDRULE even though both start with "add" and end with "rule".
     */
    public static final String ADDSINGLERULE = "addsinglerule";


    //选择连锁人
    public static final String LSLINKLIST = "lslinklist";


    //宝宝编辑工具名
    public static final String EDITBABYTOOLS = "editbabytools";

    //智能化工具名
    public static final String INTELLIGENCETOOLS = "intelligencetools";

    /**
     * 只能营销
     */
    //志愿服务活动创建
    public static final String ACTIVITYCREATE = "activitycreate";
    //活动页
    public static final String ACTIVITYCONTAINER = "activitycontainer";
    //工具首页
    public static final String TOOLHOME = "toolhome";
    //活动选择v
    public static final String ACTIVITY_SELECT_MENU = "activity_select_menu";
    //小知服务号初始界面两个按钮选项
    public static final String TXZMINE = "txzmine";

    /**
     * Keeps its underscore in the value, so "netcheck" would not match it.
     */
    public static final String NET_CHECK = "net_check";

    //赠品选择v
    public static final String GIFTSELECT = "giftselect";
    //商品选择v
    public static final String GOODSSELECT = "goodsselect";

    /**
     * Follows the same "select" ending as GIFTSELECT and GOODSSELECT above; it is a separate key.
     */
    public static final String STAGESELECT = "stageselect";

    //选择门店
    public static final String CHOICESTORE = "choicestore";

    //服务售卖
    public static final String SERVICESSALE = "servicessale";

    //赠品单选
    public static final String GOODSINGLESSELECT = "goodsinglesselect";

    //赠品组合
    public static final String GOODCOMBINATIONSSELECT = "goodcombinationsselect";

    //赠品赠送（自定义多件赠品）
    public static final String GOODGIFTDISTRIBUTIONSSELECT = "goodgiftdistributionsselect";

    //选择品核/核销商品单选
    public static final String GOODWRITEOFFSINGLESSELECT = "goodwriteoffsinglesselect";

    //新建拼团
    public static final String CREATE_GROUP_BUYING = "create_group_buying";
    //复制拼团
    public static final String COPYGROUPBUY = "copygroupbuy";
    //编辑拼团
    public static final String MODIFYGROUPBUY = "modifygroupbuy";

    //新建砍价
    public static final String CREATE_BARGAIN = "create_bargain";
    //复制砍价
    public static final String COPYBARGAIN = "copybargain";
    //编辑砍价
    public static final String MODIFYBARGAIN = "modifybargain";

    //新建优惠券
    public static final String CREATECOUPON = "createcoupon";

    /**
     * Separate from CREATECOUPON and CHOICECOUPON; the three share only the "coupon" part.
     */
    public static final String MARKETTOOLCOUPONLIST = "markettoolcouponlist";

    /**
     * Same "choice" start as CHOICESTORE, yet a separate key.
     */
    public static final String CHOICECOUPON = "choicecoupon";

    //新建预售
    public static final String CREATEPRESELL = "createpresell";
    //复制预售
    public static final String COPYPRESELL = "copypresell";
    //编辑预售
    public static final String MODIFYPRESELL = "modifypresell";

    //新建特卖
    public static final String CREATETEMAI = "createtemai";
    //复制特卖
    public static final String COPYTEMAI = "copytemai";
    //编辑特卖
    public static final String MODIFYTEMAI = "modifytemai";

    /**
     * Unlike CREATE_GROUP_BUYING and CREATE_BARGAIN, has no underscore after "create" in either
     * its name or its value.
     */
    public static final String CREATESECKILL = "createseckill";

    /**
     * Same "copy" start as COPYGROUPBUY, COPYBARGAIN, COPYPRESELL and COPYTEMAI; each is a
     * separate key.
     */
    public static final String COPYSECKILL = "copyseckill";

    //秒杀拼团
    public static final String CREATESECKILLGROUP = "createseckillgroup";

    /**
     * 任务相关
     */
    //任务首页
    public static final String TASKHOME = "taskhome";

    /**
     * 报名相关
     */
    //新建报名
    public static final String CREATEVOTE = "createvote";
    //复制报名
    public static final String COPYVOTE = "copyvote";
    //编辑报名
    public static final String MODIFYVOTE = "modifyvote";

    //会员绑定柜机卡片
    public static final String CARD = "card";

    //会员管理(云店)
    public static final String CUSTOMER = "customer";

    //收银首页
    public static final String PRODUCTCASHIER = "productcashier";

    /**
     * Separate from VERIFICATIONDETAIL; sharing the "verification" part does not make them match.
     */
    public static final String AFTERVERIFICATION = "afterverification";

    //核销详情
    public static final String VERIFICATIONDETAIL = "verificationdetail";

    /**
     * Keeps its underscore in the value, like NET_CHECK.
     */
    public static final String MATERIAL_DETIAL = "material_detial";

    //商品收银正常退货
    public static final String GOODSRETURNNORMAL = "goodsreturnnormal";
    //商品收银退货订单列表
    public static final String GOODSRETURNORDER = "goodsreturnorder";
    //收银退货
    public static final String CASHIER_RETURN = "cashierreturn";

    //预登记
    public static final String PRECHOICEPRODUCT = "prechoiceproduct";

    //单店买赠
    public static final String SPECSCHOICE = "specschoice";

    /**
     * Starts with SPECSCHOICE's value "specschoice" but is its own key.
     */
    public static final String SPECSCHOICEADVANCDSALE = "specschoiceadvancdsale";

    /**
     * First of four order-return keys that run parallel to the four normal-return keys below:
     * setting batch, choice product, single batch and multiple batch.
     */
    public static final String ORDERRETURNSETTINGBATCH = "orderreturnsettingbatch";
    //订单退货商品选择
    public static final String ORDERRETURNCHOICEPRODUCT = "orderreturnchoiceproduct";
    //订单退货商品历史最新批次
    public static final String ORDERRETURNCHOICESINGLEBATCH = "orderreturnchoicesinglebatch";
    //订单退货商品多批次
    public static final String ORDERRETURNCHOICEMULTIPLEBATCH = "orderreturnchoicemultiplebatch";


    //商品收银退货批次设置
    public static final String NORMALRETURNSETTINGBATCH = "normalreturnsettingbatch";
    //商品收银退货商品选择
    public static final String NORMALRETURNCHOICEPRODUCT = "normalreturnchoiceproduct";
    //商品收银退货历史最新批次
    public static final String NORMALRETURNCHOICESINGLEBATCH = "normalreturnchoicesinglebatch";
    //商品收银退货多批次
    public static final String NORMALRETURNCHOICEMULTIPLEBATCH = "normalreturnchoicemultiplebatch";

    //云单余额退款
    public static final String RECHARGE = "recharge";

    //云单余额退款查询
    public static final String RECHARGE_DETAIL = "rechargeDetail";

    //查询受理中
    public static final String PROMOTIONRULE = "promotionrule";

    //营销工具添加礼品
    public static final String ADDPRIZE = "addprize";

    //个人中心
    public static final String MINEHOMEPAGE = "minehomepage";

    //引导页
    public static final String APPHOMEPAGE = "apphomepage";

    //POS商品调价
    public static final String POSPRODUCTSALECHILD = "posproductsalechild";

    //POS商品调价提交v4接口
    public static final String POSPRODUCTSALEV4 = "posproductsalev4";
    //POS退货,选择入库单Level1(退货页面)  POS商品分享
    public static final String POSPRODUCTRETURNNORMAL = "posproductreturnnormal";

    //POS退货,选择入库单Level2(退货页面)  POS商品分享
    public static final String POSPRODUCTRETURNORDER = "posproductreturnorder";

    //POS退货,选择入库单Level3(退货页面)  POS商品分享
    public static final String POSPRODUCTRETURNV2 = "posproductreturnv2";

    //POS商品分享
    public static final String POSPRODUCTVARIOUSSPECIFICATION = "posproductvariousspecification";
    // 多种型号页面
    public static final String POSPRODUCTSUITVARIOUSSPECIFICATION = "posproductsuitvariousspecification";

    // 二维码扫描
    public static final String SCANCODEPAY = "scancodepay";
    
    //加入群引导页
    public static final String JOIN_GROUP_GUIDE = "join_group_guide";

    //效期盘点--开始盘点
    public static final String POS_COMMODITY_DETAIL = "pos_commodity_detail";
    //效期盘点--首页
    public static final String POS_INVENTORYPLAN_V2 = "pos_inventoryplan_v2";

    //效期盘点--生效中盘点计划
    public static final String POS_INVENTORYPLAN_SY_AB = "pos_inventoryplan_sy_ab";

    //效期盘点--不符合规则提示
    public static final String POS_INVENTORYPLAN_REPLAY = "pos_inventoryplan_replay";

    //效期盘点--生效中盘点计划详情
    public static final String POS_INVENTORYPLAN_SY_DETAIL = "pos_inventoryplan_sy_detail";

    /**
     * Separate from POS_RECHECK_INVENTORY_PLAN; only the recheck key has an underscore before
     * "plan".
     */
    public static final String POS_CHECK_INVENTORYPLAN = "pos_check_inventoryplan";
    //效期盘点--可以选择门店的不符合选择门店
    public static final String POS_INVENTORY_REPLAY = "pos_inventory_replay";

    //效期盘点--可以选择门店的不符合成功页面
    public static final String POS_INVENTORY_REPLAY_DETAIL = "pos_inventory_replay_detail";

    //效期盘点--选择品类
    public static final String POS_SELECT_GOODS = "pos_select_goods";

    //连锁搜索工具
    public static final String LSSEARCHTOOLS = "lssearchtools";
    //连锁POS工具
    public static final String LSTOOLS = "lstools";

    //盘点任务
    public static final String POS_INVENTORY_TASK = "pos_inventory_task";

    //选择人员/阶段
    public static final String POS_TASK_SELECT_USER = "pos_task_select_user";

    /**
     * Separate from POS_HISTORY_LIST even though both contain "history".
     */
    public static final String POS_TASK_HISTORY = "pos_task_history";

    /**
     * Value is one unbroken lowercase word with no underscores, so it must be matched in full.
     */
    public static final String FLUTTERUNIVERSITYPAGEFRAGMENT = "flutteruniversitypagefragment";

    /**
     * 连锁群工具
     */
    public static final String LSCMSTOOLS = "lscmstools";

    /**
     * Same value as PageRoutes.DECORATION_SEARCH_PRODUCT_V2; DECORATION_SEARCH_PRODUCT below,
     * without the _v2 suffix, is a different key.
     */
    public static final String DECORATION_SEARCH_PRODUCT_V2_PAGE = "decoration_search_product_v2";

    /**
     * Values from here to the end are the constant names in lowercase, except CASHIERRETURN.
     */
    public static final String LSADDMODEL = "lsaddmodel";
    /**
     * Separate from COMMONSCAN_PAGE and LSSCAN_PAGE; each scan key is matched on its own.
     */
    public static final String AGGREGATESCAN = "aggregatescan";
    public static final String LSTESTSCAN = "lstestscan";
    public static final String BOARD = "board";
    public static final String BISELECTSTORE = "biselectstore";
    /**
     * Keeps its underscore in the value, so it does not equal "returnscan".
     */
    public static final String RETURN_SCAN = "return_scan";
    /**
     * Shorter relative of DECORATION_SEARCH_PRODUCT_V2_PAGE; because keys are compared as whole
     * strings, the two never match.
     */
    public static final String DECORATION_SEARCH_PRODUCT = "decoration_search_product";
    /**
     * Same name and value as PageRoutes.DECORATION_RICH_TEXT_EDITOR, so either reference yields
     * the same key.
     */
    public static final String DECORATION_RICH_TEXT_EDITOR = "decoration_rich_text_editor";
    public static final String SCHEDULEORDER = "scheduleorder";
    public static final String VIOLATIONORDER = "violationorder";
    /**
     * Value "cashierReturn" has a capital R, so it is a different key from CASHIER_RETURN
     * ("cashierreturn"); String comparison is case-sensitive.
     */
    public static final String CASHIERRETURN = "cashierReturn";
    public static final String POSSETTING = "possetting";
    public static final String RETURNMEALCHOICE = "returnmealchoice";
    /**
     * Shares the "returnmeal" start with RETURNMEALCHOICE above; the two are separate keys.
     */
    public static final String RETURNMEALCOMFRIM = "returnmealcomfrim";
    /**
     * Separate from PRODUCTCASHIER and CASHIER_RETURN even though all three contain "cashier".
     */
    public static final String CASHIERSALE = "cashiersale";
    public static final String LSHIDE = "lshide";
    public static final String LIVEDECORATION = "livedecoration";
    /**
     * Separate from POS_ADD_OTHER_BATCH; the POS keys keep their underscores in the value.
     */
    public static final String POS_EXPIRY_BATCH = "pos_expiry_batch";
    public static final String POS_ADD_OTHER_BATCH = "pos_add_other_batch";
    /**
     * POS_SELECT_SPECIFICATION_STORAGE below starts with this value but is a separate key.
     */
    public static final String POS_SELECT_SPECIFICATION = "pos_select_specification";
    public static final String POS_COMMON_COMMODITY = "pos_common_commodity";
    public static final String POS_STORAGE_RACK = "pos_storage_rack";
    public static final String POS_EFFECTIVE_RACK = "pos_effective_rack";
    /**
     * Differs from POS_SELECT_SPECIFICATION_STORAGE only in its first word after the prefix,
     * "multi" instead of "select".
     */
    public static final String POS_MULTI_SPECIFICATION_STORAGE = "pos_multi_specification_storage";
    public static final String POS_SELECT_SPECIFICATION_STORAGE = "pos_select_specification_storage";
    /**
     * Paired by name with POS_RECHECK_INVENTORY_ENTRY below; the two are separate keys.
     */
    public static final String POS_INVENTORY_ENTRY = "pos_inventory_entry";
    public static final String POS_PROFIT_LOSS = "pos_profit_loss";
    public static final String POS_SELECT_LOCATION = "pos_select_location";
    public static final String POS_HISTORY_LIST = "pos_history_list";
    /**
     * Has an underscore before "plan", unlike POS_CHECK_INVENTORYPLAN and the POS_INVENTORYPLAN_*
     * keys.
     */
    public static final String POS_RECHECK_INVENTORY_PLAN = "pos_recheck_inventory_plan";
    public static final String POS_RECHECK_INVENTORY_ENTRY = "pos_recheck_inventory_entry";

}
