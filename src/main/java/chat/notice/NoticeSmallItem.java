/*
 * Shows a notice message as a row with a small left picture, title, description and formatted
 * time, and opens the body's jump URL when the row is tapped. Construction inflates notice_item_6,
 * finds the views and then installs the row click. bindData fills the views for each message and
 * keeps its body in msgBody for that click to use.
 */
package chat.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.msg.notice.NoticeMsgBody6;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;

import image.listener.ImageLoader2;
import message.ChatMessage;
import util.DateUtils;

/**
 * 消息通知：左侧小图、标题、内容
 */
public class NoticeSmallItem extends NoticeItemView {
    public ImageView icon;
    public TextView timeDivide;
    public TextView title, desc;
    /**
     * Null until the first bindData, so taps before binding do nothing; after that it holds the
     * body of the last bound message, which is what a reused row opens.
     */
    public NoticeMsgBody6 msgBody;

    public NoticeSmallItem(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_6;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    openUrl(getContext(), msgBody.getJumpUrl());
                }
            }
        });
    }

    @Override
    public void bindData(int position, ChatMessage msgBean) {
        // Requires a NoticeMsgBody6 body; any other body type throws ClassCastException here.
        msgBody = (NoticeMsgBody6) msgBean.getChatMsgBody();
        title.setText(msgBody.getMsgTitle());
        desc.setText(msgBody.getMsgContent());
        ImageLoader2.load(msgBody.getMsgPicUrl(), icon, null);
        String time = DateUtils.formatTime(msgBean.getCreateTime());
        timeDivide.setText(time);
    }

    public final void findViews() {
        icon = (ImageView) findViewById(R.id.img_icon_small);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
        title = (TextView) findViewById(R.id.tv_title);
        desc = (TextView) findViewById(R.id.tv_desc);
    }
}
