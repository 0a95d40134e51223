/*
 * Lists inventory plans with single selection and reports row actions to an InventoryPlanListener.
 * The shared field plButtonEnabled is written when position 0 binds and is read by every row to
 * decide whether to show the profit/loss entry. That entry therefore depends on the first row
 * having been bound. A row tap clears the select flag on every bean in the data list, selects the
 * tapped bean, redraws the list, and then notifies the listener.
 */
package com.daldenia.app.pos.pandian.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

import inventoryplan.InventoryPlanListener;
import util.DateFormatter;

import java.util.List;

/**
 * 盘点计划的adapter
 */
public class PosInventoryPlanAdapter extends KWRecyclerLoadMoreAdapter<PosInventoryPlanInfoResponse.ResultBean>  {
    /**
     * The context passed to the constructor; onCreateRealViewHolder inflates rows with it.
     */
    private Context activityContext;
    private InventoryPlanListener listener;
    /**
     * Shared by all holders; it starts false and is written only when position 0 binds.
     */
    private boolean plButtonEnabled;

    public PosInventoryPlanAdapter(Context activity,InventoryPlanListener listener) {
        super(activity);
        this.activityContext = activity;
        this.listener = listener;
    }

    @Override
    public void onBindRealViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof PlanItemHolder){
            PosInventoryPlanInfoResponse.ResultBean item = getData().get(position);
            ((PlanItemHolder)holder).bind(item,position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        return new PlanItemHolder(LayoutInflater.from(activityContext).inflate(R.layout.pos_inventory_plan_item,parent,false));
    }

    @Override
    public boolean needLoadMore() {
        return false;
    }

    @Override
    public boolean isShowEmptyView() {
        return false;
    }

    public class PlanItemHolder extends RecyclerView.ViewHolder {
        TextView numText;
        TextView inventoryDateText;
        TextView departText;
        ImageView stateIcon;
        TextView remarkText;
        TextView typeText;
        TextView scopeText;
        TextView createPersonText;
        TextView gotoSunyiText;

        public PlanItemHolder(View itemView) {
            super(itemView);
            numText = itemView.findViewById(R.id.tv_num);
            inventoryDateText = itemView.findViewById(R.id.tv_inventory_date);
            departText = itemView.findViewById(R.id.tv_depart);
            stateIcon = itemView.findViewById(R.id.tv_state);
            remarkText = itemView.findViewById(R.id.tv_remark);
            typeText = itemView.findViewById(R.id.tv_type);
            scopeText = itemView.findViewById(R.id.tv_look_pandian_scope);
            createPersonText = itemView.findViewById(R.id.tv_create_person);
            gotoSunyiText = itemView.findViewById(R.id.tv_goto_sunyi);
        }

        public void bind(PosInventoryPlanInfoResponse.ResultBean bean,int position){
            // Until position 0 binds, the field stays false and rows hide the profit/loss entry.
            // After that, its value carries over to every row bound later.
            if(position == 0){
                //第一条记录，控制是否显示损益入口
                plButtonEnabled = bean.isHasPlButton();
            }
            // The list captured here is the one the click handler walks to clear selection.
            final List<PosInventoryPlanInfoResponse.ResultBean> data = getData();
            numText.setText(bean.getPlanBillNum());
            inventoryDateText.setText(DateFormatter.formatDate(bean.getCountDate()));
            // For example, code D01 and name Store give "[D01]Store"; string concatenation turns a
            // null part into "null".
            departText.setText("["+bean.getDeptCode()+"]"+bean.getDeptName());
            // The type name and plate name are joined with no separator.
            typeText.setText(bean.getCountTypeName()+bean.getIsPlateName());
            PosInventoryPlanInfoResponse.ResultBean.CountStateStyle countStateBean = bean.getCountStateBean();
            // Without a state style the icon is GONE, so a recycled row does not keep an earlier
            // row's image.
            if(countStateBean != null){
                stateIcon.setImageResource(countStateBean.getBgRes());
                stateIcon.setVisibility(View.VISIBLE);
            }else{
                stateIcon.setVisibility(View.GONE);
            }
            // The entry shows only when both the listener allows it and the first row's flag is
            // true.
            gotoSunyiText.setVisibility(listener.onItemShowSunyiEntry() && plButtonEnabled ? View.VISIBLE : View.GONE);
            // The scope link is hidden only when countType is exactly "0"; any other value,
            // including null, shows it.
            scopeText.setVisibility(TextUtils.equals("0",bean.getCountType())? View.GONE:View.VISIBLE);
            createPersonText.setText(bean.getCreateUserName());
            remarkText.setText(bean.getRemark());


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All beans are cleared first and then the tapped bean is set, so at most one
                    // plan stays selected.
                    for (PosInventoryPlanInfoResponse.ResultBean temp:data) {
                        temp.setSelect(false);
                    }
                    bean.setSelect(true);
                    // The list is redrawn before the listener is called, so the new selection is
                    // already shown when the listener reacts.
                    notifyDataSetChanged();
                    listener.onItemClickListener(bean);
                }
            });

            scopeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemTypeClickListener(bean);
                }
            });


            gotoSunyiText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemGotoSunyiClickListener(bean);
                }
            });
        }

    }
}
