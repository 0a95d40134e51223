/*
 * Binds print-queue entries of TicketPrintModel into rows of a RecyclerView. The status label is
 * chosen from two inputs: whether PrinterHolder reports a printer that gives no status, and the
 * row's adapter position. On printers that report status, rows from position 2 onward show a
 * tappable badge. Tapping it hands the row's model to the FirstPrintCallBack supplied at
 * construction. The adapter's context is shared with the holders, which use it to look up colors
 * and drawables.
 */
package com.daldenia.printer.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import printer.PrinterHolder;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.printer.R;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.print.TicketPrintState;

import app.common2.ViewClickHelper;

public class TicketWaittingAdapter extends AbsAdapter<TicketPrintModel> {

    private Context mContext;
    /**
     * Receives the model when a badge row is tapped; may be null, in which case the click handler
     * does nothing.
     */
    private FirstPrintCallBack firstInterface;

    public TicketWaittingAdapter(Context context,FirstPrintCallBack firstInterface) {
        mContext = context;
        this.firstInterface = firstInterface;
    }

    /**
     * Looks up the six text views of item_ticket_printed once per holder, so each rebind only sets
     * text and style.
     */
    public class TicketWaittingViewHodler extends RecyclerView.ViewHolder {

        private TypeFaceTextView tvSerial;      //订单号
        private TypeFaceTextView tvSource;      //渠道订单号
        private TypeFaceTextView tvGoodsnum;    //商品件数
        private TypeFaceTextView tvTime;        //下单时间
        private TypeFaceTextView tvStatus;      //当前状态
        private TypeFaceTextView tvExpectTime;  //预约时间

        public TicketWaittingViewHodler(@NonNull View itemView) {
            super(itemView);
            tvSerial = itemView.findViewById(R.id.tv_serial);
            tvSource = itemView.findViewById(R.id.tv_source);
            tvGoodsnum = itemView.findViewById(R.id.tv_goodsnum);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvExpectTime = itemView.findViewById(R.id.tv_expect_time);
        }

        /**
         * Position is the adapter position from onBindViewHolder and selects the status style, so
         * the list order must match the print queue order.
         */
        public void bindView(final TicketPrintModel data, final FirstPrintCallBack firstInterface, final int position) {
            tvSerial.setText("#" + data.getOrderSerial());
            // A null or empty time is set to empty text explicitly, because holders are reused and
            // would otherwise keep the previous row's time.
            if (!TextUtils.isEmpty(data.getOrderTime())) {
                tvTime.setText(data.getOrderTime());
            } else {
                tvTime.setText("");
            }
            tvGoodsnum.setText(data.getProductTotalNum() + "件商品");
            // 预约时间
            if (!TextUtils.isEmpty(data.getExpectTime()) && !TextUtils.equals("0", data.getExpectTime())) {
                // Shown only when the expected time is non-empty and not the string "0"; otherwise
                // the view is set to GONE so a recycled row drops the label.
                tvExpectTime.setVisibility(View.VISIBLE);
                tvExpectTime.setText("预约：" + data.getExpectTime() + "送达");
            } else {
                tvExpectTime.setVisibility(View.GONE);
            }

            // Joins the source text and the channel serial with "#", e.g. source "S" and serial 12
            // give "S#12".
            tvSource.setText(data.getOrderSourceView() + "#" + data.getCOrderSerial());
            // Without printer status there is no position-based styling and no badge. The
            // background is cleared because a recycled row may still carry bg_waitprint, and the
            // label depends only on whether the type is PRINTTING.
            if (PrinterHolder.isNoStatusDevice()) {
                tvStatus.setBackground(null);
                tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                if (data.getType() == TicketPrintState.PRINTTING) {
                    tvStatus.setText("正在打印...");
                } else {
                    tvStatus.setText("等待打印...");
                }
            } else {
                // Position 0 is the head of the queue, position 1 is next, and every later
                // position gets the badge style; e.g. position 3 falls to default and shows white
                // text on bg_waitprint.
                switch (position) {
                    case 0:
                        //正在打印
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_text_color_4da9ec));
                        // The head row reads as printing only once its type is PRINTTING; until
                        // then it shows the start label.
                        if (data.getType() == TicketPrintState.PRINTTING) {
                            tvStatus.setText("正在打印...");
                        } else {
                            tvStatus.setText("开始打印...");
                        }
                        break;
                    case 1:
                        //即将打印
                        tvStatus.setBackground(null);
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color._666666));
                        tvStatus.setText("即将打印");
                        break;
                    default:
                        // Each style sets typeface, background and color together, so a recycled
                        // holder takes on none of another row's styling.
                        tvStatus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        tvStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_waitprint));
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.ls_color_ffffff));
                        tvStatus.setText("优先打印");
                        break;
                }
            }


            // The listener is set again on every bind so that the captured data and position
            // belong to the current row; it is installed through ViewClickHelper.
            ViewClickHelper.setThrottledClickListener(tvStatus,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(firstInterface != null && !PrinterHolder.isNoStatusDevice()){
                        // Only badge rows (position 2 and later) request first printing; positions
                        // 0 and 1 and printers without status ignore taps.
                        if(position != 0 && position != 1){
                            firstInterface.firstPrint(data);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TicketWaittingViewHodler) holder).bindView(getItem(position), firstInterface,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to the RecyclerView.
        return new TicketWaittingViewHodler(LayoutInflater.from(mContext).inflate(R.layout.item_ticket_printed, parent, false));
    }
}
