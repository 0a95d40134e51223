/*
 * Shows a notice with a title, a description and a small picture; a tap opens the body's jump
 * address. It uses the same layout as ImageNoticeHolder, but inflateLayout hides the large icon
 * and shows the small one. bindData needs the views bound there, so it must follow. It fills the
 * text, loads the picture and keeps the body for the listener.
 */
package chat.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody1;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import image.listener.ImageLoader2;
import message.ChatMessage;

public class SingleImageNoticeHolder extends NoticeItemView {

    public TextView timeView;

    public ImageView iconLargeView;

    public TextView titleView;

    public ImageView iconSmallView;

    public TextView descView;

    /**
     * Set by bindData; while it is null, taps are ignored.
     */
    public NoticeMsgBody1 body;

    public SingleImageNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (body != null) {
                    openUrl(getContext(), body.getJumpUrl());
                }
            }
        });
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
        iconLargeView.setVisibility(View.GONE);
        iconSmallView.setVisibility(View.VISIBLE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_1;
    }

    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);

        // Unchecked cast; a body of another type throws ClassCastException.
        body = (NoticeMsgBody1) item.getChatMsgBody();
        titleView.setText(body.getMsgTitle());
        descView.setText(body.getMsgContent());
        // The picture always goes to the small icon; the large one stays hidden from inflateLayout
        // on.
        ImageLoader2.loadImage(body.getMsgPicUrl(), iconSmallView, null);
    }
    public final void bindViews() {
        timeView = findViewById(R.id.tv_time_divide);
        iconLargeView = findViewById(R.id.img_icon_large);
        titleView = findViewById(R.id.tv_title);
        iconSmallView = findViewById(R.id.img_icon_small);
        descView = findViewById(R.id.tv_desc);
    }
}
