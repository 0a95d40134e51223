/*
 * Shows one returned goods record, passed in as "info", with the return batches chosen for it, and
 * lets the user add or change those batches. initData reads the record and the selection extras.
 * onCreate hands those fields to the presenter's selectBatch and starts queryNormalBatchInfo by
 * the record's erpCode, and the confirm button sends the whole record to queryOrderBatchInfo. The
 * add and change buttons open the "normalreturnsettingbatch" screen with request code 100.
 * onActivityResult merges the returned batch into the record's batch list and refreshes the
 * single-row adapter, while the first entry of the queried batch info is sent along to the setting
 * screen.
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
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.router.Router;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import router.Route;

/**
 * 普通退货单个商品批次选择页面
 */
@Route(path = "normalreturnchoicesinglebatch")
public class PosNormalReturnChoiceSingleBatchActivity extends PosBaseReturnChoiceSingleBatchActivity {

    /**
     * Row index from the "index" extra, 0 when absent; it is only forwarded to selectBatch.
     */
    public int index;
    /**
     * Replaced as a whole by queryNormalBatchInfoSuccess; it starts empty, so getFirstBatchInfo
     * returns null until the query succeeds.
     */
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();

    /**
     * From the "isUpdate" extra, false when absent; it is forwarded to selectBatch.
     */
    public boolean isUpdate;
    public QueryGoodsResponse.ResultBean.RecordsBean goodsRecord;//退货商品信息
    public String posId;
    public String uid;
    public ReturnBatchAdapter adapter;//批次条目adapter
    public boolean isZenPin;//是否是赠品，true 是 false不是

    /**
     * Reads the launch extras; a missing record shows a toast and finishes before the other extras
     * are read, leaving those fields at their defaults.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle state) {
        Intent intent = getIntent();
        if (intent != null) {
            goodsRecord = (QueryGoodsResponse.ResultBean.RecordsBean) intent.getSerializableExtra("info");
            if (goodsRecord == null) {//商品信息为空
                showToast("商品行为空，请检查");
                finishActivity();
                return;
            }
            posId = intent.getStringExtra("posid");
            uid = intent.getStringExtra("uid");
            index = intent.getIntExtra("index", 0);
            isUpdate = intent.getBooleanExtra("isUpdate", false);
            isZenPin = intent.getBooleanExtra("isZenPin", false);
        } else {
            showToast("参数异常");
            finishActivity();
        }
    }

    /**
     * Keeps the adapter in a field because onActivityResult must call notifyDataSetChanged on it.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        adapter = new ReturnBatchAdapter(this);
        return adapter;
    }

    /**
     * The request code is not checked, so any RESULT_OK result carrying data is treated as a batch
     * from the setting screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == RESULT_OK) {
                AddBatchInfo addBatchInfo = (AddBatchInfo) data.getSerializableExtra("batchinfo");
                // A missing flag counts as a new batch.
                boolean isNew = data.getBooleanExtra("isNew", true);//该批次是否是新增的
                // Used only in the edit branch, as the index of the entry to replace.
                int childPosition = data.getIntExtra("posChild", -1);
                // Created lazily so the first returned batch has a list to go into.
                if (goodsRecord.getAddBatchInfoList() == null) {
                    goodsRecord.setAddBatchInfoList(new ArrayList<AddBatchInfo>());
                }
                if (isNew) {
                    // A batch that matches an existing one on batch number, start time and end
                    // time replaces it in place; otherwise it goes to the front. With [A, B, C]
                    // and a returned B' equal to B on those fields, B is removed at index 1 and B'
                    // is inserted at 1, giving [A, B', C]. A new D gives [D, A, B, C].
                    int indexNew = 0;
                    //避免重复添加
                    for (int i = 0; i < goodsRecord.getAddBatchInfoList().size(); i++) {
                        //根据3个字段将同一个批次从列表中删掉
                        if (TextUtils.equals(goodsRecord.getAddBatchInfoList().get(i).getBatchNo(), addBatchInfo.getBatchNo())
                                && TextUtils.equals(goodsRecord.getAddBatchInfoList().get(i).getStartTime(), addBatchInfo.getStartTime())
                                && TextUtils.equals(goodsRecord.getAddBatchInfoList().get(i).getEndTime(), addBatchInfo.getEndTime())) {
                            goodsRecord.getAddBatchInfoList().remove(i);
                            indexNew = i;
                            break;
                        }
                    }
                    goodsRecord.getAddBatchInfoList().add(indexNew, addBatchInfo);
                } else {
                    //子条目修改
                    goodsRecord.getAddBatchInfoList().remove(childPosition);
                    // Replaces the entry at the posChild index sent back by the setting screen,
                    // which is the child index the change button passed in.
                    goodsRecord.getAddBatchInfoList().add(childPosition, addBatchInfo);
                }
                // Rebinding also recomputes the shown return count, since onBindViewHolder calls
                // computeReturnNum.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls use goodsRecord, posId, uid and the flags that initData filled from the
        // intent.
        getPresenter().selectBatch(posId, uid, index, isUpdate, isZenPin);
        // The result arrives in queryNormalBatchInfoSuccess or queryNormalBatchInfoFailed.
        getPresenter().queryNormalBatchInfo(goodsRecord.getErpCode());
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the record with its current batch list, as merged by onActivityResult.
                getPresenter().queryOrderBatchInfo(goodsRecord);
            }
        });
    }

    @Override
    public void queryNormalBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList) {
        // Later getFirstBatchInfo calls read this list; a null argument makes them return null.
        this.batchInfoList = batchInfoList;
    }

    @Override
    public void queryNormalBatchInfoFailed(String msg) {
        showToast(msg);
    }

    //计算当前商品退货数量
    public final int computeReturnNum() {
        // Sums the numbers of all chosen batches and stores the total as the record's return
        // number, so each bind of the row keeps that field current. Batches of 2 and 3 give 5; a
        // null or empty list gives 0.
        int count = 0;
        if (goodsRecord.getAddBatchInfoList() != null && !goodsRecord.getAddBatchInfoList().isEmpty()) {
            for (AddBatchInfo batchInfo : goodsRecord.getAddBatchInfoList()) {
                count += batchInfo.getNumber();
            }
        }
        goodsRecord.setReturnNum(count);
        return count;
    }

    //获取第一个批次信息
    public final QueryBatchInfoResponse.QueryBatchInfo getFirstBatchInfo() {
        // Returns null when no batch info has arrived or the list is empty, and that null is then
        // sent as "querybatchinfo".
        if (batchInfoList != null && !batchInfoList.isEmpty()) {
            return batchInfoList.get(0);
        }
        return null;
    }


    /**
     * 批次列表的adapter
     */
    public class ReturnBatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ReturnBatchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override //BatchHolder
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BatchHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BatchHolder batchHolder = (BatchHolder) holder;
            batchHolder.titleView.setText(goodsRecord.getSkuName());
            // Calling computeReturnNum here also updates the record's return number.
            batchHolder.numberView.setText("数量: " + computeReturnNum());
            // Opens the setting screen for a new batch without sending a batch; the result comes
            // back to onActivityResult under request code 100.
            batchHolder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转至退货设置批次
                    Router.getInstance()
                            .build("normalreturnsettingbatch")
                            .withInt("pos", position)
                            .withBoolean("isNew", true)
                            .withSerializable("querybatchinfo", getFirstBatchInfo())
                            .navigation(PosNormalReturnChoiceSingleBatchActivity.this, 100);
                }
            });
            // The nested list gets an adapter only when batches exist, and that adapter is built
            // anew on every bind over the record's batch list.
            if (goodsRecord.getAddBatchInfoList() != null && !goodsRecord.getAddBatchInfoList().isEmpty()) {
                batchHolder.batchItemAdapter = new BatchItemAdapter(mContext, position);
                batchHolder.batchItemAdapter.setData(goodsRecord.getAddBatchInfoList());
                batchHolder.listView.setAdapter(batchHolder.batchItemAdapter);
            }
        }

        @Override
        public int getItemCount() {
            // Exactly one row for the record, or none when it is null.
            return goodsRecord != null ? 1 : 0;
        }

        public class BatchHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView numberView;
            public TextView addView;
            public XLinearLayout listView;
            /**
             * Assigned in onBindViewHolder, not in the constructor.
             */
            public BatchItemAdapter batchItemAdapter;

            public BatchHolder(View itemView) {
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
        public class BatchItemAdapter extends ItemAdapter2<AddBatchInfo> {

            /**
             * Holds the outer row position; getView's parameter of the same name shadows it, so
             * the change button sends the child index.
             */
            public int position;

            public BatchItemAdapter(Context context, int position) {
                super(context, R.layout.pos_item_change_batch_item);
                this.position = position;
            }

            @Override
            public int getCount() {
                return getDataSize();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, boolean isForBinding) {
                // The child views are looked up again on each call rather than cached on
                // convertView.
                BatchItemHolder itemHolder = new BatchItemHolder(convertView);
                final AddBatchInfo batchInfo = data.get(position);
                String str = batchInfo.getBatchNo();
                // A batch number with two or three comma-separated parts shows only its first
                // part, so "B01,x" shows "B01"; any other count of parts shows the whole string.
                String arr[] = str.split(",");
                if (arr.length == 3 || arr.length == 2) {
                    itemHolder.nameView.setText(arr[0]);
                } else {
                    itemHolder.nameView.setText(batchInfo.getBatchNo());
                }

                itemHolder.numberView.setText("数量: " + batchInfo.getNumber());
                // Opens the setting screen in edit mode with this batch and its child index as
                // posChild, so onActivityResult replaces this entry.
                itemHolder.changeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至退货设置批次
                        Router.getInstance()
                                .build("normalreturnsettingbatch")
                                .withInt("pos", position)
                                .withInt("posChild", position)
                                .withBoolean("isNew", false)
                                .withSerializable("batchinfo", batchInfo)
                                .withSerializable("querybatchinfo", getFirstBatchInfo())
                                .navigation(PosNormalReturnChoiceSingleBatchActivity.this, 100);
                    }
                });
                return convertView;
            }

            public class BatchItemHolder {

                public View lineView;
                public TextView nameView;
                public TextView numberView;
                public TextView changeView;

                public BatchItemHolder(View rootView) {
                    this.lineView = rootView.findViewById(R.id.line);
                    this.nameView = rootView.findViewById(R.id.name);
                    this.numberView = rootView.findViewById(R.id.number);
                    this.changeView = rootView.findViewById(R.id.change);
                }
            }
        }
    }
}
