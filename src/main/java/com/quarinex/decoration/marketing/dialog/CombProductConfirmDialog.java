/*
 * Shows a centered confirmation dialog that lists the sub-SKUs of a combined product, one row each
 * with "name x count" and a small gray circle drawable, plus confirm and cancel buttons.
 * newInstance stores the caller's list by reference and the confirm listener; onCreateView wires
 * both buttons and creates ProductAdapter, which reads productList at bind time. Both buttons
 * close the dialog, and only confirm forwards the click to the listener, passing the confirm
 * button as the clicked view. Because the list is not copied, changes the caller makes to it show
 * up the next time rows are bound.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import java.util.ArrayList;
import java.util.List;

import span.DrawableSpan;
import util.CollectionUtils;

/**
 * desc   : 组合商品确认弹框
 */
public class CombProductConfirmDialog extends KidDialogFragment {

    /**
     * Replaced wholesale by setList rather than refilled, so after newInstance it is the same
     * object the caller passed.
     */
    public List<GoodsDetails.ResultBean.SubSkuListBean> productList = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView commitButton;
    public ProductAdapter adapter;
    public TextView cancelButton;
    public View.OnClickListener confirmListener;

    @Override
    public void onCreate(@Nullable Bundle argsBuilder) {
        super.onCreate(argsBuilder);
        // Called in onCreate so the frameless style is in place before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.decoration_comb_product_confirm_dialog, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The minimum width is three quarters of the screen width, truncated to whole pixels: a
        // 1080 px wide screen gives 810 px.
        contentView.setMinimumWidth((int) (dm.widthPixels * 0.75));
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        commitButton = contentView.findViewById(R.id.commit);
        cancelButton = contentView.findViewById(R.id.cancel);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the confirm callback runs. If confirmListener was
                // not set through newInstance or setOnConfirmListener, for example after the system
                // recreates the dialog, the tap only dismisses it.
                CombProductConfirmDialog.this.dismissAllowingStateLoss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        // Cancel only closes the dialog; no callback is told about it.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CombProductConfirmDialog.this.dismissAllowingStateLoss();
            }
        });
        // No item decoration is added here, so rows are separated only by whatever the item layout
        // itself draws.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductAdapter(getContext());
        recyclerView.setAdapter(adapter);
        return contentView;
    }


    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ProductAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(inflater.inflate(R.layout.decoration_comb_product_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            GoodsDetails.ResultBean.SubSkuListBean subSkuListBean = productList.get(position);
            // Each %s takes the value's string form, so a SKU named "Lamp" with count 2 is shown
            // as "Lamp x 2".
            productViewHolder.nameView.setText(String.format("%s x %s", subSkuListBean.getSkuName(), subSkuListBean.getCount()));
            // The span replaces only the first of the three spaces, so the drawable is followed by
            // two plain spaces in the tips text.
            SpannableString spannableString = new SpannableString("   ");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decoration_comb_product_circle_gray);
            // A drawable draws only inside its bounds, so the bounds are set to its own size;
            // without them the circle would not appear at its natural size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            DrawableSpan imageSpan = new DrawableSpan(drawable);
            // Covers just index 0 to 1, which is the first character of the string.
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            productViewHolder.tipsView.setText(spannableString);
        }

        @Override
        public int getItemCount() {
            // Counts the current productList, which may be a different list object than the one
            // present when the adapter was created if setList was called in between.
            return CollectionUtils.size(CombProductConfirmDialog.this.productList);
        }
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView tipsView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            tipsView = itemView.findViewById(R.id.tv_tips);
            nameView = itemView.findViewById(R.id.name);
        }
    }


    /**
     * Returns the live list, not a copy, so edits through it change what the adapter shows on its
     * next bind.
     */
    public List<GoodsDetails.ResultBean.SubSkuListBean> getList() {
        return productList;
    }

    /**
     * Does not notify the adapter, so calling it after the view exists takes effect only when the
     * rows are bound again.
     */
    public void setList(List<GoodsDetails.ResultBean.SubSkuListBean> list) {
        this.productList = list;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Both values are held only in fields, not in the fragment's arguments, so they are not
     * restored if the system recreates the dialog.
     */
    public static CombProductConfirmDialog newInstance(List<GoodsDetails.ResultBean.SubSkuListBean> list,View.OnClickListener listener) {
        CombProductConfirmDialog fragment = new CombProductConfirmDialog();
        fragment.setList(list);
        fragment.setOnConfirmListener(listener);
        return fragment;
    }
}
