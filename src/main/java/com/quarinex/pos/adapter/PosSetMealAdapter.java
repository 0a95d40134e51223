/*
 * Binds service package (set meal) models as rows showing the package name, display price, package
 * code and a readable package type. The cart icon is the only control in the row. Its tap passes
 * both the icon view and the model to the ShopCarClickListener, so the adapter itself never
 * changes the data.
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
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.presenter.PosSetMealContract;
import com.quarinex.pos.view.LineView;

import ui.PriceFormatter;

import pos.util.ServiceTypeLabels;

public class PosSetMealAdapter extends AbsAdapter<PosServiceSaleModel> {
    private PosSetMealContract.ShopCarClickListener listener;
    private Context context;

    public PosSetMealAdapter(Context context, PosSetMealContract.ShopCarClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SetMealViewHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_set_meal,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SetMealViewHolder setMealViewHolder = (SetMealViewHolder) holder;
        setMealViewHolder.bind(getItem(position));
    }

    public class SetMealViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView priceView;
        private ImageView cartIcon;
        private LineView codeView,typeView;
        public SetMealViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            priceView = itemView.findViewById(R.id.tv_price);
            cartIcon = itemView.findViewById(R.id.iv_shop_car);
            codeView = itemView.findViewById(R.id.tv_code);
            typeView = itemView.findViewById(R.id.tv_type);
        }

        public void bind(PosServiceSaleModel serviceSaleModel){
            titleView.setText(serviceSaleModel.getStkName());
            // formatAmount receives false as its second argument, the same call the cart adapter
            // uses for its amounts.
            priceView.setText("￥"+ PriceFormatter.formatAmount(serviceSaleModel.getShowPrice(), false));
            codeView.setText("套餐编码:",serviceSaleModel.getStkCode());
            // The raw pkgType is turned into a display name by ServiceTypeLabels before it is
            // shown.
            typeView.setText("套餐类型:",ServiceTypeLabels.getServiceName(serviceSaleModel.getPkgType()));

            cartIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon view is passed along with the model so the listener receives the
                    // exact view that was tapped.
                    listener.setShopCarClickListener(cartIcon,serviceSaleModel);
                }
            });
        }
    }
}
