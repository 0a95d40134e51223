/*
 * Lists the batches chosen for returning one product of an existing order, passed in as "info",
 * and lets the user add or change them. onCreate asks the presenter for batch data by the
 * "orderid" extra. queryOrderBatchInfoSuccess stores that data in batchInfoList, and findBatchInfo
 * searches it by the product's trade id when either button opens "orderreturnsettingbatch" with
 * request code 100. onActivityResult merges each returned batch into the product's list by batch
 * number and refreshes the single row. Confirm checks the summed quantity against the returnable
 * amount and returns the product as "info".
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.router.Router;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import router.Route;

/**
 * 单据退货商品级批次退货页面
 */
@Route(path = "orderreturnchoicesinglebatch")
public class PosOrderReturnChoiceSingleBatchActivity extends PosBaseReturnChoiceSingleBatchActivity {

    /**
     * Filled by queryOrderBatchInfoSuccess and searched by findBatchInfo.
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();
    public OrderBatchAdapter adapter; //单据退货批次adapter
    /**
     * From the "orderid" extra; used only for the batch query in onCreate.
     */
    public String orderId;
    public AfterSaleProductInfo productInfo; //具体退货商品信息bean

    /**
     * A missing product shows a toast and finishes before orderId is read.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle state) {
        Intent intent = getIntent();
        if (intent != null) {
            productInfo = (AfterSaleProductInfo) getIntent().getSerializableExtra("info");
            if (productInfo == null) {
                showToast("单据信息异常，请重新搜索");
                finishActivity();
                return;
            }
            orderId = intent.getStringExtra("orderid");
        } else {
            showToast("参数异常");
            finishActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result with data is taken as a batch from the setting screen; the request
        // code is not checked.
        if (data != null && resultCode == RESULT_OK) {
            AddBatchInfo addBatchInfo = (AddBatchInfo) data.getSerializableExtra("batchinfo");
            // Matching is by batch number alone. An existing entry with the same number is
            // replaced in place; otherwise the batch goes to the front. With [A, B] and a returned
            // B', the list becomes [A, B']; a new C gives [C, A, B].
            int childPosition = 0;
            //避免重复添加
            for (int i = 0; i < productInfo.getAddBatchInfoList().size(); i++) {
                if (TextUtils.equals(productInfo.getAddBatchInfoList().get(i).getBatchNo(), addBatchInfo.getBatchNo())) {
                    productInfo.getAddBatchInfoList().remove(i);
                    childPosition = i;
                    break;
                }
            }
            productInfo.getAddBatchInfoList().add(childPosition, addBatchInfo);
            // Rebinding refreshes the shown total through computeReturnNum.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        adapter = new OrderBatchAdapter(this);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the orderId that initData read from the intent.
        getPresenter().queryBatchByCode(orderId);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sums the chosen quantities, skipping null entries.
                int count = 0;
                if (productInfo.getAddBatchInfoList() != null && !productInfo.getAddBatchInfoList().isEmpty()) {
                    for (AddBatchInfo item : productInfo.getAddBatchInfoList()) {
                        if (item != null) {
                            count += item.getNumber();
                        }
                    }
                }
                // The total may not exceed the traded quantity minus the quantity already
                // refunded. With tradeNum 5 and refundNum 2, at most 3 may be returned, so batches
                // of 2 and 2 show the toast and keep the screen open.
                if (count > productInfo.getTradeNum() - productInfo.getRefundNum()) {
                    showToast("退货数量不可大于可退数量");
                    return;
                }
                // The product counts as selected only when at least one batch was chosen.
                if (productInfo.getAddBatchInfoList() != null && !productInfo.getAddBatchInfoList().isEmpty()) {
                    productInfo.setSelect(true);
                } else {
                    productInfo.setSelect(false);
                }
                Intent intent = new Intent();
                // Returns the same product object, with its updated batch list and select flag, to
                // the caller.
                intent.putExtra("info", productInfo);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_list_commit_activity;
    }

    @Override
    public void queryOrderBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList) {
        // Replaces the list reference, so later findBatchInfo calls search the new list.
        this.batchInfoList = batchInfoList;
    }

    @Override
    public void queryOrderBatchInfoFailed(String msg) {
        showToast(msg);
    }

    /**
     * 批次列表的adapter
     */
    public class OrderBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public OrderBatchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override //OrderBatchHolder
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderBatchHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderBatchHolder batchHolder = (OrderBatchHolder) holder;
            batchHolder.titleView.setText(productInfo.getItemTitle());
            // computeReturnNum also stores the shown sum on the product as its return number.
            batchHolder.numberView.setText("数量: " + computeReturnNum());
            // Opens the setting screen with the product and its matching batch info but no batch,
            // for adding; the result is merged in onActivityResult.
            batchHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至退货设置批次
                    Router.getInstance()
                            .build("orderreturnsettingbatch")
                            .withSerializable("querybatchinfo", findBatchInfo(productInfo.getTradeId() + ""))
                            .withSerializable("info", productInfo)
                            .withInt("pos", position)
                            .navigation(PosOrderReturnChoiceSingleBatchActivity.this, 100);
                }
            });
            // The nested list is attached only when batches exist, with a new item adapter on
            // every bind.
            if (productInfo.getAddBatchInfoList() != null && !productInfo.getAddBatchInfoList().isEmpty()) {
                batchHolder.batchItemAdapter = new OrderBatchItemAdapter(mContext, position);
                batchHolder.batchItemAdapter.setData(productInfo.getAddBatchInfoList());
                batchHolder.listView.setAdapter(batchHolder.batchItemAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // One row for the product, or none when it is null.
            return productInfo != null ? 1 : 0;
        }

        public class OrderBatchHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView numberView;
            public TextView addView;
            public XLinearLayout listView;
            public OrderBatchItemAdapter batchItemAdapter;

            public OrderBatchHolder(View itemView) {
                super(itemView);
                this.titleView = itemView.findViewById(R.id.title);
                this.numberView = itemView.findViewById(R.id.number);
                this.addView = itemView.findViewById(R.id.add);
                this.listView = itemView.findViewById(R.id.listview);
            }
        }

        /**
         * 子条目的adapter
         */
        public class OrderBatchItemAdapter extends ItemAdapter2<AddBatchInfo> {

            /**
             * Outer row position; getView's own position parameter shadows it, so the change
             * button sends the child index as "pos".
             */
            public int position;

            public OrderBatchItemAdapter(Context context, int position) {
                super(context, R.layout.pos_item_change_batch_item);
                this.position = position;
            }

            @Override
            public int getCount() {
                return getDataSize();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, boolean isForBinding) {
                OrderBatchItemHolder itemHolder = new OrderBatchItemHolder(convertView);
                final AddBatchInfo batchInfo = data.get(position);
                // Shows the full batch number, without splitting on commas.
                itemHolder.nameView.setText(batchInfo.getBatchNo());
                itemHolder.numberView.setText("数量: " + batchInfo.getNumber());
                // Opens the setting screen with this batch for editing; the result is still merged
                // by batch number, not by this index.
                itemHolder.changeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至退货设置批次
                        Router.getInstance()
                                .build("orderreturnsettingbatch")
                                .withSerializable("querybatchinfo", findBatchInfo(productInfo.getTradeId() + ""))
                                .withSerializable("info", productInfo)
                                .withInt("pos", position)
                                .withSerializable("batchinfo", batchInfo)
                                .navigation(PosOrderReturnChoiceSingleBatchActivity.this, 100);
                    }
                });
                return convertView;
            }

            public class OrderBatchItemHolder {

                public View lineView;
                public TextView nameView;
                public TextView numberView;
                public TextView changeView;

                public OrderBatchItemHolder(View rootView) {
                    this.lineView = rootView.findViewById(R.id.line);
                    this.nameView = rootView.findViewById(R.id.name);
                    this.numberView = rootView.findViewById(R.id.number);
                    this.changeView = rootView.findViewById(R.id.change);
                }
            }
        }
    }

    //根据insideId查询批次信息
    public final QueryBatchInfoResponse.QueryBatchInfo findBatchInfo(String insideId) {
        // Returns the first entry whose insideId equals the given string, or null when nothing
        // matches or the list is empty or null. Callers pass the trade id as text, so a trade id
        // of 123 is looked up as "123".
        if (batchInfoList != null && !batchInfoList.isEmpty()) {
            for (QueryBatchInfoResponse.QueryBatchInfo batchInfo : batchInfoList) {
                if (TextUtils.equals(batchInfo.getInsideId(), insideId)) {
                    return batchInfo;
                }
            }
        }
        return null;
    }

    //计算当前商品退货数量
    public final int computeReturnNum() {
        // Sums every batch quantity and writes the total to the product's return number; batches
        // of 1 and 4 give 5, and an empty or null list gives 0.
        int count = 0;
        if (productInfo.getAddBatchInfoList() != null && !productInfo.getAddBatchInfoList().isEmpty()) {
            for (AddBatchInfo batchInfo : productInfo.getAddBatchInfoList()) {
                count += batchInfo.getNumber();
            }
        }
        productInfo.setReturnNum(count);
        return count;
    }
}
