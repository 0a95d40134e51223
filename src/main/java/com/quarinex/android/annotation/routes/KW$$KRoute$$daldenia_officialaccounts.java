/*
 * Resolves fifteen command strings to activity classes held in a HashMap. loadInto creates the map
 * once and puts every pair again on each call. kwFindValueByCmd reads the map, so loadInto must
 * have run first. Two keys share one target class, so the map holds fifteen entries but only
 * fourteen distinct classes.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficalAccountLocationActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountContentTagActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountMainActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPersonInfoActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPublishChooseVideoActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPublishGoodsActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPublishImageTextActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountPublishVideoActivity;
import com.daldenia.app.officialaccounts.ui.activity.LKOfficialAccountVideoDetailActivity;
import com.daldenia.app.officialaccounts.ui.activity.LkOfficalAccountCommentlistActivity;
import com.daldenia.app.officialaccounts.ui.activity.LkOfficalAccountFansListActivity;
import com.daldenia.app.officialaccounts.ui.activity.LkOfficalAccountLikeListActivity;
import com.daldenia.app.officialaccounts.ui.activity.LkOfficalAccountTalkListActivity;
import com.daldenia.app.officialaccounts.ui.activity.LkOfficalAccountUserDataDetailActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_officialaccounts implements IRouteRoot, CmdValue {

    /**
     * Null until loadInto runs; every lookup dereferences it.
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        // The guard lets a second loadInto keep the existing map and its entries instead of
        // starting over.
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        // Insertion order does not matter: HashMap keeps no order and each key is unique, so these
        // puts could appear in any sequence.
        routes.put("fluttercommentlist", LkOfficalAccountCommentlistActivity.class);
        routes.put("flutterfanslist", LkOfficalAccountFansListActivity.class);
        routes.put("flutterlikeslist", LkOfficalAccountLikeListActivity.class);
        routes.put("fluttertalklist", LkOfficalAccountTalkListActivity.class);
        routes.put("fluttertongquvisitor", LkOfficalAccountUserDataDetailActivity.class);
        routes.put("lkofficalaccountvideodetail", LKOfficialAccountVideoDetailActivity.class);
        // Case matters: "locationaddresssearchlist" would miss this camel-case key.
        routes.put("locationAddressSearchList", LKOfficalAccountLocationActivity.class);
        routes.put("officialaccountmain", LKOfficialAccountMainActivity.class);
        routes.put("officialaccountperon", LKOfficialAccountPersonInfoActivity.class);
        routes.put("publishcontenttag", LKOfficialAccountContentTagActivity.class);
        routes.put("publishimagetext", LKOfficialAccountPublishImageTextActivity.class);
        routes.put("publishproduct", LKOfficialAccountPublishGoodsActivity.class);
        routes.put("publishvideo", LKOfficialAccountPublishVideoActivity.class);
        // This key and the next both return LKOfficialAccountPublishChooseVideoActivity.class, so
        // removing one leaves the other working.
        routes.put("topicchoosevideo", LKOfficialAccountPublishChooseVideoActivity.class);
        routes.put("topicchoosevideov2", LKOfficialAccountPublishChooseVideoActivity.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // Example: "publishvideo" returns LKOfficialAccountPublishVideoActivity.class; any
        // unregistered string returns null.
        return routes.get(cmd);
    }
}
