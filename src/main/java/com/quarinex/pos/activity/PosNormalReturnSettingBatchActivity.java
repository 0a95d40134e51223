/*
 * Edits one return batch and hands it back to the caller. A null batchInfo becomes a blank new
 * entry, and an existing batch prefills the form with its batch number locked. On confirm, input
 * that passes checkInput is written into batchInfo and returned with RESULT_OK under "batchinfo",
 * along with the position fields and the new-batch flag.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarinex.pos.model.AddBatchInfo;

import router.Route;

/**
 * 普通退货设置批次
 */
@Route(path = "normalreturnsettingbatch")
public class PosNormalReturnSettingBatchActivity extends PosBaseReturnSettingBatch {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No batch given means adding, so a fresh entry starts with a blank number, start time and
        // end time.
        if (batchInfo == null) {
            batchInfo = new AddBatchInfo();
            batchInfo.setBatchNo("");
            batchInfo.setStartTime("");
            batchInfo.setEndTime("");
        } else {
            // Three comma-separated parts show only the first part; otherwise all commas are
            // removed, so "A,B" shows "AB".
            String arr[]  =  batchInfo.getBatchNo().split(",");
            if(arr.length == 3){
                batchno.setText(arr[0]);
            }else {
                String tempStr  =  batchInfo.getBatchNo().replaceAll(",","");
                batchno.setText(tempStr);
            }

            // Keeps the user from typing over an existing batch number.
            batchno.setFocusable(false);
            batchno.setFocusableInTouchMode(false);
            tvStartime.setText(batchInfo.getStartTime());
            tvEndtime.setText(batchInfo.getEndTime());
            number.setText(batchInfo.getNumber() + "");
        }
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInput()) {
                    return;
                }
                // Stores the displayed text, so a three-part batch number comes back as its first
                // part only.
                batchInfo.setBatchNo(batchno.getText().toString());
                batchInfo.setNumber(Integer.parseInt(number.getText().toString()));
                Intent intent = new Intent();
                intent.putExtra("batchinfo", batchInfo);
                intent.putExtra("pos", position);
                intent.putExtra("posChild", childPosition);
                intent.putExtra("isNew", isNewBatch);
                setResult(RESULT_OK, intent);
                finishActivity();
            }
        });
    }
}
