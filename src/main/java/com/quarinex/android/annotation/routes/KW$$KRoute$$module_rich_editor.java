/*
 * Registers one route key, decoration_rich_text_editor, to RichEditorActivity; loadInto must run
 * before kwFindValueByCmd, and any other key, including a differently cased one, returns null.
 */
package com.quarinex.android.annotation.routes;

import com.eltalor.sample.RichEditorActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import routing.CmdValue;

public class KW$$KRoute$$module_rich_editor implements IRouteRoot, CmdValue {

    /**
     * 缓存
     */
    private Map<String, Class> routes;

    @Override
    public void loadInto() {
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put("decoration_rich_text_editor", RichEditorActivity.class);


    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }
}
