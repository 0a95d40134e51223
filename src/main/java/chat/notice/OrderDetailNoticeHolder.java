/*
 * Shows an order notice: the first goods item, the order number, the amount paid, the total goods
 * count, a reminder time and a service reply. inflateLayout binds all views, and bindData writes
 * into them, so it must follow. bindData also keeps the body for the goods mask listener. On a
 * tap, that listener builds an order detail address from the upgrade page base plus a command and
 * both deal codes.
 */
package chat.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common2.UrlUtils;
import app.config4.AppConfig;
import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody3;
import com.quarinex.kidim.msg.notice.NoticeMsgBody4;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import image.listener.ImageLoader2;
import message.ChatMessage;

import java.util.List;

public class OrderDetailNoticeHolder extends NoticeItemView {

    public TextView timeView;

    public ImageView imageView;

    public TextView descView;
    public TextView priceView;
    public TextView countView;
    public TextView colorView;
    public TextView sizeView;
    public TextView orderNumView;
    public TextView realPriceView;
    public TextView orderCountView;
    public TextView remindTimeView;
    public TextView replyView;

    /**
     * Latest bound body; it is null until the first bindData, and while it is null a mask tap does
     * nothing.
     */
    public NoticeMsgBody4 body;

    public OrderDetailNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (body != null) {
                    // Each appendParam call takes the previous result, so the base gets cmd, then
                    // dealcode, then bdealcode added in that order.
                    String orderDetailUrl = UrlUtils.appendParam(AppConfig.getUpgradePageUrl(), "cmd", "kworderdetail");
                    orderDetailUrl = UrlUtils.appendParam(orderDetailUrl, "dealcode", body.getDealCode());
                    orderDetailUrl = UrlUtils.appendParam(orderDetailUrl, "bdealcode", body.getBdealcode());

                    openUrl(getContext(), orderDetailUrl);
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
        return R.layout.notice_item_4;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);


        // Unchecked cast; a body of another type throws ClassCastException. Its goods list uses
        // the same GoodsItem type as NoticeMsgBody3.
        body = (NoticeMsgBody4) item.getChatMsgBody();

        List<NoticeMsgBody3.GoodsItem> list = body.getList();
        NoticeMsgBody3.GoodsItem item1;
        // Uses only the first goods item, or a new empty one when the list is null or empty, so
        // the setters below have an object to read.
        if (list != null && !list.isEmpty()) {
            item1 = list.get(0);
        } else {
            item1 = new NoticeMsgBody3.GoodsItem();
        }


        ImageLoader2.loadImage(item1.getGoodsLogo(), imageView, null);
        descView.setText(item1.getGoodsName());
        priceView.setText("¥"+ item1.getSolidPrice());
        countView.setText(item1.getGoodsCount());
        colorView.setText(item1.getSkuSaleAttr());

        orderNumView.setText("订单号："+ body.getDealCode());
        realPriceView.setText("实付款：¥"+ body.getTotalPay());
        // Wraps the count in 共 and 件, so an all-goods count of 3 shows as 共3件.
        orderCountView.setText("共"+ body.getAllGoodsCount()+"件");
        remindTimeView.setText(DateUtils.formatTime(body.getReminderTime()));

        replyView.setText(body.getCustomerServiceReply());

    }
    public final void bindViews() {
        timeView = findViewById(R.id.tv_time_divide);

        imageView = findViewById(R.id.imageView);

        descView = findViewById(R.id.tv_desc);
        priceView = findViewById(R.id.tv_price);
        countView = findViewById(R.id.tv_count);
        colorView = findViewById(R.id.tv_color);
        sizeView = findViewById(R.id.tv_size);

        orderNumView = findViewById(R.id.tv_order_num);
        realPriceView = findViewById(R.id.tv_real_price);
        orderCountView = findViewById(R.id.tv_order_count);
        remindTimeView = findViewById(R.id.tv_remind_order_time);
        replyView = findViewById(R.id.tv_replay_content);
    }
}
