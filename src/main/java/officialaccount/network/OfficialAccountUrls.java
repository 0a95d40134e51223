/*
 * Absolute endpoint URLs for the official-account features, each built by concatenating a HostUrls
 * base with a path. Callers pass them as the @Url argument of OfficialAccountApi.
 */
package officialaccount.network;

public class OfficialAccountUrls extends app.config3.ApiUrls {
    /**
     * These static final fields are not compile-time constants, so each is computed once when the
     * class initializes. A later change to a HostUrls base does not alter them.
     */
    public static final String accountShareUrl = (HostUrls.mpBase + "v1/app/mp/account/share");
    public static final String commentDeleteUrl = (HostUrls.commentBoxBase + "v1/app/mp/comment/delete");
    public static final String commentReplyUrl = (HostUrls.commentBoxBase + "v1/app/mp/comment/reply");
    public static final String commentUpUrl = (HostUrls.commentBoxBase + "v1/app/mp/comment/up");
    public static final String commentUrl = (HostUrls.commentBoxBase + "v1/app/mp/comment");
    /**
     * Several constants share the appBase host but use different path prefixes such as hgroup,
     * materialgo and mp.
     */
    public static final String contentTagListUrl = (HostUrls.appBase + "hgroup/api/v1/tag/list");
    public static final String likeUrl = (HostUrls.mpBase + "v1/app/mp/like");
    public static final String materialTopicLabelUrl = (HostUrls.appBase + "materialgo/api/v1/app/material/topicLabel");
    public static final String mpAccountListUrl = (HostUrls.appBase + "mp/api/v1/app/account/mylist");
    public static final String mpAccountUrl = (HostUrls.appBase + "mp/v1/wx/mp/account");
    public static final String mpAggregatesUrl = (HostUrls.appBase + "mp/v1/app/mp/myaggregates");
    public static final String mpAppAccountUrl = (HostUrls.appBase + "mp/v1/app/mp/account");
    /**
     * Both publish URLs point to static JSON files under the CMS base rather than to API paths.
     */
    public static final String publishMjUrl = (HostUrls.cmsBase + "publish/998/mj.json");
    public static final String publishPageUrl = (HostUrls.cmsBase + "publish/998/page.json");
    /**
     * The %s must be filled with the account id, for example through String.format, before the URL
     * is used. The same applies to the edit and status URLs.
     */
    public static final String topicCreateUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/create?_mp_account_id=%s");
    public static final String topicEditUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/edit?_mp_account_id=%s");
    public static final String topicInfoUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/info");
    public static final String topicLabelUrl = (HostUrls.topicBoxBase + "v1/app/mp/label");
    public static final String topicStatusUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/updateTopicStatus?_mp_account_id=%s");
    public static final String topicToppingCancelUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/topping/cancel");
    public static final String topicToppingUrl = (HostUrls.topicBoxBase + "v1/app/mp/topic/topping");
    /**
     * topicUrl sits on mpBase, while the other topic endpoints use topicBoxBase.
     */
    public static final String topicUrl = (HostUrls.mpBase + "v1/app/mp/topic");
}
