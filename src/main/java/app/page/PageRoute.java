/*
 * Collects page route names as string constants so callers share one spelling of each; all values
 * are distinct lowercase strings without separators. The doc comments note what some pages show.
 * Being compile-time constants, the values are copied into the classes that use them.
 */
package app.page;

public class PageRoute {
    public static final String KFS_CHAT = "imkfschat";

    public static final String KFS_CHAT_HISTORY = "imkfschathistory";

    /**
     * Its value is imkfsmsgbox, so it groups with the imkfs routes even though its name lacks KFS.
     * It is distinct from IM_MSG_BOX (immsgbox) and NEW_IM_MSG_BOX (newimmsgbox), so these three
     * similar names are three separate routes.
     */
    public static final String MSG_BOX = "imkfsmsgbox";

    public static final String KFS_CUSTOMER = "imkfscustomer";

    /**
     * 消息盒子入口页
     */
    public static final String IM_MSG_BOX = "immsgbox";

    /**
     * This value starts with IM_MSG_BOX's value immsgbox, so a prefix test on immsgbox matches
     * both and only a whole-string comparison tells them apart.
     */
    public static final String IM_MSG_BOX_DETAIL = "immsgboxdetail";

    /**
     * BIM_PUBLIC_LIST and IM_NEW_PUBLIC_LIST hold different strings, bimpubliclist and
     * imnewpubliclist.
     */
    public static final String BIM_PUBLIC_LIST = "bimpubliclist";

    public static final String IM_NEW_PUBLIC_LIST = "imnewpubliclist";

    /**
     * 会话列表
     */
    public static final String IM_CONVERSATION_LIST = "imconversationlist";

    /**
     * K聊会话
     */
    public static final String IM_CONVERSATION = "imconversation";

    /**
     * K聊
     */
    public static final String IM_KTALK = "imktalk";

    /**
     * 发广播
     */
    public static final String IM_ADD_BROADCAST_MESSAGE = "imaddbroadcastmessage";

    /**
     * 广播消息列表
     */
    public static final String IM_BROADCAST_MESSAGE_LIST = "imbroadcastmessagelist";

    /**
     * 广播用户列表
     */
    public static final String IM_BROADCAST_USER_LIST = "imbroadcastuserlist";

    /**
     * K聊-订单列表
     */
    public static final String KTALK_ORDER_LIST = "ktalkorderlist";

    /**
     * 分享K聊记录
     */
    public static final String IM_SHARE_CHAT_SESSION = "imsharechatsession";

    public static final String IM_TEL_LIST = "imtellist";

    /**
     * K聊-通知
     */
    public static final String IM_NOTICE_LIST = "imnoticelist";

    /**
     * 通讯录
     */
    public static final String IM_ADDRESS_BOOK = "imaddressbook";

    /**
     * 消息盒子
     */
    public static final String NEW_IM_MSG_BOX = "newimmsgbox";

    /**
     * Unlike the next constant, this value keeps the im prefix: immychildconsultant versus
     * mychildconsultantchat.
     */
    public static final String IM_MY_CHILD_CONSULTANT = "immychildconsultant";

    public static final String MY_CHILD_CONSULTANT_CHAT = "mychildconsultantchat";

    /**
     * The value sqqrcode is not the name lowercased letter for letter, so reference the constant
     * rather than retyping the string.
     */
    public static final String SQQ_QR_CODE = "sqqrcode";

    public static final String IM_AI_ROBOT = "imairobot";

    public static final String IM_NOTICE_SETTING = "imnoticesetting";

    /**
     * 通知频道-回话页
     */
    public static final String NOTICE_CONVERSATION = "noticonversation";

    /**
     * 创建群聊
     */
    public static final String IM_CREATE_GROUP_CHAT = "imcreategroupchat";

    public static final String IM_GROUP_CONFIRM = "imgroupconfirm";

    /**
     * 地图群聊加入
     */
    public static final String IM_GROUP_MAP = "imgroupmap";

    public static final String IM_FIND_MANAGER = "imfindmanager";

    public static final String IM_FIND_ADVISER = "imfindadviser";

    public static final String IM_FIND_EXPERT = "imfindexpert";

    public static final String IM_SOCIAL_NETWORK_MAP = "imsocialnetworkmap";

    /**
     * 设置推送开关
     */
    public static final String KW_OPEN_PUSH_SETTING = "kwopenpushsetting";

    public static final String IM_CHOOSE_GROUP = "imchoosegroup";

    /**
     * 我的粉丝
     */
    public static final String IM_MY_FANS = "immyfans";

    /**
     * 选择商品
     */
    public static final String IM_CHOOSE_GOODS = "imchoosegoods";

    /**
     * 分享商品
     */
    public static final String IM_USER_SHARE_GOODS = "imusersharegoods";
}
