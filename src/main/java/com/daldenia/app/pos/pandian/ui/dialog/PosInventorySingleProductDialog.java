/*
 * Shows a centered dialog that lists the count-plan detail rows of an inventory plan result, each
 * as a name with an optional code, above a description text. Inputs travel through the fragment
 * arguments: newInstance packs them, initData reads them back and replaces a missing result or
 * detail list with empty ones, initView builds the list from that data, and bindData puts the
 * description into its view. initView needs initData to have run first, and bindData needs
 * initView, because each reads fields that the earlier step assigns.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PosInventorySingleProductDialog extends BaseCenterDialogFragment {
    public PosInventoryPlanInfoResponse.ResultBean resultBean;
    public String itemName;
    public String itemCode;
    public String desc;
    public RecyclerView recyclerView;
    public TextView descView;
    public ImageView closeButton;

    /**
     * The values go into the arguments Bundle rather than only into fields, so initData can read
     * them back when the fragment is recreated. The result object is stored as a Serializable
     * under the key "resultBean", and initData casts it back from that same key.
     */
    public static PosInventorySingleProductDialog newInstance(PosInventoryPlanInfoResponse.ResultBean resultBean, String itemName, String itemCode, String desc) {
        PosInventorySingleProductDialog dialog = new PosInventorySingleProductDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultBean", resultBean);
        bundle.putString("itemName", itemName);
        bundle.putString("itemCode", itemCode);
        bundle.putString("desc", desc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pos_list_inventory_single_product;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // desc stays null when no arguments were set, and TextView shows null as empty text.
        descView.setText(desc);
    }

    @Override
    public void setupWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // Outside touches do not close the dialog, so the close icon wired in initView is the way
        // out.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        final WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Integer math multiplies before dividing, so a 1080 by 2340 display gives 1080 * 90 / 100
        // = 972 px wide and 2340 * 60 / 100 = 1404 px tall; both come from the system display
        // metrics, not from the window.
        params.width = Resources.getSystem().getDisplayMetrics().widthPixels * 90 / 100;
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels * 60 / 100;
        window.setLayout(params.width, params.height);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle savedViewState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            resultBean = (PosInventoryPlanInfoResponse.ResultBean) bundle.getSerializable("resultBean");
            itemName = bundle.getString("itemName");
            itemCode = bundle.getString("itemCode");
            desc = bundle.getString("desc");
        }
        // Falling back to an empty result and an empty detail list lets initView pass the list
        // straight to the adapter, so missing arguments show an empty list instead of
        // dereferencing null.
        if (resultBean == null) {
            resultBean = new PosInventoryPlanInfoResponse.ResultBean();
        }
        if (resultBean.getCountPlanDetails() == null) {
            resultBean.setCountPlanDetails(new ArrayList<PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean>());
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.rv_sheet);
        descView = view.findViewById(R.id.tv_desc);
        closeButton = view.findViewById(R.id.iv_close);
        ProductListAdapter listAdapter = new ProductListAdapter(getContext());
        listAdapter.clear();
        // Reads the list prepared in initData, which is never null by this point.
        listAdapter.addAll(resultBean.getCountPlanDetails());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(listAdapter);
        closeButton.setOnClickListener(v -> dismiss());
    }

    public class ProductListAdapter extends AbsAdapter<PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean> {
        public final LayoutInflater inflater;

        public ProductListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ProductViewHolder) holder).bindItem(getItem(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.pos_list_inventory_single_product_item, parent, false);
            return new ProductViewHolder(view);
        }

        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView codeView;

            public ProductViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_product_title);
                codeView = itemView.findViewById(R.id.tv_product_code);
            }

            public void bindItem(PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean bean, int position) {
                titleView.setText(bean.getItemName());
                codeView.setText(bean.getItemCode());
                // TextUtils.isEmpty treats null and "" alike, so a row without a code hides the
                // code line completely.
                codeView.setVisibility(TextUtils.isEmpty(bean.getItemCode()) ? View.GONE : View.VISIBLE);
            }
        }
    }
}
