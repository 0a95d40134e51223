/*
 * Displays a notice about a user acting on a target: the user's photo and nickname, an optional
 * badge, the target shown as a picture or as title text, a description and the time. Construction
 * inflates notice_item_5 and finds the views, then attaches click handlers that read msgBody at
 * click time. bindData casts each message body to NoticeMsgBody5, stores it and decides which
 * target view to show. Taps on the target picture or text open the body's right-link URL, while
 * taps on the content mask or elsewhere on the row open its jump URL.
 */
package chat.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.kidim.msg.notice.NoticeMsgBody5;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;

import image.listener.ImageLoader2;
import message.ChatMessage;
import util.DateUtils;

public class NoticeTargetItem extends NoticeItemView {
    public ImageView headImage;
    public TextView targetContent, desc;
    public ImageView targetPic;
    public TypeFaceTextView title, userTalent;
    public TextView timeDivide;
    public NoticeMsgBody5 msgBody;

    public NoticeTargetItem(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_5;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Giving the head image a listener makes it clickable, so a tap on it is consumed there
        // and never reaches the row's jump handler.
        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The head image takes the click without opening a link
            }
        });
        targetPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    openUrl(getContext(), msgBody.getMsgRightLinkUrl());
                }
            }
        });
        targetContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    openUrl(getContext(), msgBody.getMsgRightLinkUrl());
                }
            }
        });
        findViewById(R.id.fl_content_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    openUrl(getContext(), msgBody.getJumpUrl());
                }
            }
        });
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
        // Requires a NoticeMsgBody5 body; any other body type throws ClassCastException here.
        msgBody = (NoticeMsgBody5) msgBean.getChatMsgBody();
        ImageLoader2.load(msgBody.getPhoto(), headImage, null);
        title.setText(msgBody.getNick());
        // The badge needs both a positive user type and a non-empty type name; for example, type 2
        // with an empty name hides it, and so does type 0 with any name.
        if (msgBody.getUserType() > 0 && !TextUtils.isEmpty(msgBody.getUserTypeName())) {
            userTalent.setVisibility(View.VISIBLE);
            userTalent.setText(msgBody.getUserTypeName());
        } else {
            userTalent.setVisibility(View.GONE);
        }

        // The picture wins over the title: a non-empty picture URL shows only the picture,
        // otherwise a non-empty title shows only the text. With neither, both target views are
        // hidden, so only the mask and row links can be tapped.
        if (!TextUtils.isEmpty(msgBody.getMsgPicUrl())) {
            targetPic.setVisibility(View.VISIBLE);
            targetContent.setVisibility(View.GONE);
            ImageLoader2.load(msgBody.getMsgPicUrl(), targetPic, null);
        } else if (!TextUtils.isEmpty(msgBody.getMsgTitle())) {
            targetPic.setVisibility(View.GONE);
            targetContent.setVisibility(View.VISIBLE);
            targetContent.setText(msgBody.getMsgTitle());
            ImageLoader2.load(msgBody.getMsgPicUrl(), targetPic, null);
        } else {
            targetPic.setVisibility(View.GONE);
            targetContent.setVisibility(View.GONE);
            ImageLoader2.load(msgBody.getMsgPicUrl(), targetPic, null);
        }

        desc.setText(msgBody.getMsgContent());

        String time = DateUtils.formatTime(msgBean.getCreateTime());
        timeDivide.setText(time);
    }

    public final void findViews() {
        headImage = (ImageView) findViewById(R.id.img_head);
        targetContent = (TextView) findViewById(R.id.tv_target_content);
        targetPic = (ImageView) findViewById(R.id.img_target_pic);
        title = (TypeFaceTextView) findViewById(R.id.tv_title);
        userTalent = (TypeFaceTextView) findViewById(R.id.tv_user_talent);
        desc = (TextView) findViewById(R.id.tv_desc);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
    }
}
