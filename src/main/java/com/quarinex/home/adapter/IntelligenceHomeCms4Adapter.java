/*
 * Binds and creates the home-page CMS cards for three view types itself and hands every other type
 * to Cms4Adapter. onCreateViewHolder picks a holder class for each type, and onBindViewHolder
 * later casts both the holder and the item back to the classes it expects for that same type. The
 * two methods must therefore stay in step when a type is added or changed. Type 20006 is a custom
 * CMS view wrapped in a RecyclerViewHolder, 52004001 uses a task-report holder, and 52004 uses a
 * card-detail holder that also receives the card style and fragment manager kept in the fields.
 */
package com.quarinex.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger;

import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.home.R;
import com.quarinex.home.model.Cms4Model52004;
import com.quarinex.home.model.Cms4Model52004001;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.view.IntelligenceHomeCms4View20006;
import com.quarinex.home.viewholder.NewHomeCardDetailViewHolder;
import com.quarinex.home.viewholder.NewHomeTaskReportViewHolder;
import com.quarinex.router.Router;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.activity.view.CmsView;
import com.quarinex.template.activity.view.CmsViewListener;

public class IntelligenceHomeCms4Adapter extends Cms4Adapter {
    /**
     * Set only by the first constructor; with the card-style constructor it stays null, and 52004
     * holders then receive null.
     */
    public FragmentManager fragmentManager;
    public int cardStyle = 0;

    public IntelligenceHomeCms4Adapter(Context context, CmsViewListener cmsViewListener, ViewGroup parentView, FragmentManager fragmentManager) {
        super(context, cmsViewListener, parentView);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Passes the style to the parent as well as keeping it for the 52004 holder.
     */
    public IntelligenceHomeCms4Adapter(Context context, CmsViewListener cmsViewListener, ViewGroup parentView, int cardStyle) {
        super(context, cmsViewListener, parentView, cardStyle);
        this.cardStyle = cardStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 20006) {
            Logger.debug("广播组件 onBindViewHolder");
            // A 20006 item is bound here only when its holder is the wrapped view from
            // onCreateViewHolder; any other holder falls back to the parent's binding.
            if (holder instanceof RecyclerViewHolder) {
                CmsModel mCmsModel = getItem(position);
                CmsView cmsView = (CmsView) ((RecyclerViewHolder) holder).itemView;
                // The adapter itself is the view's listener, so callbacks from the view come back
                // through this adapter.
                cmsView.setCmsViewListener(this);
                cmsView.setData(mCmsModel, null);
            } else {
                super.onBindViewHolder(holder, position);
            }
        } else if (getItemViewType(position) == 52004001) { //任务日报
            Logger.debug("任务日报组件 onBindViewHolder");
            // Both casts hold only while onCreateViewHolder returns this holder class for 52004001
            // and getItem returns a Cms4Model52004001 at that position; otherwise a
            // ClassCastException is thrown.
            NewHomeTaskReportViewHolder taskReportViewHolder = (NewHomeTaskReportViewHolder) holder;
            Cms4Model52004001 model52004001 = (Cms4Model52004001) getItem(position);
            taskReportViewHolder.setData(model52004001.getData().getReportModel());
        } else if (getItemViewType(position) == 52004) { //今日任务
            Logger.debug("今日任务组件 onBindViewHolder");
            NewHomeCardDetailViewHolder detailViewHolder = (NewHomeCardDetailViewHolder) holder;
            Cms4Model52004 mCmsModel = (Cms4Model52004) getItem(position);
            detailViewHolder.setData(mCmsModel.getData().getUserTask());
            TextView tvUncomplete = detailViewHolder.itemView.findViewById(R.id.tv_uncomplete);
            NewHomeAssembleCardModel.CardModel userTask = mCmsModel.getData().getUserTask();
            // Each step tolerates null, so a card without user task data still binds, with no link
            // and a count of zero.
            NewHomePage data = userTask != null ? userTask.getData() : null;
            NewHomePage.TaskDayBean taskDay = data != null ? data.getTaskDay() : null;
            String finalLink;
            // With a non-empty link the more row is shown; otherwise it is INVISIBLE, which keeps
            // its space, and the link falls back to an empty string.
            if (taskDay != null && !TextUtils.isEmpty(taskDay.getLink())) {
                finalLink = taskDay.getLink();
                detailViewHolder.itemView.findViewById(R.id.ll_more).setVisibility(View.VISIBLE);
            } else {
                detailViewHolder.itemView.findViewById(R.id.ll_more).setVisibility(View.INVISIBLE);
                finalLink = "";
            }
            String finalLink1 = finalLink;
            // The listener is replaced on every bind, so a recycled holder navigates to the link
            // of the item it now shows.
            detailViewHolder.itemView.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build(finalLink1).navigation(v.getContext());
                }
            });
            // Counts unfinished tasks and uses 0 when the page data or its list is null; for
            // example, three tasks give 待完成(3).
            tvUncomplete.setText(String.format("待完成(%s)", data != null && data.getUnFinishedTasks() != null ? data.getUnFinishedTasks().size() : 0));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 20006) {
            Logger.debug("广播组件 onCreateViewHolder");
            // The view is wrapped in a RecyclerViewHolder so that the instanceof check in
            // onBindViewHolder accepts it.
            IntelligenceHomeCms4View20006 view = new IntelligenceHomeCms4View20006(context);
            return RecyclerViewHolder.wrap(context, view);
        } else if (viewType == 52004001) { //任务日报
            Logger.debug("任务日报组件 onCreateViewHolder");
            return new NewHomeTaskReportViewHolder(LayoutInflater.from(context).inflate(R.layout.intelligence_home_cms_template_52004001, parent, false));
        } else if (viewType == 52004) { //今日任务
            Logger.debug("今日任务组件 onCreateViewHolder");
            // The holder gets the cardStyle field, which is 0 unless the card-style constructor set it.
            return new NewHomeCardDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.intelligence_home_cms_template_52004, parent, false), cardStyle, fragmentManager);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
