/*
 * Shows the parts of a bundled product. Position 0 is the parent SKU, drawn bold with a parent
 * icon, and every later position is a child SKU. Both kinds inflate
 * pos_item_suit_various_specification and differ only in which holder binds them. A child row
 * toggles an embedded SkuGroupLayout open and closed. Picking a specification there stores the
 * chosen id on the bound bean and switches the row's code and barcode lines to that SKU's values.
 * Binding the parent also records its barcode in selectedBarCode.
 */
package com.quarinex.pos.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationContract;
import com.quarinex.pos.view.SkuGroupLayout;

public class PosProductSuitVariousSpecificationAdapter extends AbsAdapter<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> {

    public Context context;
    public PosProductSuitVariousSpecificationContract.SuitVariousSpecificationPresenter listener;
    /**
     * Starts empty and is overwritten with the parent item's barcode, which may be null, each time
     * position 0 is bound. It therefore holds only what has been displayed so far.
     */
    public String selectedBarCode = "";
    /**
     * Position 0 gets TYPE_FATHER and every other position gets TYPE_CHILD. onCreateViewHolder
     * checks only for TYPE_FATHER.
     */
    public int TYPE_FATHER = 0;
    public int TYPE_CHILD = 1;

    public PosProductSuitVariousSpecificationAdapter(Context context, PosProductSuitVariousSpecificationContract.SuitVariousSpecificationPresenter listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_FATHER;
        } else {
            return TYPE_CHILD;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which onCreateViewHolder chose from the view type, so
        // each holder gets the matching bind method.
        if (holder instanceof FatherSkuHolder) {
            FatherSkuHolder skuHolder = (FatherSkuHolder) holder;
            skuHolder.bindFather(getItem(position));
        }else if (holder instanceof  SubSkuHolder){
            SubSkuHolder subSkuHolder = (SubSkuHolder) holder;
            subSkuHolder.bindChild(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FATHER) {
            holder = new FatherSkuHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_suit_various_specification, parent, false));
        } else {
            holder = new SubSkuHolder(LayoutInflater.from(context).inflate(R.layout.pos_item_suit_various_specification, parent, false));
        }
        return holder;
    }

    public class FatherSkuHolder extends RecyclerView.ViewHolder {
        public View showView;
        public ImageView iconView;
        public TextView titleView, numView, codeView, barCodeView;

        public FatherSkuHolder(@NonNull View itemView) {
            super(itemView);
            showView = itemView.findViewById(R.id.is_show);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            numView = itemView.findViewById(R.id.tv_num);
            codeView = itemView.findViewById(R.id.tv_bm);
            barCodeView = itemView.findViewById(R.id.tv_tm);
        }

        public void bindFather(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bean) {
            // The parent row hides the is_show view. Only SubSkuHolder looks up ly_sku, so the
            // parent row leaves it as the layout defines it.
            showView.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.pos_icon_father);
            titleView.setText(bean.getRawSkuName());
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The bind count is appended after an "x", so a count of 2 shows x2, drawn in a red
            // color resource.
            numView.setText("x" + bean.getBindSkuNum());
            numView.setTextColor(ContextCompat.getColor(context, R.color.line_color_DE302E));
            // A null or empty code falls back to an empty string, so the label never shows the
            // text null.
            codeView.setText("编码：" + (TextUtils.isEmpty(bean.getErpCode()) ? "" : bean.getErpCode()));
            barCodeView.setText("条码：" + (TextUtils.isEmpty(bean.getBarCode()) ? "" : bean.getBarCode()));
            // Unlike the labels above, this stores the raw value, so a null barcode stays null
            // here.
            selectedBarCode = bean.getBarCode();
        }
    }

    public class SubSkuHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SkuGroupLayout skuLayout;
        public ImageView iconView;
        public TextView titleView, numView, codeView, barCodeView;

        public SubSkuHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            numView = itemView.findViewById(R.id.tv_num);
            skuLayout = itemView.findViewById(R.id.ly_sku);
            codeView = itemView.findViewById(R.id.tv_bm);
            barCodeView = itemView.findViewById(R.id.tv_tm);
        }

        public void bindChild(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean bindRefBean){
            iconView.setImageResource(R.drawable.pos_icon_child);
            // Child rows set neither the typeface nor the count color, so they keep whatever the
            // inflated layout gives.
            titleView.setText("子商品："+bindRefBean.getRawSkuName());
            numView.setText("x"+bindRefBean.getBindSkuNum());
            codeView.setText("编码："+ (TextUtils.isEmpty(bindRefBean.getErpCode()) ? "" : bindRefBean.getErpCode()));
            barCodeView.setText("条码："+ (TextUtils.isEmpty(bindRefBean.getBarCode()) ? "" : bindRefBean.getBarCode()));
            // A tap anywhere on the row flips the SKU group between visible and gone. The starting
            // state comes from the layout.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skuLayout.setVisibility(skuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
            // The SKU list must be set before findSkuById, so the saved selection resolves against
            // this bean's own specifications.
            skuLayout.setSkuList(bindRefBean.getSpuBean());
            // A chosen SKU id saved on the bean outlives view recycling. On rebind, that SKU's
            // code and barcode replace the bean's defaults written above. If the id matches no
            // SKU, the defaults stay.
            if (!TextUtils.isEmpty(bindRefBean.getSelectSkuId())) {
                SpuDetailBean.ResultBean.SkuListBean selectedSku = skuLayout.findSkuById(bindRefBean.getSelectSkuId());
                if (selectedSku != null) {
                    codeView.setText("编码：" + selectedSku.getErpCode());
                    barCodeView.setText("条码：" + selectedSku.getBarCode());
                }
            }
            // The listener is replaced on every bind, so it writes to the bean now shown and not
            // to one from an earlier binding of this recycled holder. An empty id is ignored,
            // which keeps the previous selection and labels.
            skuLayout.setSkuChangeListener(new SkuGroupLayout.SkuChangeListener() {
                @Override
                public void onSkuChanged(String skuId) {
                    if (!TextUtils.isEmpty(skuId)) {
                        bindRefBean.setSelectSkuId(skuId);
                        SpuDetailBean.ResultBean.SkuListBean skuListBean = skuLayout.findSkuById(skuId);
                        codeView.setText("编码：" + skuListBean.getErpCode());
                        barCodeView.setText("条码：" + skuListBean.getBarCode());
                    }
                }
            });
        }
    }
}
