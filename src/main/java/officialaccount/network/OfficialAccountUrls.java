package officialaccount.network;

/**
 * Full URLs are built once, when the class initializes, from the Host bases. Changing a base
 * afterwards does not affect these values.
 */
public class OfficialAccountUrls extends app.config3.ApiUrls {
    public static final String accountShareUrl = (Host.mpBase + "v1/app/mp/account/share");
    public static final String commentDeleteUrl = (Host.commentBoxBase + "v1/app/mp/comment/delete");
    public static final String commentReplyUrl = (Host.commentBoxBase + "v1/app/mp/comment/reply");
    public static final String commentUpUrl = (Host.commentBoxBase + "v1/app/mp/comment/up");
    public static final String commentUrl = (Host.commentBoxBase + "v1/app/mp/comment");
    public static final String contentTagListUrl = (Host.appBase + "hgroup/api/v1/tag/list");
    public static final String likeUrl = (Host.mpBase + "v1/app/mp/like");
    public static final String materialTopicLabelUrl = (Host.appBase + "materialgo/api/v1/app/material/topicLabel");
    public static final String mpAccountListUrl = (Host.appBase + "mp/api/v1/app/account/mylist");
    public static final String mpAccountUrl = (Host.appBase + "mp/v1/wx/mp/account");
    public static final String mpAggregatesUrl = (Host.appBase + "mp/v1/app/mp/myaggregates");
    public static final String mpAppAccountUrl = (Host.appBase + "mp/v1/app/mp/account");
    /**
     * These are static CMS JSON files, fetched with a plain GET.
     */
    public static final String publishMjUrl = (Host.cmsBase + "publish/998/mj.json");
    public static final String publishPageUrl = (Host.cmsBase + "publish/998/page.json");
    /**
     * The %s must be filled with String.format before the call. For example,
     * format(topicCreateUrl, "42") ends with "create?_mp_account_id=42". An unformatted value
     * sends the literal "%s".
     */
    public static final String topicCreateUrl = (Host.topicBoxBase + "v1/app/mp/topic/create?_mp_account_id=%s");
    public static final String topicEditUrl = (Host.topicBoxBase + "v1/app/mp/topic/edit?_mp_account_id=%s");
    public static final String topicInfoUrl = (Host.topicBoxBase + "v1/app/mp/topic/info");
    public static final String topicLabelUrl = (Host.topicBoxBase + "v1/app/mp/label");
    public static final String topicStatusUrl = (Host.topicBoxBase + "v1/app/mp/topic/updateTopicStatus?_mp_account_id=%s");
    public static final String topicToppingCancelUrl = (Host.topicBoxBase + "v1/app/mp/topic/topping/cancel");
    public static final String topicToppingUrl = (Host.topicBoxBase + "v1/app/mp/topic/topping");
    public static final String topicUrl = (Host.mpBase + "v1/app/mp/topic");
}
