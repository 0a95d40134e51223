/*
 * Shows one notice row built from the message body: a time divider, a reminder time, the first
 * goods item, the comment text and the service reply. inflateLayout runs bindViews, which sets
 * every view field, so bindData has to come after it. bindData also stores the body. The goods
 * mask listener reads that stored body to build a product page address from the first item's SKU
 * id, so a tap before any bind does nothing.
 */
package chat.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import util.DateUtils;
import com.quarinex.kidim.msg.notice.NoticeMsgBody3;
import com.quarinex.kidim.ui.NoticeMsgAdapter;
import com.daldenia.im.R;
import image.listener.ImageLoader2;
import message.ChatMessage;

import java.util.List;

public class CommentNoticeHolder extends NoticeItemView {

    public TextView timeView;
    public TextView reminderTimeView;

    public ImageView imageView;

    public TextView descView;
    public TextView priceView;
    public TextView countView;
    public TextView colorView;
    public TextView sizeView;
    public TextView commentView;
    public TextView replyView;

    /**
     * Set on each bindData call and read by the goods click listener; it stays null until the
     * first bind.
     */
    public NoticeMsgBody3 body;

    public CommentNoticeHolder(Context context, NoticeMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        findViewById(R.id.fl_commodity_mask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (body != null) {
                    List<NoticeMsgBody3.GoodsItem> list = body.getList();
                    NoticeMsgBody3.GoodsItem item;
                    // Falls back to a new empty GoodsItem when the list is null or empty, so the
                    // SKU lookup below always has an object to read; only the first item is ever
                    // used.
                    if (list != null && !list.isEmpty()) {
                        item = list.get(0);
                    } else {
                        item = new NoticeMsgBody3.GoodsItem();
                    }
                    // The SKU id fills both placeholders of the format, so an id X appears once in
                    // the path and once as the id query value.
                    String productDetailUrl = String.format("https://shop.example/item/%s.html?id=%s&cmd=kwproduct", item.getSkuId(), item.getSkuId());
                    openUrl(getContext(), productDetailUrl);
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
        return R.layout.notice_item_3;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, ChatMessage item) {
        String strTime = DateUtils.formatTime(item.getCreateTime());
        timeView.setText(strTime);


        // Cast without a check: a body of any other type throws ClassCastException, and the calls
        // below expect it to be non-null.
        body = (NoticeMsgBody3) item.getChatMsgBody();
        // 评价提醒时间
        reminderTimeView.setText(DateUtils.formatTime(body.getReminderTime()));


        List<NoticeMsgBody3.GoodsItem> list = body.getList();
        NoticeMsgBody3.GoodsItem goods;
        if (list != null && !list.isEmpty()) {
            goods = list.get(0);
        } else {
            goods = new NoticeMsgBody3.GoodsItem();
        }


        ImageLoader2.loadImage(goods.getGoodsLogo(), imageView, null);
        descView.setText(goods.getGoodsName());
        // Prefixes the ¥ sign to the raw price, so a solid price of 59.00 shows as ¥59.00; no
        // number formatting is applied.
        priceView.setText("¥"+ goods.getSolidPrice());
        countView.setText(goods.getGoodsCount());
        colorView.setText(goods.getSkuSaleAttr());

        commentView.setText(body.getCommentContent());
        replyView.setText(body.getCustomerServiceReply());
    }
    public final void bindViews() {
        timeView = findViewById(R.id.tv_time_divide);
        reminderTimeView = findViewById(R.id.tv_time);

        imageView = findViewById(R.id.imageView);

        descView = findViewById(R.id.tv_desc);
        priceView = findViewById(R.id.tv_price);
        countView = findViewById(R.id.tv_count);
        colorView = findViewById(R.id.tv_color);
        sizeView = findViewById(R.id.tv_size);
        commentView = findViewById(R.id.tv_my_comment);
        replyView = findViewById(R.id.tv_replay_content);
    }
}
