/*
 * Shows a text-only notice with a time divider, title and description, and opens the body's jump
 * address on tap. inflateLayout binds the three views, and bindData fills them after that and
 * keeps the body for the listener.
 */
package chat.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody11;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import message.ChatMessage;

public class TextNoticeHolder extends NoticeItemView {

    public TextView timeView;

    public TextView titleView;

    public TextView descView;

    public NoticeMsgBody11 body;

    public TextNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing before a body is bound or when its jump address is empty.
                if (body != null && !TextUtils.isEmpty(body.getJumpUrl())) {
                    openUrl(getContext(), body.getJumpUrl());
                }
            }
        });
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_11;
    }

    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);

        // Unchecked cast; a body of another type throws ClassCastException, and the calls below
        // expect a non-null body.
        body = (NoticeMsgBody11) item.getChatMsgBody();
        titleView.setText(body.getMsgTitle());
        descView.setText(body.getMsgContent());
    }
    public final void bindViews() {
        timeView = findViewById(R.id.tv_time_divide);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
    }
}
