/*
 * Describes one monitored event: page identifiers, event and business ids, the class and method it
 * came from, and parameters held as two parallel arrays of keys and values. Getters for the ids
 * turn null into "", while the descriptive fields come back as stored. The pageMethodName string
 * is parsed on each call into a resource type and name, and trim tidies the string fields before
 * isValidEvent checks the three required ids.
 */
package com.quarinex.monitor.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;

import params.JsParam;

public class EventInfo implements JsParam {

    private String pageDescription;
    private String pageLevelId;
    private String eventId;
    private String businessId;
    private String pageClassName;
    private String pageMethodName;
    /**
     * paramsKey and paramsValue are matched by index; getParams pairs them.
     */
    private String[] paramsKey;
    private String[] paramsValue;

    /**
     * Kept only for getRawParams; toString and getParams do not use it.
     */
    private String[] rawParams;

    public HashMap<String, String> getParams() {
        HashMap<String, String> result = new HashMap<>();

        // If either array is null or their lengths differ, an empty map is returned rather than a
        // partial one. With keys [a, a] and values [1, 2] the later put wins, giving {a=2}.
        if (paramsKey != null && paramsValue != null && paramsKey.length == paramsValue.length) {
            int length = paramsKey.length;
            for (int i = 0; i < length; i++) {
                result.put(paramsKey[i], paramsValue[i]);
            }
        }
        return result;
    }

    /**
     * pageMethodName is either a plain method name or "type:name". "onClick" gives "onClick",
     * "id:btn_ok" gives "btn_ok", and "a:b:c" gives "". Since split drops trailing empty strings,
     * "id:" yields one part and also gives "".
     */
    public String getResourceName() {
        if (TextUtils.isEmpty(pageMethodName)) {
            return "";
        }
        if (!pageMethodName.contains(":")) {
            return pageMethodName;
        } else {
            String[] values = pageMethodName.split(":");
            if (values.length == 2) {
                return values[1];
            } else {
                return "";
            }
        }
    }

    /**
     * The counterpart of getResourceName: no colon means "method", "id:btn_ok" gives "id", and a
     * value that does not split into exactly two parts gives "". ":x" splits into ["", "x"] and so
     * gives an empty type.
     */
    public String getResourceType() {
        if (TextUtils.isEmpty(pageMethodName)) {
            return "";
        }
        if (!pageMethodName.contains(":")) {
            return "method";
        } else {
            String[] values = pageMethodName.split(":");
            if (values.length == 2) {
                return values[0];
            } else {
                return "";
            }
        }
    }

    public boolean isMethod() {
        // Both type checks parse pageMethodName again on each call, so they always follow the
        // current value.
        return "method".equals(getResourceType());
    }

    public boolean isViewId() {
        return "id".equals(getResourceType());
    }

    @Override
    public String toString() {
        // rawParams is left out of this text.
        return "EventInfo = {\n" +
                "       pageDescription='" + pageDescription + '\'' + ",\n" +
                "       pageLevelId='" + pageLevelId + '\'' + ",\n" +
                "       eventId='" + eventId + '\'' + ",\n" +
                "       businessId='" + businessId + '\'' + ",\n" +
                "       pageClassName='" + pageClassName + '\'' + ",\n" +
                "       pageMethodName='" + pageMethodName + '\'' + ",\n" +
                "       paramsKey='" + Arrays.toString(paramsKey) + '\'' + ",\n" +
                "       paramsValue='" + Arrays.toString(paramsValue) + '\'' + "\n" +
                "  }";
    }

    /**
     * Null and empty fields are skipped, so null stays null. A field holding only spaces becomes
     * "", which then fails isValidEvent; before trimming " " would have passed, because isEmpty
     * checks only for length zero.
     */
    public void trim() {
        if (!TextUtils.isEmpty(pageDescription)) {
            pageDescription = pageDescription.trim();
        }
        if (!TextUtils.isEmpty(pageLevelId)) {
            pageLevelId = pageLevelId.trim();
        }
        if (!TextUtils.isEmpty(eventId)) {
            eventId = eventId.trim();
        }
        if (!TextUtils.isEmpty(businessId)) {
            businessId = businessId.trim();
        }
        if (!TextUtils.isEmpty(pageClassName)) {
            pageClassName = pageClassName.trim();
        }
        if (!TextUtils.isEmpty(pageMethodName)) {
            pageMethodName = pageMethodName.trim();
        }
    }

    public EventInfo(String pageDescription, String pageLevelId, String eventId, String businessId, String pageClassName, String pageMethodName, String[] paramsKey, String[] paramsValue, String[] rawParams) {
        this.pageDescription = pageDescription;
        this.pageLevelId = pageLevelId;
        this.eventId = eventId;
        this.businessId = businessId;
        this.pageClassName = pageClassName;
        this.pageMethodName = pageMethodName;
        this.paramsKey = paramsKey;
        this.paramsValue = paramsValue;
        this.rawParams = rawParams;
    }

    public EventInfo(String pageLevelId, String eventId, String businessId, String[] paramsKey, String[] paramsValue, String[] rawParams) {
        // The shorter constructors leave pageDescription, pageClassName and pageMethodName null,
        // so the resource type and name come back as "" until setPageMethodName is called.
        this(null, pageLevelId, eventId, businessId, null, null, paramsKey, paramsValue, rawParams);
    }

    public EventInfo(String pageLevelId, String eventId, String businessId, String[] paramsKey, String[] paramsValue) {
        this(null, pageLevelId, eventId, businessId, null, null, paramsKey, paramsValue, null);
    }

    public EventInfo() {

    }

    public String getBusinessId() {
        // The three id getters return "" for null, so callers need no null check; the class,
        // method and description getters return null as stored.
        return TextUtils.isEmpty(businessId) ? "" : businessId;
    }

    public String getEventId() {
        return TextUtils.isEmpty(eventId) ? "" : eventId;
    }

    public String getPageClassName() {
        return pageClassName;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public String getPageLevelId() {
        return TextUtils.isEmpty(pageLevelId) ? "" : pageLevelId;
    }

    public String getPageMethodName() {
        return pageMethodName;
    }

    public String[] getParamsKey() {
        return paramsKey;
    }

    public String[] getParamsValue() {
        return paramsValue;
    }

    public String[] getRawParams() {
        return rawParams;
    }

    /**
     * All three ids must be non-empty. Whitespace counts as content unless trim has run first.
     */
    public boolean isValidEvent() {
        return !TextUtils.isEmpty(pageLevelId) && !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(businessId);
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPageClassName(String pageClassName) {
        this.pageClassName = pageClassName;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

    public void setPageLevelId(String pageLevelId) {
        this.pageLevelId = pageLevelId;
    }

    public void setPageMethodName(String pageMethodName) {
        this.pageMethodName = pageMethodName;
    }

    public void setParamsKey(String[] paramsKey) {
        this.paramsKey = paramsKey;
    }

    public void setParamsValue(String[] paramsValue) {
        this.paramsValue = paramsValue;
    }
}
