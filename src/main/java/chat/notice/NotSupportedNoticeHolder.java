/*
 * Shows a time divider and a content block, and a tap always opens the upgrade page address from
 * AppConfig. For messages of type "6" or "21", the divider is hidden and the block's side margins
 * are set to zero. For every other type, the margin read from the dimension resource in
 * inflateLayout is applied instead.
 */
package chat.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config4.AppConfig;
import util.DateUtils;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import message.ChatMessage;

public class NotSupportedNoticeHolder extends NoticeItemView {

    public TextView timeView;
    public View contentView;
    /**
     * Pixel size of the common horizontal margin, read once in inflateLayout and zero before that.
     */
    public int contentMargin = 0;

    public NotSupportedNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(getContext(), AppConfig.getUpgradePageUrl());
            }
        });
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        timeView = findViewById(R.id.tv_time_divide);
        contentView = findViewById(R.id.content_layout);
        contentMargin = context.getResources().getDimensionPixelSize(R.dimen.chat_common_horizontal_margin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_not_support;
    }

    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);
        final String msgType = item.getMsgType();
        // messages of type "6" and "21" show no time divider and no side margin
        if (TextUtils.equals(msgType, "6")
                || TextUtils.equals(msgType, "21")) {
            timeView.setVisibility(View.GONE);
            setContentMargin(0);
        } else {
            timeView.setVisibility(View.VISIBLE);
            setContentMargin(contentMargin);
        }
    }

    /**
     * Only views whose layout params are MarginLayoutParams get both side margins changed; any
     * other params type is left as it is, and any exception is swallowed so binding goes on.
     */
    private void setContentMargin(int margin) {
        ViewGroup.LayoutParams lp;
        try {
            lp = contentView.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).leftMargin = margin;
                ((ViewGroup.MarginLayoutParams) lp).rightMargin = margin;
            }
        } catch (Throwable ex) {
            // ignored
        }
    }
}
