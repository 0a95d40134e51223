/*
 * Shows printed-ticket rows in a RecyclerView. Each row shows the order serial, time, item count,
 * an optional reservation time and the order source. Its 补打印 button hands that row's
 * TicketPrintModel to a FirstPrintCallBack. onCreateViewHolder inflates item_ticket_printed with
 * the stored context into a TicketFinishViewHodler. onBindViewHolder fills that holder from
 * getItem(posit) on every bind.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;

import app.common2.ViewClickHelper;

public class TicketFinishPrinterAdapter  extends AbsAdapter<TicketPrintModel> {
    /**
     * This may be null; the click handler checks it before calling, so a row tap then does
     * nothing.
     */
    private FirstPrintCallBack firstPrintCallBack;
    private Context mContext;

    public TicketFinishPrinterAdapter(Context mContext, FirstPrintCallBack firstPrintCallBack) {
        this.mContext = mContext;
        this.firstPrintCallBack = firstPrintCallBack;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int posit) {
        // The cast below holds because onCreateViewHolder only ever creates
        // TicketFinishViewHodler.
        TicketPrintModel ticketPrintModel = getItem(posit);
        ((TicketFinishViewHodler) holder).bindView(ticketPrintModel, firstPrintCallBack, posit);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself. parent is passed so
        // that the XML layout params are applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false);
        return new TicketFinishViewHodler(view);
    }

    public class TicketFinishViewHodler extends RecyclerView.ViewHolder{

        private TypeFaceTextView tvSerial;  //单号
        private TypeFaceTextView tvSource;  //订单类型
        private TypeFaceTextView tvGoodsnum;  //商品件数
        private TypeFaceTextView tvTime;  //推送时间
        private TypeFaceTextView tvStatus;  //补打印
        private TypeFaceTextView tvExpectTime;//预约时间

        public TicketFinishViewHodler(@NonNull View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tv_serial);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvGoodsnum = itemView.findViewById(R.id.tv_goodsnum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);

            tvExpectTime = itemView.findViewById(R.id.tv_expect_time);
        }

        public void bindView(TicketPrintModel data , FirstPrintCallBack firstInterface,int posit) {

            // For example, serial 1024 shows as "#1024".
            tvSerial.setText("#"+data.getOrderSerial());

            // An empty time clears the view, so no earlier text stays behind.
            if(!TextUtils.isEmpty(data.getOrderTime())){
                tvTime.setText(data.getOrderTime());
            }else {
                tvTime.setText("");
            }
            // For example, a count of 3 shows as "3件商品".
            tvGoodsnum.setText(data.getProductTotalNum()+"件商品");

            // The view is hidden when the time is empty or the string "0". For example, "12:30"
            // shows "预约：12:30送达". Both branches set visibility, because a recycled row may carry
            // the other state.
            if(!TextUtils.isEmpty(data.getExpectTime()) && !TextUtils.equals("0",data.getExpectTime())){
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约："+data.getExpectTime()+"送达");
            }else {
                tvExpectTime.setVisibility(View.GONE);
            }

            // The source label and the c-order serial are joined by '#', so A and 7 give "A#7".
            tvSource.setText(data.getOrderSourceView()+"#"+data.getCOrderSerial());

            tvStatus.setText("补打印");

            // A new listener is set on each bind and captures this row's data. A recycled view
            // therefore reprints the ticket now shown, not the previous one.
            ViewClickHelper.setThrottledClickListener(tvStatus, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(firstInterface!=null){
                        firstInterface.firstPrint(data);
                    }
                }
            });
        }
    }
}
