package app.cms;

import app.model.CmsRequest2;

/**
 * A loaded CMS answer: the request it answers and its data, parsed to the callback's type where that worked.
 * An anonymous subclass is also the type token of a typed load.
 */
public class CmsResult<T> implements CmsTypeToken<T> {

    public CmsRequest2 request;
    public Object data;

    public CmsResult() {
    }

    public CmsResult(CmsRequest2 request, Object data) {
        this.request = request;
        this.data = data;
    }
}
