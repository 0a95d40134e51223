package notice;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.notice.NoticeMsgBody1;
import com.quarinex.kidim.msg.notice.NoticeMsgBody10;
import com.quarinex.kidim.msg.notice.NoticeMsgBody11;
import com.quarinex.kidim.msg.notice.NoticeMsgBody2;
import com.quarinex.kidim.msg.notice.NoticeMsgBody3;
import com.quarinex.kidim.msg.notice.NoticeMsgBody4;
import com.quarinex.kidim.msg.notice.NoticeMsgBody5;
import com.quarinex.kidim.msg.notice.NoticeMsgBody6;
import com.quarinex.kidim.msg.notice.NoticeMsgBody7;
import com.quarinex.kidim.msg.notice.NoticeNotSupportMsgBody;
import com.quarinex.kidim.ui.NoticeMsgAdapter;

import chat.notice.CommentNoticeHolder;
import chat.notice.ImageNoticeHolder;
import chat.notice.NotSupportedNoticeHolder;
import chat.notice.NoticeIconItem;
import chat.notice.NoticeItemView;
import chat.notice.NoticeSmallItem;
import chat.notice.NoticeTargetItem;
import chat.notice.OrderDetailNoticeHolder;
import chat.notice.OrderNoticeHolder;
import chat.notice.SingleImageNoticeHolder;
import chat.notice.TextNoticeHolder;

/**
 * The notice templates: a template id ("notice_N_view", or "notice_not_support_view") names the body class its JSON
 * is read into and the row that shows it. The view type of a template is its place in the table; an unknown
 * template, or a body that can't be read, is the not-supported one.
 */
public class NoticeTemplateFactory {

    public static final String NOT_SUPPORT = "notice_not_support_view";

    private static final String[] IDS = {NOT_SUPPORT, "notice_1_view", "notice_2_view", "notice_3_view",
            "notice_4_view", "notice_5_view", "notice_6_view", "notice_7_view", "notice_10_view", "notice_11_view"};

    private static final Class<?>[] BODIES = {NoticeNotSupportMsgBody.class, NoticeMsgBody1.class, NoticeMsgBody2.class,
            NoticeMsgBody3.class, NoticeMsgBody4.class, NoticeMsgBody5.class, NoticeMsgBody6.class, NoticeMsgBody7.class,
            NoticeMsgBody10.class, NoticeMsgBody11.class};

    public int getViewType(String templatId) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i].equals(templatId)) {
                return i;
            }
        }
        return 0;
    }

    public NoticeItemView createItemView(Context context, int viewType, NoticeMsgAdapter adapter) {
        switch (viewType) {
            case 1:
                return new SingleImageNoticeHolder(context, adapter);
            case 2:
                return new ImageNoticeHolder(context, adapter);
            case 3:
                return new CommentNoticeHolder(context, adapter);
            case 4:
                return new OrderDetailNoticeHolder(context, adapter);
            case 5:
                return new NoticeTargetItem(context, adapter);
            case 6:
                return new NoticeSmallItem(context, adapter);
            case 7:
                return new NoticeIconItem(context, adapter);
            case 8:
                return new OrderNoticeHolder(context, adapter);
            case 9:
                return new TextNoticeHolder(context, adapter);
            default:
                return new NotSupportedNoticeHolder(context, adapter);
        }
    }

    public static ChatMsgBody parseBody(String templatId, String content) {
        int type = new NoticeTemplateFactory().getViewType(templatId);
        if (type > 0 && !TextUtils.isEmpty(content)) {
            try {
                ChatMsgBody body = (ChatMsgBody) JSON.parseObject(content, BODIES[type]);
                if (body != null) {
                    return body;
                }
            } catch (RuntimeException ignored) {
            }
        }
        return new NoticeNotSupportMsgBody();
    }
}
