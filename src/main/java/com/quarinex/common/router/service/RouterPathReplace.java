package com.quarinex.common.router.service;

import com.quarinex.router.facade.service.PathReplaceService;

import app.net.KidInternal;

/**
 * Rewrites each path before the router reads it: a path that the ccs configuration maps to a local
 * route becomes that route.
 */
public class RouterPathReplace implements PathReplaceService {

    @Override
    public String forString(String path) {
        if (path == null || KidInternal.getInstance() == null || KidInternal.getInstance().getCcsManager() == null) {
            return path;
        }
        return KidInternal.getInstance().getCcsManager().convertRoute(path);
    }
}
