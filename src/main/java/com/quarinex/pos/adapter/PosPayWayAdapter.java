/*
 * Feeds a RecyclerView of payment methods where position 0 is drawn as a header view and every
 * later position as a selectable payment row. onCreateViewHolder picks the holder from
 * getItemViewType, and onBindViewHolder casts by position, so both depend on the same position-0
 * rule. Taps go to the shared PayMethodListener. The header forwards its click as is. A row click
 * clears the select flag on every item in the adapter's list, marks the tapped item, tells the
 * listener and redraws the list, so one row shows as chosen.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.view.PayHeadView;

import java.util.List;

import listener.PayMethodListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PosPayWayAdapter extends AbsAdapter<PayTypeInfo> {
    public Context context;
    public PayMethodListener listener;
    /**
     * View type codes returned by getItemViewType; they must stay distinct, since
     * onCreateViewHolder tells the header from a row only by comparing against TYPE_HEAD.
     */
    public static int TYPE_HEAD = 1;
    public static int TYPE_ITEM = 2;

    public PosPayWayAdapter(Context context, PayMethodListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casting by position instead of by holder class works only because getItemViewType maps
        // position 0 to TYPE_HEAD. If one rule changes without the other, this cast throws
        // ClassCastException.
        if (position == 0) {
            PayHeadHolder headHolder = (PayHeadHolder) holder;
            headHolder.bindHead(getItem(position));
        } else {
            PayTypeHolder typeHolder = (PayTypeHolder) holder;
            typeHolder.bindItem(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_HEAD) {
            // The header view is built in code from the context rather than inflated against the
            // parent.
            holder = new PayHeadHolder(new PayHeadView(context));
        } else {
            holder = new PayTypeHolder(LayoutInflater.from(context).inflate(R.layout.pos_pay_type_item, parent, false));
        }
        return holder;
    }

    public class PayHeadHolder extends RecyclerView.ViewHolder {
        public PayHeadView headView;

        public PayHeadHolder(@NonNull View v) {
            super(v);
            headView = (PayHeadView) v;
        }

        /**
         * The first list item carries the header's model, read through getPosPayHeadModel. The
         * header's click is forwarded to onZdZkClickListener with no item argument.
         */
        public void bindHead(PayTypeInfo info) {
            headView.bindData(info.getPosPayHeadModel(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onZdZkClickListener();
                }
            });
        }

    }

    public class PayTypeHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public ImageView iconView, choiceView;
        public TextView nameView, numberView;


        public PayTypeHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.layout);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            choiceView = itemView.findViewById(R.id.choice);
        }

        public void bindItem(PayTypeInfo payType) {
            // Visibility is forced on each bind, so a recycled row never keeps a state set
            // elsewhere.
            rootLayout.setVisibility(View.VISIBLE);
            // Glide shows the ls_empty placeholder until the icon loads. DiskCacheStrategy.ALL
            // caches both the source and the transformed image on disk.
            Glide.with(context).load(payType.getIcon())
                    .placeholder(R.drawable.ls_empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iconView);
            nameView.setText(payType.getPayment_name());
            numberView.setVisibility(View.GONE);
            choiceView.setImageResource(payType.isSelect() ? R.drawable.pos_btn_chose_on : R.drawable.pos_btn_chose_off);
            // The list reference is read at bind time and used later by the click handler to clear
            // every item's flag, including the header item at position 0.
            List<PayTypeInfo> list = getDataList();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: with rows A, B and C where B is selected, tapping C sets all
                    // three to false, then sets C to true, and the rebind shows only C checked.
                    for (PayTypeInfo info : list) {
                        info.setSelect(false);
                    }
                    payType.setSelect(true);
                    listener.onItemClickListener(payType);
                    // A full refresh rebinds every visible row, header included, so the previous
                    // checkmark is redrawn as off.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
