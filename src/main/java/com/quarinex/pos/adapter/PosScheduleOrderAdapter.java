/*
 * Lists suspended orders for single-choice selection. Each row shows the goods name, the uid and a
 * check icon driven by the bean's select flag. Tapping a row clears the flag on every item in the
 * adapter's list, sets it on the tapped item and redraws. After any tap, exactly one order is
 * marked; the flags in the data list carry the current choice.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.presenter.PosScheduleOrderContract;

import java.util.List;

public class PosScheduleOrderAdapter extends AbsAdapter<DiaoDanResponse.SuspendListBean> {

    public Context context;
    public PosScheduleOrderContract.Model listener;

    public PosScheduleOrderAdapter(Context context, PosScheduleOrderContract.Model listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduleOrderHolder orderHolder = (ScheduleOrderHolder) holder;
        orderHolder.bindItem(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScheduleOrderHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_schedule_order, parent, false));
    }

    public class ScheduleOrderHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView selectIcon;
        public TextView titleView, orderNoView;

        public ScheduleOrderHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            selectIcon = itemView.findViewById(R.id.iv_is_select);
            titleView = itemView.findViewById(R.id.tv_title);
            orderNoView = itemView.findViewById(R.id.tv_dh);
        }

        public void bindItem(DiaoDanResponse.SuspendListBean bean) {
            // The list reference is taken at bind time for use by the click handler below.
            List<DiaoDanResponse.SuspendListBean> list = getDataList();
            selectIcon.setImageResource(bean.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            titleView.setText(bean.getGoodsName());
            // Concatenating with an empty string turns the uid into text whatever its declared
            // type.
            orderNoView.setText(bean.getUid() + "");
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with three orders and the first selected, tapping the third clears
                    // all three, then sets the third. After the refresh, only the third row's icon
                    // shows as on.
                    for (DiaoDanResponse.SuspendListBean listBean : list) {
                        listBean.setSelect(false);
                    }
                    bean.setSelect(true);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
