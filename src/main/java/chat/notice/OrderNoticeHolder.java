/*
 * Shows an order notice with a tip, a product image and name, the total and order date, optional
 * receiver lines, and a share action. inflateLayout binds every view. bindData fills the views,
 * hides each receiver line whose value is empty, and sets both click listeners on each bind so
 * they use that bind's body and jump address. The row tap opens the jump address; the share tap
 * opens the upgrade page base with a command and the order id. Text comes from format resources
 * through formatString, using the context kept by the constructor.
 */
package chat.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common2.UrlUtils;
import app.config4.AppConfig;
import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody10;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import image.listener.ImageLoader2;
import message.ChatMessage;

public class OrderNoticeHolder extends NoticeItemView {

    public TextView timeView;
    public TextView tipView;
    public ImageView productImageView;
    public TextView productNameView;
    public TextView totalView;
    public TextView orderTimeView;
    public TextView receiveNameView;
    public TextView receivePhoneView;
    public TextView receiveAddressView;
    public TextView receiveTipView;
    public TextView shareView;
    public NoticeMsgBody10 body;
    /**
     * Kept from the constructor for resource lookups in formatString and as the context passed to
     * openUrl in both listeners.
     */
    public Context context;

    public OrderNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
        this.context = context;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        timeView = findViewById(R.id.tv_time_divide);
        tipView = findViewById(R.id.tipTv);
        productImageView = findViewById(R.id.productUrlIv);
        productNameView = findViewById(R.id.productNameTv);
        totalView = findViewById(R.id.totalTv);
        orderTimeView = findViewById(R.id.orderTimeTv);
        receiveNameView = findViewById(R.id.receiveNameTv);
        receivePhoneView = findViewById(R.id.receivePhoneTv);
        receiveAddressView = findViewById(R.id.receiveAddressTv);
        receiveTipView = findViewById(R.id.receiveTipTv);
        shareView = findViewById(R.id.shareTv);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_10;
    }

    @Override
    public void bindData(int position, ChatMessage item) {
        // A null message, or a null body below, stops binding early and leaves the remaining views
        // as the previous bind left them.
        if (item == null) {
            return;
        }
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);
        body = (NoticeMsgBody10) item.getChatMsgBody();
        if (body == null) {
            return;
        }
        String tip = body.getTip();
        tipView.setText(tip);

        ImageLoader2.loadImage(body.getProductUrl(), productImageView, null);
        productNameView.setText(body.getProductName());
        // Count and money fill the total resource's format specifiers in that order.
        totalView.setText(formatString(R.string.im_order_notice_total, body.getTotalCount(), body.getTotalMoney()));
        orderTimeView.setText(formatString(R.string.im_order_notice_date, DateUtils.formatDate(body.getOrderTime())));

        if (TextUtils.isEmpty(body.getReceiveName())) {
            receiveNameView.setVisibility(View.GONE);
        } else {
            receiveNameView.setVisibility(View.VISIBLE);
            receiveNameView.setText(formatString(R.string.im_order_notice_name, body.getReceiveName()));
        }

        if (TextUtils.isEmpty(body.getReceivePhone())) {
            receivePhoneView.setVisibility(View.GONE);
        } else {
            receivePhoneView.setVisibility(View.VISIBLE);
            receivePhoneView.setText(formatString(R.string.im_order_notice_tel, body.getReceivePhone()));
            receiveNameView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(body.getReceiveAddress())) {
            receiveAddressView.setVisibility(View.GONE);
        } else {
            receiveAddressView.setVisibility(View.VISIBLE);
            receiveAddressView.setText(formatString(R.string.im_order_notice_address, body.getReceiveAddress()));
        }

        if (TextUtils.isEmpty(body.getReceiveTip())) {
            receiveTipView.setVisibility(View.GONE);
        } else {
            receiveTipView.setVisibility(View.VISIBLE);
            receiveTipView.setText(body.getReceiveTip());
        }

        // Captured as a final local so the row listener opens the address from this bind; an empty
        // address makes the tap do nothing.
        final String jumpUrl = body.getJumpUrl();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    openUrl((Activity) context, jumpUrl);
                }
            }
        });

        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = AppConfig.getUpgradePageUrl();
                // Nothing opens when the upgrade page base is empty or no body has been bound.
                if (!TextUtils.isEmpty(url) && body != null) {
                    url = UrlUtils.appendParam(url, "cmd", "imchoosegoods");
                    String dealCode = body.getDealCode();
                    // When getDealCode is empty, the getBdealCode value is used instead; either
                    // one goes out as the orderId parameter.
                    if (TextUtils.isEmpty(dealCode)) {
                        dealCode = body.getBdealCode();
                    }
                    url = UrlUtils.appendParam(url, "orderId", dealCode);
                    openUrl((Activity) context, url);
                }
            }
        });
    }

    /**
     * Fills the string resource resId with the given arguments through String.format; with no
     * context it returns an empty string.
     */
    public final String formatString(int resId, Object... obj) {
        if (context == null) {
            return "";
        }
        return String.format(context.getString(resId), obj);
    }
}
