/*
 * Checked exception that wraps an underlying cause together with the CmsRequest2 passed in.
 * Handlers can read that request back through getCmsRequestInfo.
 */
package com.quarinex.cms.config.util;

import app.model.CmsRequest2;

public class CmsConfigException extends Exception {
    private CmsRequest2 cmsRequestInfo;

    public CmsConfigException(Throwable throwable, CmsRequest2 cmsRequestInfo) {
        super(throwable);
        this.cmsRequestInfo = cmsRequestInfo;
    }

    public CmsRequest2 getCmsRequestInfo() {
        return cmsRequestInfo;
    }
}
