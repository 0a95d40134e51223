/*
 * Lets the cashier assign batch numbers to each bound child SKU of a return line. initData reads
 * the line and its options from the intent; onCreate asks the presenter to select the batch,
 * queries batch info for all child ERP codes, and wires the confirm button. The outer adapter
 * shows one row per child with its required quantity, and an inner adapter lists that child's
 * chosen batches. Adding or changing a batch opens the batch setting screen with request code 100,
 * whose result onActivityResult inserts or replaces in the child's list. Confirm checks each
 * child's batch total before the presenter receives the line.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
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
import com.quarinex.pos.presenter.PosBaseReturnChoiceMultipleBatchPresenter;
import com.quarinex.router.Router;

import java.util.ArrayList;

import router.Route;

import pos.util.MoneyDecimal;

import org.jetbrains.annotations.Nullable;

@Route(path = "normalreturnchoicemultiplebatch")
public class PosNormalReturnChoiceMultipleBatchActivity extends PosBaseReturnChoiceMultipleBatchActivity {

    /**
     * Replaced in onCreate by the record's own child list; the cast does not copy, so batch lists
     * set on these children are part of recordsBean when it is submitted.
     */
    public ArrayList<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean> skuBindRefs = new ArrayList<>();
    public QueryGoodsResponse.ResultBean.RecordsBean recordsBean;
    public BatchAdapter batchAdapter;
    public String uid;
    public String posId;
    public int index;
    /**
     * Return quantity of the line; each child's required batch total is its bound quantity times
     * this value.
     */
    public int returnNum;
    public ArrayList<QueryBatchInfoResponse.QueryBatchInfo> batchInfoList = new ArrayList<>();
    /**
     * isUpdate and isZenPin are only read from the intent and forwarded to the presenter's
     * selectBatch.
     */
    public boolean isUpdate;
    public boolean isZenPin;

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle extras) {
        Intent intent = getIntent();
        if (intent != null) {
            recordsBean = (QueryGoodsResponse.ResultBean.RecordsBean) intent.getSerializableExtra("info");
            // Without a record the screen closes with a toast, and the return stops the remaining
            // extras from being read.
            if (recordsBean == null) {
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
     * Linear search returning the first batch info whose goods code equals code, or null when the
     * list is empty, not yet loaded or has no match; callers pass the result on as
     * "querybatchinfo" even when null.
     */
    public final QueryBatchInfoResponse.QueryBatchInfo getBatchInfoByCode(String code) {
        if (batchInfoList == null || batchInfoList.isEmpty())
            return null;
        for (QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo : batchInfoList) {
            if (TextUtils.equals(code, queryBatchInfo.getGoodsCode())) {
                return queryBatchInfo;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == Activity.RESULT_OK) {
            // The result carries the batch, the child row in "pos" (default 0), the batch row in
            // "posChild" and whether it is a new batch.
            AddBatchInfo batchInfo = (AddBatchInfo) data.getSerializableExtra("batchinfo");
            QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean = skuBindRefs.get(data.getIntExtra("pos", 0));
            int position = data.getIntExtra("posChild", -1);
            boolean isNew = data.getBooleanExtra("isNew", true);
            if (skuBindRefBean.getAddBatchInfoList() == null)
                skuBindRefBean.setAddBatchInfoList(new ArrayList<>());
            int index = 0;
            // Example: list [A, B, C] and a new batch with the same number, start and end as B
            // gives [A, new, C]; with no match index stays 0 and the list becomes [new, A, B, C].
            // Only the stored values have commas removed before comparing.
            if (isNew) {
                // 已有相同批次时在原位置替换，否则插入到首位
                for (int i = 0; i < skuBindRefBean.getAddBatchInfoList().size(); i++) {
                    if (TextUtils.equals(skuBindRefBean.getAddBatchInfoList().get(i).getBatchNo().replace(",", ""), batchInfo.getBatchNo())
                            && TextUtils.equals(skuBindRefBean.getAddBatchInfoList().get(i).getStartTime().replace(",", ""), batchInfo.getStartTime())
                            && TextUtils.equals(skuBindRefBean.getAddBatchInfoList().get(i).getEndTime().replace(",", ""), batchInfo.getEndTime())) {
                            skuBindRefBean.getAddBatchInfoList().remove(i);
                        index = i;
                        break;
                    }
                }
                skuBindRefBean.getAddBatchInfoList().add(index, batchInfo);
            } else {
                // Editing replaces the entry at posChild, the inner row that opened the setting
                // screen.
                skuBindRefBean.getAddBatchInfoList().remove(position);
                skuBindRefBean.getAddBatchInfoList().add(position, batchInfo);
            }
            // The whole outer list is redrawn, which rebuilds every inner adapter.
            batchAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The adapter is kept in a field so onActivityResult can redraw it.
        batchAdapter = new BatchAdapter(this);
        return batchAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses posId, uid, index and the flags that initData fills from the intent.
        getPresenter().selectBatch(posId, uid, index, isUpdate, isZenPin);
        if (recordsBean != null && recordsBean.getSkuBindRef() != null) {
            skuBindRefs = (ArrayList<QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean>) recordsBean.getSkuBindRef();
            // Joins all child ERP codes with a trailing comma, e.g. codes X and Y give "X,Y,".
            // Without children no query is made and batch lookups return null.
            StringBuilder goodsCode = new StringBuilder();
            for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean : skuBindRefs) {
                goodsCode.append(skuBindRefBean.getErpCode()).append(",");
            }
            getPresenter().queryNormalBatchInfo(goodsCode.toString());
        }
        // Without a record the multiplier is 0.
        returnNum = recordsBean != null ? recordsBean.getReturnNum() : 0;

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRef : skuBindRefs) {
                    // Children with batchNum 0 or no chosen batches are not checked.
                    if (skuBindRef.getBatchNum() == 0 || skuBindRef.getAddBatchInfoList() == null)
                        continue;
                    int all = 0;
                    for (AddBatchInfo batchInfo : skuBindRef.getAddBatchInfoList()) {
                        all = all + batchInfo.getNumber();
                    }
                    // Example: bound quantity 2 and returnNum 3 need batches summing to 6; 4 + 2
                    // passes, while 5 alone shows the toast and stops the submit.
                    if (all != new MoneyDecimal(skuBindRef.getBindSkuNum()).intValue() * returnNum) {
                        showToast("各批号数量之和必须等于子商品总数量");
                        return;
                    }
                }
                // Reached only when every checked child matches its total; the record carries the
                // batch lists set on its children.
                getPresenter().queryOrderBatchInfo(recordsBean);
            }
        });
    }

    @Override
    public PosBaseReturnChoiceMultipleBatchPresenter createPresenter() {
        return new PosBaseReturnChoiceMultipleBatchPresenter();
    }

    public class BatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public BatchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new BatchViewHolder(inflater.inflate(R.layout.pos_item_choice_batch_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            BatchViewHolder batchViewHolder = (BatchViewHolder) viewHolder;
            final QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRefBean = skuBindRefs.get(i);
            batchViewHolder.titleView.setText(skuBindRefBean.getRawSkuName());
            // Shows the same product that the confirm check requires.
            batchViewHolder.numberView.setText("数量: " + recordsBean.getReturnNum() * new MoneyDecimal(skuBindRefBean.getBindSkuNum()).intValue());

            // Only children with batchNum 1 get the add button; a new batch is opened with this
            // row as "pos" and the batch info matching its ERP code.
            if (skuBindRefBean.getBatchNum() == 1) {
                batchViewHolder.addView.setVisibility(View.VISIBLE);
                batchViewHolder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().build("normalreturnsettingbatch")
                                .withInt("pos", i)
                                .withBoolean("isNew", true)
                                .withSerializable("querybatchinfo", getBatchInfoByCode(skuBindRefBean.getErpCode()))
                                .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                    }
                });
            } else {
                batchViewHolder.addView.setVisibility(View.GONE);
            }
            // The inner list adapter is rebuilt on every bind. Children with no batches get an
            // empty one.
            batchViewHolder.batchInfoAdapter = new BatchInfoAdapter(PosNormalReturnChoiceMultipleBatchActivity.this, i, skuBindRefBean.getErpCode());
            boolean hasBatches = skuBindRefBean.getAddBatchInfoList() != null && !skuBindRefBean.getAddBatchInfoList().isEmpty();
            batchViewHolder.batchInfoAdapter.setData(hasBatches ? skuBindRefBean.getAddBatchInfoList() : new ArrayList<AddBatchInfo>());
            batchViewHolder.listView.setAdapter(batchViewHolder.batchInfoAdapter);
        }

        @Override
        public int getItemCount() {
            return skuBindRefs != null ? skuBindRefs.size() : 0;
        }

        public class BatchViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView numberView;
            public TextView addView;
            public XLinearLayout listView;
            public BatchInfoAdapter batchInfoAdapter;

            public BatchViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                numberView = itemView.findViewById(R.id.number);
                addView = itemView.findViewById(R.id.add);
                listView = itemView.findViewById(R.id.listview);
            }
        }

         public class BatchInfoAdapter extends ItemAdapter2<AddBatchInfo> {
            public int parentPosition;
            public String erpCode;

             public BatchInfoAdapter(Context context, int parent, String erpCode) {
                super(context, R.layout.pos_item_change_batch_item);
                parentPosition = parent;
                this.erpCode = erpCode;
            }

             @Override
             public int getCount() {
                // Item count follows the data set in onBindViewHolder, which is an empty list for
                // children without batches.
                return getDataSize();
            }

            @Override
             public View getView(final int pos, View convertView, ViewGroup parent, boolean overScroll) {
                View contentView = convertView;
                // A new holder is built on each call, looking up the child views of the passed
                // view.
                ChangeBatchViewHolder holder = new ChangeBatchViewHolder(contentView);
                final AddBatchInfo batchInfo = data.get(pos);
                // Batch numbers with two or three comma-separated parts show the first part; any
                // other form shows the text with all commas removed, e.g. "A1,x" shows A1 and
                // "A1,x,y,z" shows A1xyz.
                String[] arr = batchInfo.getBatchNo().split(",");
                if (arr.length == 3 || arr.length == 2) {
                    holder.nameView.setText(arr[0]);
                } else {
                    String batchNo = batchInfo.getBatchNo().replaceAll(",", "");
                    holder.nameView.setText(batchNo);
                }
                holder.numberView.setText("数量: " + batchInfo.getNumber());
                holder.changeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing both row indexes with isNew false makes the result replace
                        // exactly this entry.
                        Router.getInstance().build("normalreturnsettingbatch")
                                .withInt("pos", parentPosition)
                                .withInt("posChild", pos)
                                .withBoolean("isNew", false)
                                .withSerializable("batchinfo", batchInfo)
                                .withSerializable("querybatchinfo", getBatchInfoByCode(erpCode))
                                .navigation(PosNormalReturnChoiceMultipleBatchActivity.this, 100);
                    }
                });

                return contentView;
            }

             public class ChangeBatchViewHolder {
                public View lineView;
                public TextView nameView;
                public TextView numberView;
                public TextView changeView;

                public ChangeBatchViewHolder(View itemView) {
                    lineView = itemView.findViewById(R.id.line);
                    nameView = itemView.findViewById(R.id.name);
                    numberView = itemView.findViewById(R.id.number);
                    changeView = itemView.findViewById(R.id.change);
                }
            }
        }
    }

    @Override
    public void queryNormalBatchInfoFailed(String msg) {
        // On failure the lookup list keeps its earlier contents, so lookups return null until a
        // later success.
        showToast(msg);
    }

    @Override
    public void queryNormalBatchInfoSuccess(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list) {
        // Replaces the lookup list used by getBatchInfoByCode; setting screens opened before this
        // arrives get a null batch info.
        batchInfoList = list;
    }
}
