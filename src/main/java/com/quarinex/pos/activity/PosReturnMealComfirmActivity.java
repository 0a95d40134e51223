/*
 * Shows the package lines chosen for return on the previous screen, with their total quantity and
 * return price. The cashier can enter a sales person name per line, and commit opens the cashier
 * return screen with the order. The order comes from the "order" extra, and its returnable list
 * becomes details, which both the adapter and updateTotals read. updateTotals runs once in
 * onCreate and writes the totals onto the order before it is passed on.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.model.MealDetailsInfo;
import com.quarinex.pos.model.MealOrderInfo;
import com.quarinex.pos.presenter.PosReturnMealComfirmContract;
import com.quarinex.pos.presenter.PosReturnMealComfirmPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;

import app.common.TitleBarHelper;
import ui.PriceFormatter;
import ui.callback.TextInputListener;
import router.Route;

@Route(path = "returnmealcomfrim")
public class PosReturnMealComfirmActivity extends BSBaseActivity<PosReturnMealComfirmContract.View, PosReturnMealComfirmPresenter> implements PosReturnMealComfirmContract.View {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.order_number)
    TextView tvOrderNumber;
    @BindView(R.id.number)
    TextView tvNumber;
    @BindView(R.id.total_price)
    TextView tvTotal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    TextView tvCommit;

    public LinearLayoutManager layoutManager;

    public ConfirmDetailAdapter adapter;

    /**
     * Read from the "order" extra in onCreate; the extra must be present.
     */
    public MealOrderInfo order;

    /**
     * The initial empty list is replaced in onCreate by order.getReturnableList().
     */
    public ArrayList<MealDetailsInfo> details = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_return_meal_confrim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.initTitleBar(titleBarLayout,this,"套餐退货");
        order = (MealOrderInfo) getIntent().getSerializableExtra("order");
        details = order.getReturnableList();
        adapter = new ConfirmDetailAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Reads the first line. The choice screen only comes here when at least one line is left.
        tvOrderNumber.setText(details.get(0).getOrderCode());
        tvOrderNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Totals are computed once. Editing a sales person name later does not recompute them.
        updateTotals();

       tvCommit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // Passes the order, which carries the totals from updateTotals, together with the
               // fixed deal type string "10".
               Router.getInstance().build("cashierReturn")
                       .withSerializable("ordermodel", getOrder(PosReturnMealComfirmActivity.this))
                       .withString("dealtype", "10").navigation(getActivity(PosReturnMealComfirmActivity.this));
           }
       });
    }

    @Override
    public PosReturnMealComfirmPresenter createPresenter() {
        return new PosReturnMealComfirmPresenter();
    }

    public class ConfirmDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ConfirmDetailAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.pos_return_details_confrim_item, parent, false);
            return new ConfirmDetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ConfirmDetailViewHolder viewHolder = (ConfirmDetailViewHolder) holder;
            final MealDetailsInfo detail = getDetails(PosReturnMealComfirmActivity.this).get(position);

            viewHolder.nameText.setText(detail.getPkgName());
            // Shows the quantity and return price held on the line, not the returnable maximums
            // shown on the previous screen.
            viewHolder.numberText.setText("" + detail.getReturnNum());
            viewHolder.typeText.setText(detail.getPkgTypeName());
            viewHolder.priceText.setText(PriceFormatter.formatPrice(detail.getReturnPrice()));
            viewHolder.cashierText.setText(detail.getSalesPinName());

            // Tapping a row asks for a sales person name. It is stored on the line and shown at
            // once, without a rebind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PosInputDialog.createWithTitleMessageListener("营业员", "请输入营业员", new TextInputListener() {
                        @Override
                        public void onConfirm(String msg) {
                            // Writes to salesPinName, the field the row text above is filled from.
                            detail.setSalesPinName(msg);
                            viewHolder.cashierText.setText(msg);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(),null);
                }
            });

        }

        @Override
        public int getItemCount() {
            return getDetails(PosReturnMealComfirmActivity.this).size();
        }
    }

    public class ConfirmDetailViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText;
        public TextView numberText;
        public TextView typeText;
        public TextView priceText;
        public TextView cashierText;

        public ConfirmDetailViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            numberText = (TextView) itemView.findViewById(R.id.number);
            typeText = (TextView) itemView.findViewById(R.id.type);
            priceText = (TextView) itemView.findViewById(R.id.price);
            cashierText = (TextView) itemView.findViewById(R.id.cashier);
        }
    }

    /**
     * Adds up returnNum and returnPrice over every line as ints. Example: lines (2, 1000) and (1,
     * 500) give a count of 3 and a total of formatPrice(1500). The results go to the two header
     * views and onto the order.
     */
    public final void updateTotals() {
        int totalNum = 0;
        int totalPrice = 0;
        for (int i = 0; i < details.size(); i++) {
            MealDetailsInfo detailsInfo = details.get(i);
            totalNum += detailsInfo.getReturnNum();
            totalPrice += detailsInfo.getReturnPrice();
        }
        tvNumber.setText(""+totalNum);

        tvTotal.setText("合计:" + PriceFormatter.formatPrice(totalPrice));

        order.setTotlePrice(totalPrice);
        order.setTotleNum(totalNum);
    }

    /**
     * Returns mContext as an Activity; it is used as the source for the commit navigation.
     */
    public static Activity getActivity(PosReturnMealComfirmActivity activity){
        return activity.mContext;
    }

    public static MealOrderInfo getOrder(PosReturnMealComfirmActivity activity){
        return activity.order;
    }

    public static ArrayList<MealDetailsInfo> getDetails(PosReturnMealComfirmActivity activity){
        return activity.details;
    }
}
