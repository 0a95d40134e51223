/*
 * Screen for choosing the batch number and quantity of one returned line, which hands the result
 * back to the caller as an activity result. onCreate either starts a blank AddBatchInfo or shows
 * the existing one with its batch number locked. The confirm button runs the base input check,
 * then matchBatchNo, then submitBatch. A batch number that is not among the original sale's
 * batches still goes through, but only after the user confirms a warning. submitBatch calls
 * checkNumber, so the quantity is checked and stored before the result is set.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;

import java.math.BigDecimal;

import router.Route;

import callback.ConfirmCallback;

@Route(path = "orderreturnsettingbatch")
public class PosOrderReturnSettingBatchActivity extends PosBaseReturnSettingBatch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first because batchInfo and the view fields read below are used straight
        // after it.
        super.onCreate(savedInstanceState);
        // With no batch passed in, the fields start as empty strings rather than null, so later
        // reads of the batch get text.
        if(batchInfo==null){
            batchInfo = new AddBatchInfo();
            batchInfo.setBatchNo("");
            batchInfo.setStartTime("");
            batchInfo.setEndTime("");
        }else {
            batchno.setText(batchInfo.getBatchNo());
            // An existing batch keeps its batch number: both focus flags are cleared so the field
            // cannot be edited by touch or keyboard.
            batchno.setFocusable(false);
            batchno.setFocusableInTouchMode(false);
            tvStartime.setText(batchInfo.getStartTime());
            tvEndtime.setText(batchInfo.getEndTime());
            // Prefixing an empty string turns the numeric quantity into text for the view.
            number.setText(""+batchInfo.getNumber());
        }

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput comes from the base class; if it fails, nothing is stored and no
                // dialog appears.
                if (!checkInput()) {
                    return;
                }
                // Captured as final so the dialog callback below sees the same text the user
                // confirmed, even if the field changes later.
                final String batchNoText = batchno.getText().toString();
                // A mismatch does not block the return. It asks first, and only the confirm button
                // stores the number and submits; cancel leaves batchInfo untouched.
                if (!matchBatchNo(batchNoText)) {
                    ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            batchInfo.setBatchNo(batchNoText);
                            submitBatch();
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    showErrorDialog(BaseConfirmDialog.newCancelableConfirmInstance("输入批号不正确","此效期批号"+batchNoText+"不是原单销售效期批号，确认退货?",false,callback));
                    return;
                }
                // The number is written into batchInfo only after validation, so a cancelled or
                // failed attempt leaves the earlier value in place.
                batchInfo.setBatchNo(batchNoText);
                submitBatch();
            }
        });
    }

    /**
     * Checks the entered quantity against what can still be refunded and, if it passes, stores it
     * as an int in batchInfo.
     */
    public final boolean checkNumber() {
        String numberStr = number.getText().toString();
        BigDecimal currentNum = new BigDecimal(numberStr);
        // The sub-item at position is used only when the sub-item list is non-empty and position
        // is in range; otherwise the whole product's counts apply.
        if (productInfo.getSubItemList() != null && productInfo.getSubItemList().size() > 0 && position < productInfo.getSubItemList().size()) {
            //退货套装
            AfterSaleProductInfo.SubItemInfo info = productInfo.getSubItemList().get(position);
            // Refundable amount is traded minus already refunded. For example tradeNum 5 and
            // refundNum 2 give 3, so entering 4 makes compareTo return 1 and is rejected, while 3
            // returns 0 and passes.
            int usableNum = info.getTradeNum() - info.getRefundNum();
            if (currentNum.compareTo(new BigDecimal(usableNum)) == 1) {
                showToast("输入数量不能大于可退数量");
                return false;
            }
        } else if (currentNum.compareTo(new BigDecimal(productInfo.getTradeNum() - productInfo.getRefundNum())) == 1) {
            showToast("输入数量不能大于可退数量");
            return false;
        }
        // Reached only when the quantity is not above the limit; batchInfo keeps its old number on
        // every rejected path.
        batchInfo.setNumber(Integer.parseInt(number.getText().toString()));
        return true;
    }

    /**
     * Returns RESULT_OK with the batch under "batchinfo" and the line index under "pos", so the
     * caller can tell which row the batch belongs to.
     */
    public final void submitBatch() {
        if (!checkNumber()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("batchinfo", batchInfo);
        intent.putExtra("pos", position);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    /**
     * True when the entered text equals the first comma-separated part of any batch number, on the
     * product or on the selected sub-item.
     */
    public final boolean matchBatchNo(String batchNoText) {
        boolean result = false;
        //goods
        if (productInfo.getItemBatchInfo() != null) {
            for (BatchInfo b : productInfo.getItemBatchInfo()) {
                // Only the segment before the first comma is compared: a stored "B7,X" matches the
                // input "B7", but "X" never matches.
                String[] batchArray = b.getBatchNo().split(",");
                if (batchArray.length > 0 && TextUtils.equals(batchArray[0], batchNoText)) {
                    result = true;
                    break;
                }
            }
        }

        //suits
        if (productInfo.getSubItemList() != null && productInfo.getSubItemList().size() > 0 && position < productInfo.getSubItemList().size()) {
            if (productInfo.getSubItemList().get(position).getItemBatchInfo() != null) {
                for (BatchInfo b : productInfo.getSubItemList().get(position).getItemBatchInfo()) {
                    String[] batchArray = b.getBatchNo().split(",");
                    if (batchArray.length > 0 && TextUtils.equals(batchArray[0], batchNoText)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        // Null lists or no match leave result false, which leads the caller to show the
        // confirm-before-return warning.
        return result;
    }
}
