/*
 * Routes ten command strings to one activity class and several fragment classes through a HashMap.
 * loadInto creates the map only while it is still null and then puts every entry. A second call
 * therefore overwrites the same keys and leaves the size at ten. kwFindValueByCmd is a plain
 * exact-match lookup that depends on that earlier fill.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.component.garnorex.ui.activity.GarnoRexChooseProductActivity;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexAllPTProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexB2bFXProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexBDProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexFXProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexMKTFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexPTNewProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexPTProductFragment;
import com.daldenia.component.garnorex.ui.fragment.GarnoRexSPProductFragment;
import com.daldenia.component.garnorex.ui.fragment.QuerySalableMarketingListFragment;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$daldenia_garnorex implements IRouteRoot, CmdValue {

    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<String, Class>();
        }
        routes.put("commoditypool", GarnoRexChooseProductActivity.class);
        // Keys are case-sensitive: "tab_B_fx" and the next line's "tab_b_fx" are separate entries
        // pointing to different fragment classes.
        routes.put("tab_B_fx", GarnoRexB2bFXProductFragment.class);
        routes.put("tab_b_fx", GarnoRexFXProductFragment.class);
        routes.put("tab_bd", GarnoRexBDProductFragment.class);
        routes.put("tab_mkt", GarnoRexMKTFragment.class);
        routes.put("tab_pt", GarnoRexPTProductFragment.class);
        routes.put("tab_pt_all", GarnoRexAllPTProductFragment.class);
        routes.put("tab_pt_new", GarnoRexPTNewProductFragment.class);
        routes.put("tab_serv", QuerySalableMarketingListFragment.class);
        routes.put("tab_sp_op", GarnoRexSPProductFragment.class);
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        // A command not in the table, such as "tab_BD", returns null.
        return routes.get(cmd);
    }
}
