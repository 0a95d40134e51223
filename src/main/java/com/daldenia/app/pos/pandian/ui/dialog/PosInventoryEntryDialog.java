/*
 * Asks the user to confirm that the scanned item matches the production date, expiry date and/or
 * batch number chosen last time; confirming adds one to that batch's counted quantity. newInstance
 * writes the flags, values and callback straight into fields, and ButterKnife binds the views in
 * onCreateView. onViewCreated shows the date row and batch row only for flags equal to "1" and
 * builds the prompt. Confirm and cancel each report to the callback first and then dismiss.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pandian.R;

import app.poster.callback.SelectCallback;
import util.DateFormatter;

public class PosInventoryEntryDialog extends BaseDialogFragment {
    /**
     * Set only by newInstance and not kept in arguments, so it is null when the system recreates
     * the dialog.
     */
    public SelectCallback callback;
    @BindView(3939)
    TextView btnCancel;
    @BindView(3940)
    TextView btnConfirm;
    @BindView(4448)
    LinearLayout ll_date;
    @BindView(5013)
    TextView tv_content;
    @BindView(5021)
    TextView tv_date;

    @BindView(5022)
    TextView tv_date_name;
    @BindView(4441)
    LinearLayout ll_batch;

    @BindView(4990)
    TextView tv_batch;

    public Unbinder binding;
    /**
     * Each flag enables its section only when it equals "1" exactly; null or any other value
     * leaves the section hidden.
     */
    public String produceDateFlag;
    public String produceDate;
    public String expireDateFlag;
    public String expireDate;
    public String batchFlag;
    public String batchNo;

    public static PosInventoryEntryDialog newInstance(String produceDateFlag, String produceDate, String expireDateFlag, String expireDate, String batchFlag, String batchNo, SelectCallback callback) {
        final PosInventoryEntryDialog dialog = new PosInventoryEntryDialog();
        dialog.produceDateFlag = produceDateFlag;
        dialog.produceDate = produceDate;
        dialog.expireDateFlag = expireDateFlag;
        dialog.expireDate = expireDate;
        dialog.batchFlag = batchFlag;
        dialog.batchNo = batchNo;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_inventory_entry_dialog, container, false);
        // Minimum width is 86% of the display width with integer division: 1080 px gives 928.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding nulls its target on the first unbind and
        // throws if unbind is called again.
        binding.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback == null) {
            // Recreated by the system without the values passed to newInstance.
            dismissAllowingStateLoss();
            return;
        }
        String contentText="";
        if (TextUtils.equals("1",produceDateFlag)){
            tv_date_name.setText("生产日期：");
            tv_date.setText(DateFormatter.format(produceDate));
            ll_date.setVisibility(View.VISIBLE);
            contentText="生产日期";
        }
        // Date name and value share one row, so when both date flags are "1" the expiry date
        // overwrites the production date and contentText names only the expiry.
        if (TextUtils.equals("1",expireDateFlag)){
            tv_date_name.setText("到期日期：");
            tv_date.setText(DateFormatter.format(expireDate));
            ll_date.setVisibility(View.VISIBLE);
            contentText="到期日期";
        }
        // With produceDateFlag "1", expireDateFlag "0" and batchFlag "1", contentText becomes
        // "生产日期与效期批号"; with the batch flag alone it is "效期批号"; with no flag it stays empty and
        // nothing is inserted into the prompt.
        if (TextUtils.equals("1",batchFlag)){
            if (TextUtils.isEmpty(contentText)){
                contentText="效期批号";
            }else{
                contentText+="与效期批号";
            }
            tv_batch.setText(batchNo);
            ll_batch.setVisibility(View.VISIBLE);
        }
        tv_content.setText("请确认商品是否与上一次选择的"+contentText+"一致（选“是”则该批次已盘数量默认+1）");
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes an empty string, so the call itself carries the choice.
                callback.onSelect("");
                dismissAllowingStateLoss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }
        });
    }

}
