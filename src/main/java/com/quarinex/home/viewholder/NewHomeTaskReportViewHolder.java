/*
 * Binds the task-report card. It loads the model's image with Glide using a local placeholder, and
 * on click it records a monitor event and then routes to the model's link. The click listener is
 * set again on every bind, so a click uses the most recently bound model.
 */
package com.quarinex.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.quarinex.home.R;
import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeTaskReportModel;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import typed.TypedModel;


/**
 * 任务日报
 */
public class NewHomeTaskReportViewHolder extends NewHomeCardAdapter.RKCardViewHolder {
    public ImageView reportImage;

    public Context context;

    public NewHomeTaskReportViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        reportImage = itemView.findViewById(R.id.iv_task_report);
    }


    // Reports the task report click to the monitor.
    public void reportTask(){
        String[] values = {""};
        // All arguments are fixed. The values array supplies one empty string for the single
        // "param" key.
        Monitor.onMonitorMethod(this, "com.quarinex.home.viewholder.NewHomeTaskReportViewHolder",
                "com.quarinex.home.viewholder.NewHomeTaskReportViewHolder", "reportTask", false, new Object[0], null,
                void.class, 0, "今日任务页任务日报", "150247", "300467", "0",
                new String[]{"param"}, values, new String[]{""});
    }

    @Override
    public void setData(TypedModel model) {
        // Models of any other type leave the image and the click listener from earlier binds in
        // place.
        if (model.getType() != NewHomeAssembleCardModel.TYPE_TASK_REPORT) {
            return;
        }
        NewHomeTaskReportModel data = (NewHomeTaskReportModel) model;
        // When the image URL is empty no load is started, and the view keeps whatever it showed
        // before.
        if(!TextUtils.isEmpty(data.getImage())){
            Glide.with(context).load(data.getImage()).placeholder(R.drawable.newhome_icon_task_report).into(reportImage);
        }
        // The listener captures this bind's data, so the route opened on click is the link of the
        // model bound last.
        reportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportTask();
                Router.getInstance().build(data.getLink()).navigation(context);
            }
        });
    }
}
