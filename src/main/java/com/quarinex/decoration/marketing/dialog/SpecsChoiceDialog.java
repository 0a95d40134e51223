/*
 * Shows a bottom-anchored list of a product's specifications, each with a select toggle, and
 * commits the chosen set. setList puts the caller's SpecsProductInfo references into specsList, so
 * toggles change the caller's own objects. The commit handler counts the selected entries and
 * accepts only more than one. It then posts the full list in a SpecsListHolder and dismisses;
 * otherwise it shows a toast and leaves the dialog open. No observer is registered, so a toggle
 * only redraws the rows.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import decoration.bean.SpecsListHolder;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import ui.ToastUtils2;

import java.util.ArrayList;

import util.CollectionUtils;

import app.common2.DensityUtil;

public class SpecsChoiceDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public TextView titleText;
    public TextView cancelButton;
    public TextView commitButton;
    public LinearLayoutManager layoutManager;
    public SpecsAdapter adapter;
    /**
     * Shared by the adapter, the title and the commit handler; it holds the same objects the
     * caller passed in.
     */
    public ArrayList<SpecsProductInfo> specsList;

    /**
     * Created in the constructor because newInstance calls setList before the view exists.
     */
    public SpecsChoiceDialog() {
        specsList = new ArrayList<>();
    }

    public static SpecsChoiceDialog newInstance(ArrayList<SpecsProductInfo> list) {
        SpecsChoiceDialog dialog = new SpecsChoiceDialog();
        dialog.setList(list);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decoration_choice_specs_dialog, container, false);

        // The root is forced to full screen width and the window is pinned to the bottom, giving a
        // bottom-sheet style.
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.BOTTOM);
        titleText = (TextView) rootView.findViewById(R.id.title);
        // The count is read once at view creation, so later list changes do not update the title.
        titleText.setText("该商品有" + specsList.size() + "个规格,请选择参加当前活动的商品规格");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SpecsAdapter(getContext());
        recyclerView.setAdapter(adapter);

        cancelButton = (TextView) rootView.findViewById(R.id.cancel);
        commitButton = (TextView) rootView.findViewById(R.id.commit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts the selected specs at the moment of the click rather than tracking them
                // on each toggle.
                int selectNum = 0;
                for (SpecsProductInfo info : specsList) {
                    if (info.isSelect()) {
                        selectNum++;
                    }
                }
                // At least two must be selected. With 1 of 3 selected, the toast appears and
                // nothing is posted.
                if (selectNum > 1) {
                    SpecsListHolder t = new SpecsListHolder();
                    // Every spec is posted, unselected ones included, so receivers must check
                    // isSelect.
                    t.setList(specsList);
                    EventBusHelper.post(t);
                    dismissAllowingStateLoss();
                } else {
                    ToastUtils2.showToast(getContext(), "至少选中2个商品");
                }
            }
        });
        return rootView;
    }

    public class SpecsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public SpecsAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SpecsItemHolder specsItemHolder = (SpecsItemHolder)holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)specsItemHolder.layoutContainer.getLayoutParams();
            // Each row is widened to the screen width regardless of the item layout.
            layoutParams.width = DensityUtil.getScreenWidth(SpecsChoiceDialog.this.getContext());
            final SpecsProductInfo product = specsList.get(position);
            specsItemHolder.nameText.setText(product.getSkuName());
            specsItemHolder.descText.setText(product.getAttrName2());
            if (product.isSelect()) {
                specsItemHolder.selectIcon.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_on);
            } else {
                specsItemHolder.selectIcon.setImageResource(R.drawable.decoration_yingxiao_icon_btn_select_off);
            }
            // Re-set on each bind so that recycled rows toggle the product now shown.
            specsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the shared object directly, then redraws every row to refresh the
                    // icons.
                    product.setSelect(!product.isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return CollectionUtils.getSize(specsList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpecsItemHolder(inflater.inflate(R.layout.decoration_specs_choice_item, parent, false));
        }
    }

    public class SpecsItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutContainer;
        public ImageView selectIcon;
        public TextView nameText;
        public TextView descText;


        public SpecsItemHolder(View itemView) {
            super(itemView);
            layoutContainer = (RelativeLayout)itemView.findViewById(R.id.layout);
            selectIcon = (ImageView)itemView.findViewById(R.id.select);
            nameText = (TextView)itemView.findViewById(R.id.name);
            descText = (TextView)itemView.findViewById(R.id.desc);
        }
    }

    /**
     * A null list is ignored and leaves the previous contents in place. Otherwise the references
     * are replaced, not copied.
     */
    public void setList(ArrayList<SpecsProductInfo> list) {
        if (null != list) {
            specsList.clear();
            specsList.addAll(list);
        }
    }

    /**
     * Live list; its flags reflect the user's toggles.
     */
    public ArrayList<SpecsProductInfo> getList() {
        return specsList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
