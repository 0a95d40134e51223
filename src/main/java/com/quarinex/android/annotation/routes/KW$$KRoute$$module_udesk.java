/*
 * Registers two keys: b2bimktalk to an activity class and entry_udesk_chat to IMProvider, which
 * comes from the im.third package rather than an activity package, so callers should not assume
 * the result is an activity. loadInto must precede lookups.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.daldenia.im.third.IMProvider;
import com.daldenia.im.third.activity.B2bImTalkActivity;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_udesk implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("b2bimktalk", B2bImTalkActivity.class);
        routes.put("entry_udesk_chat", IMProvider.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
