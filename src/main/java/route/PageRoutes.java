/*
 * Groups route key strings, some at top level and others in nested interfaces by area. Interface
 * fields are implicitly public static final and nested interfaces implicitly static, so everything
 * here is reached as PageRoutes.X or PageRoutes.HomeRoutes.X. Many values equal RoutePages
 * constants, so either name yields the same key.
 */
package route;

public interface PageRoutes {

    //评论模块
    String COMMENT= "comment";
    /**
     * Same value as RoutePages.KWH5_PAGE.
     */
    String KWH5 = "kwh5";
    String LSSCAN = "lsscan";
    String COMMONSCAN = "commonscan";
    //装修搜索商品
    String DECORATION_SEARCH_PRODUCT_V2 = "decoration_search_product_v2";
    //富文本编辑器
    String DECORATION_RICH_TEXT_EDITOR = "decoration_rich_text_editor";



    /**
     * SETPAGE's value "setpage" is not the same key as RoutePages.SETTING_PAGE, whose value is
     * "setting".
     */
    interface SettingRoutes{

        String SETPAGE = "setpage";

        String HTBDOWNLOADPAGE = "htbdownloadpage";
    }

    /**
     * LOGIN, FORGET, LSUPDATE and SELECTPLATFORM equal the matching RoutePages *_PAGE values.
     */
    interface AccountRoutes {

        //登录模块
        String LOGIN = "login";

        //忘记密码模块
        String FORGET = "forget";

        //隐私条款
        String LSUPDATE = "lsupdate";

        String SELECTPLATFORM = "selectplatform";
    }

    /**
     * GUIDE, MAIN and MINEHOMEPAGE equal RoutePages values; the other keys here appear only in
     * this interface.
     */
    interface HomeRoutes {


        //引导业模块
        String GUIDE = "guide";

        //首页主页
        String MAIN = "main";

        //妈宝币
        String KPBHOME = "kpbhome";

        //工作台
        String WORKBENCH = "workbench";

        //个人中心
        String MINEHOMEPAGE = "minehomepage";

        /**
         * Starts with KPBHOME's value but is a separate key.
         */
        String KPBHOMESEARCH = "kpbhomesearch";

        /**
         * 线上经营
         */
        String ONLINEBUSINESS = "onlinebusiness";

        //商品分享页
        String SHAREPOSTPAGE = "sharepostpage";

        /**
         * 通用分享面板
         */
        String SHAREBOARD = "shareboard";

    }


}
