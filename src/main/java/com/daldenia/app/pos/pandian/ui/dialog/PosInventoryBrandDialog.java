/*
 * Shows a centered, fixed-size list dialog of item code and name rows, with the desc text above
 * and a close icon. The first row is a header built from the passed itemCode and itemName,
 * followed by each count plan detail of the passed ResultBean. newInstance packs the inputs into
 * the argument Bundle, and initData unpacks them, replacing a missing bean or detail list with
 * empty ones. initView finds the views, fills BrandAdapter and wires the close icon, and bindData
 * then sets the desc text. initView dereferences resultBean and bindData uses tv_desc, so the code
 * needs initData before initView and initView before bindData.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.daldenia.app.pos.pandian.util.PosCommonItemDecoration;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class PosInventoryBrandDialog extends BaseCenterDialogFragment {
    public String desc;
    public RecyclerView recyclerView;
    public TextView tv_desc;
    public ImageView iv_close;
    /**
     * After initData this is never null and neither is its count plan detail list, which initView
     * relies on.
     */
    public PosInventoryPlanInfoResponse.ResultBean resultBean;
    public String itemName, itemCode;

    /**
     * Inputs go into the argument Bundle rather than fields, so they can be read again from
     * getArguments after the fragment is recreated; the bean must therefore be Serializable.
     */
    public static PosInventoryBrandDialog newInstance(PosInventoryPlanInfoResponse.ResultBean bean, String itemName, String itemCode, String desc) {
        PosInventoryBrandDialog dialog = new PosInventoryBrandDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultBean", bean);
        bundle.putString("itemName", itemName);
        bundle.putString("itemCode", itemCode);
        bundle.putString("desc", desc);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        tv_desc.setText(desc);
    }

    @Override
    public void setupWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // An outside tap does not close the dialog; the close icon's dismiss is the way out shown
        // here.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        //屏幕中间
        lp.gravity = Gravity.CENTER;
        // Sizes come from the system display metrics at 90% of width and 60% of height,
        // multiplying before the integer division: a 1080 x 2340 screen gives 972 x 1404 pixels.
        lp.width = Resources.getSystem().getDisplayMetrics().widthPixels * 90 / 100;
        lp.height = Resources.getSystem().getDisplayMetrics().heightPixels * 60 / 100;
        window.setLayout(lp.width, lp.height);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.pos_list_inventory_brand;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            resultBean = (PosInventoryPlanInfoResponse.ResultBean) arguments.getSerializable("resultBean");
            itemName = arguments.getString("itemName");
            itemCode = arguments.getString("itemCode");
            desc = arguments.getString("desc");
        }
        // These defaults keep initView free of null checks: a missing bean becomes an empty one
        // and a missing detail list an empty ArrayList, which leaves only the header row.
        if (resultBean == null) {
            resultBean = new PosInventoryPlanInfoResponse.ResultBean();
        }
        if (resultBean.getCountPlanDetails() == null) {
            resultBean.setCountPlanDetails(new ArrayList<>());
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        recyclerView = rootView.findViewById(R.id.rv_sheet);
        tv_desc = rootView.findViewById(R.id.tv_desc);
        iv_close = rootView.findViewById(R.id.iv_close);

        final BrandAdapter adapter = new BrandAdapter(getContext());

        // The header row is added first so it lands at position 0, the position
        // BrandViewHolder.bind styles as a header; the item count is therefore always the number
        // of details plus one.
        adapter.clear();
        adapter.add(new PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean(itemCode, itemName));
        adapter.addAll(resultBean.getCountPlanDetails());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adds a divider decoration drawn in the DBDBDB line color.
        recyclerView.addItemDecoration(new PosCommonItemDecoration(getActivity(), 1, 1, getResources().getColor(R.color.line_color_DBDBDB)));
        recyclerView.setAdapter(adapter);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Inner and non-static so its view holder can reach the dialog's getResources for colors.
     */
    public class BrandAdapter extends AbsAdapter<PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean> {

        public final LayoutInflater inflater;

        public BrandAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BrandViewHolder) holder).bind(getItem(position), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself;
            // the parent still supplies the layout params.
            return new BrandViewHolder(inflater.inflate(R.layout.pos_list_inventory_brand_item, parent, false));
        }

        public class BrandViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_sheetRow1, tv_sheetRow2;

            public BrandViewHolder(View itemView) {
                super(itemView);
                tv_sheetRow1 = itemView.findViewById(R.id.tv_sheetRow1);
                tv_sheetRow2 = itemView.findViewById(R.id.tv_sheetRow2);
            }

            /**
             * Both branches set size and color because holders are recycled: a holder that once
             * showed the header at 13sp would otherwise keep that style when rebound to a data row
             * at 15sp.
             */
            public void bind(PosInventoryPlanInfoResponse.ResultBean.CountPlanDetailsBean bean, int position) {
                tv_sheetRow1.setText(bean.getItemCode());
                tv_sheetRow2.setText(bean.getItemName());

                // the first row is the header
                if (position == 0) {
                    tv_sheetRow1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tv_sheetRow2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    tv_sheetRow1.setTextColor(getResources().getColor(R.color.app_common_theme_text_color_3));
                    tv_sheetRow2.setTextColor(getResources().getColor(R.color.app_common_theme_text_color_3));
                } else {
                    tv_sheetRow1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv_sheetRow2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv_sheetRow1.setTextColor(getResources().getColor(R.color.app_common_theme_text_color_1));
                    tv_sheetRow2.setTextColor(getResources().getColor(R.color.app_common_theme_text_color_1));
                }
            }
        }
    }
}
