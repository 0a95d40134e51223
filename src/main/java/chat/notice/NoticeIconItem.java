/*
 * Shows one notice message as a row with a time line, title, description and a small picture, and
 * opens the body's message URL when the row is tapped. The base constructor inflates
 * notice_item_1, finds the views and hides the large icon, then installs the row click. The
 * adapter calls bindData for each message, which keeps the body in msgBody for the click handler
 * to read.
 */
package chat.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.msg.notice.NoticeMsgBody7;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;

import image.listener.ImageLoader2;
import message.ChatMessage;
import util.DateUtils;

/**
 * 消息通知：标题、内容，小 icon 图标展示
 */
public class NoticeIconItem extends NoticeItemView {
    public TextView timeDivide;
    public ImageView largeIcon;
    public TextView title;
    public ImageView smallIcon;
    public TextView desc;
    /**
     * Read when the row is clicked, so a reused row opens the link of the message it last showed;
     * it stays null until the first bind, and taps before that do nothing.
     */
    public NoticeMsgBody7 msgBody;

    public NoticeIconItem(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_1;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
        largeIcon.setVisibility(View.GONE);
        smallIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    openUrl(getContext(), msgBody.getMsgUrl());
                }
            }
        });
    }

    @Override
    public void bindData(int position, ChatMessage msgBean) {
        String time = DateUtils.formatTime(msgBean.getCreateTime());
        timeDivide.setText(time);
        // The cast requires a NoticeMsgBody7 body; any other body type throws ClassCastException
        // here.
        msgBody = (NoticeMsgBody7) msgBean.getChatMsgBody();
        title.setText(msgBody.getMsgTitle());
        desc.setText(msgBody.getMsgContent());
        ImageLoader2.load(msgBody.getMsgPicUrl(), smallIcon, null);
    }

    public final void findViews() {
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
        largeIcon = (ImageView) findViewById(R.id.img_icon_large);
        title = (TextView) findViewById(R.id.tv_title);
        smallIcon = (ImageView) findViewById(R.id.img_icon_small);
        desc = (TextView) findViewById(R.id.tv_desc);

    }
}
