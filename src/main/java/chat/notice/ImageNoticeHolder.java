/*
 * Shows a notice with a title, a description and a large picture, and opens the body's jump
 * address when the row is tapped. inflateLayout binds the views and starts with the large icon
 * shown and the small one hidden. bindData needs those fields, so it must follow; it fills the
 * text and picture and keeps the body for the click listener.
 */
package chat.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody2;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import image.listener.ImageLoader2;
import message.ChatMessage;

public class ImageNoticeHolder extends NoticeItemView {

    public TextView timeView;

    public ImageView iconLargeView;

    public TextView titleView;

    public ImageView iconSmallView;

    public TextView descView;

    /**
     * Holds the body from the latest bindData; the click listener checks it for null, so taps
     * before the first bind are ignored.
     */
    public NoticeMsgBody2 body;

    public ImageNoticeHolder(Context context, NoticeMsgAdapter adapter) {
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
        iconLargeView.setVisibility(View.VISIBLE);
        iconSmallView.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_1;
    }

    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);

        // Unchecked cast to NoticeMsgBody2; a body of another type throws ClassCastException.
        body = (NoticeMsgBody2) item.getChatMsgBody();
        titleView.setText(body.getMsgTitle());
        descView.setText(body.getMsgContent());
        if (TextUtils.isEmpty(body.getMsgPicUrl())) {
            iconLargeView.setVisibility(View.GONE);
            ImageLoader2.loadImage(body.getMsgPicUrl(), iconLargeView, null);
        } else {
            // A non-empty picture address shows the large icon and loads the picture into it.
            iconLargeView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(body.getMsgPicUrl(), iconLargeView, null);
        }
    }
    public final void bindViews() {
        timeView = findViewById(R.id.tv_time_divide);
        iconLargeView = findViewById(R.id.img_icon_large);
        titleView = findViewById(R.id.tv_title);
        iconSmallView = findViewById(R.id.img_icon_small);
        descView = findViewById(R.id.tv_desc);
    }
}
