package com.daldenia.app.pos.pandian.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosExpiryBatchInfoRequest;
import com.daldenia.app.pos.pandian.model.PosInventoryExpiryBatchInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryGoodsInfoResponse;
import com.daldenia.app.pos.pandian.model.PosInventoryPlanInfoResponse;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pandian.R;

import java.util.ArrayList;
import java.util.List;

import app.inventory.urls.InventoryUrls;
import app.login.UserSession;
import app.pandian.net.PandianApi;
import app.pos.inventory.InventoryCache;
import app.service.ServiceLocator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import util.AppConfig;
import util.DateFormatter;

/**
 * The batches of a batch goods in the store of the current count plan (InventoryCache), to pick the one being
 * counted. The callback gets a row with one line per batch, the picked one at childPosition (and position set,
 * so that a new row keeps only the picked batch); each line carries the batch's stock and, in shelf mode, the
 * shelf.
 */
public class PosExpiryBatchDialog extends KidDialogFragment {

    public interface SelectCallback {
        void onBeansSelected(PosBaseInventoryBeans beans);
    }

    public SelectCallback callback;
    public PosInventoryGoodsInfoResponse.ResultBean goods;
    public boolean isSpecialType;
    public boolean isShelfMode;
    public String shelfCode;
    public final List<PosProductDetailBean> details = new ArrayList<>();
    public BatchAdapter adapter;
    public TextView titleView;
    private Disposable disposable;

    public static PosExpiryBatchDialog newInstance(SelectCallback callback, PosInventoryGoodsInfoResponse.ResultBean goods,
                                                   boolean isSpecialType, boolean isShelfMode, String shelfCode) {
        PosExpiryBatchDialog dialog = new PosExpiryBatchDialog();
        dialog.callback = callback;
        dialog.goods = goods;
        dialog.isSpecialType = isSpecialType;
        dialog.isShelfMode = isShelfMode;
        dialog.shelfCode = shelfCode;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Pos_BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_expiry_batch_dialog, container, false);
        titleView = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.rv_sheet);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new BatchAdapter());
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismissAllowingStateLoss());
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(goods == null ? "" : goods.getGoodsName());
        if (goods == null) {
            return;
        }
        PosInventoryPlanInfoResponse.ResultBean plan = InventoryCache.getInstance().getPlanResultBean();
        PosExpiryBatchInfoRequest request = new PosExpiryBatchInfoRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDeptCode(plan == null ? null : plan.getDeptCode());
        request.setPlanBillNum(plan == null ? null : plan.getPlanBillNum());
        request.setGoodsCode(goods.getGoodsCode());
        disposable = ServiceLocator.getService(PandianApi.class).queryExpiryBatchInfo(InventoryUrls.batchStocksUrl, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    PosInventoryExpiryBatchInfoResponse content = entity.getContent();
                    if (!entity.isSuccessful() || content == null || content.getResult() == null) {
                        showMessage(entity.getMessage());
                        return;
                    }
                    showBatches(content.getResult());
                }, throwable -> showMessage(throwable.getMessage()));
    }

    @Override
    public void onDestroyView() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    public void showMessage(String message) {
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showBatches(List<PosInventoryExpiryBatchInfoResponse.ResultBean> batches) {
        details.clear();
        for (PosInventoryExpiryBatchInfoResponse.ResultBean batch : batches) {
            PosProductDetailBean detail = AppConfig.toProductDetail(goods);
            detail.setBatchNum(batch.getBatchNum());
            detail.setProductDate(batch.getProductDate());
            detail.setExpireDate(batch.getExpireDate());
            detail.setBatchStockAmount(batch.getAmount());
            detail.setAmount("0");
            detail.setGoodsShelf(isShelfMode ? shelfCode : "");
            details.add(detail);
        }
        adapter.notifyDataSetChanged();
    }

    public void select(int position) {
        PosBaseInventoryBeans beans = new PosBaseInventoryBeans();
        beans.setPosProductDetailBeans(new ArrayList<>(details));
        beans.setChildPosition(position);
        beans.setPosition(position);
        if (callback != null) {
            callback.onBeansSelected(beans);
        }
        dismissAllowingStateLoss();
    }

    public class BatchAdapter extends RecyclerView.Adapter<BatchAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_expiry_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            PosProductDetailBean detail = details.get(position);
            holder.batchView.setText(detail.getBatchNum());
            boolean byExpiry = TextUtils.equals("1", detail.getExpireDateIs());
            holder.dateNameView.setText(byExpiry ? "到期日期:" : "生产日期:");
            holder.dateView.setText(DateFormatter.formatDate(byExpiry ? detail.getExpireDate() : detail.getProductDate()));
            holder.stockView.setText(detail.getBatchStockAmount());
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final TextView batchView;
            public final TextView dateNameView;
            public final TextView dateView;
            public final TextView stockView;

            public Holder(View itemView) {
                super(itemView);
                batchView = itemView.findViewById(R.id.tv_batch);
                dateNameView = itemView.findViewById(R.id.tv_date_name);
                dateView = itemView.findViewById(R.id.tv_date);
                stockView = itemView.findViewById(R.id.tv_stock);
            }
        }
    }
}
