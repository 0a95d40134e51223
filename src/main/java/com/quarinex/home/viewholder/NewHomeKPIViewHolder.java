/*
 * Binds the sales KPI card, which shows the store name, the name of the selected time range, a
 * board view and four money amounts. Most actions are not handled here: store selection, help and
 * each time-range pick are posted as event-bus events for other code to act on. The details link
 * navigates through the router instead. The time-range dialog offers five options, and each option
 * posts its own search type when selected.
 */
package com.quarinex.home.viewholder;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.event.EventBusHelper;

import com.quarinex.home.R;
import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.dialog.NewHomeSelectTimeDialog;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.model.UserKPISearchType;
import com.quarinex.home.view.UserKPIBoardLayout;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.List;

import typed.TypedModel;
import kpi.KpiOpenEvent;
import kpitime.TimeOption;
import urls.ApiUrls;
import storeselect.StoreSelectEvent;

public class NewHomeKPIViewHolder extends NewHomeCardAdapter.RKCardViewHolder {
    public Context context;
    public TextView storeText, timeText;
    public UserKPIBoardLayout boardLayout;
    public TextView allWayMoneyText, physicalMoneyText, virtualMoneyText, serviceMoneyText;
    public View storeLayout, timeLayout, helpLayout, detailsText;
    public ImageView arrowIcon;

    public NewHomeKPIViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        arrowIcon = itemView.findViewById(R.id.arrow);
        storeText = itemView.findViewById(R.id.tv_store);
        storeLayout = itemView.findViewById(R.id.ll_store);
        timeLayout = itemView.findViewById(R.id.ll_time);
        timeText = itemView.findViewById(R.id.tv_time);
        boardLayout = itemView.findViewById(R.id.doughnutProgress);
        allWayMoneyText = itemView.findViewById(R.id.tv_zong_jiao_yi_er);
        physicalMoneyText = itemView.findViewById(R.id.tv_newhome_kpi_shiwu);
        virtualMoneyText = itemView.findViewById(R.id.tv_newhome_kpi_xuni);
        serviceMoneyText = itemView.findViewById(R.id.tv_newhome_kpi_fuwu);
        helpLayout = itemView.findViewById(R.id.ll_user_kpi_help);
        detailsText = itemView.findViewById(R.id.tv_show_details);
        storeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStoreSelect();
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchTypeDialog();
            }
        });
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openKpiHelp();
            }
        });
        detailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetails();
            }
        });
    }

    /**
     * Showing the arrow also makes the store row clickable, so store picking is available only
     * while the arrow is visible.
     */
    public void showArrow() {
        arrowIcon.setVisibility(View.VISIBLE);
        storeLayout.setClickable(true);
    }

    /**
     * Hiding the arrow also disables clicks on the store row, so openStoreSelect cannot be reached
     * from it.
     */
    public void hideArrow() {
        arrowIcon.setVisibility(View.GONE);
        storeLayout.setClickable(false);
    }

    /**
     * Builds five options in order: today, yesterday, this month, last month and this year. Each
     * option's select posts its own UserKPISearchType on the event bus, and the dialog itself does
     * not change this card. The cast requires the context to be a FragmentActivity.
     */
    public final void showSearchTypeDialog() {
        List<TimeOption> list = new ArrayList();
        TimeOption option1 = new TimeOption() {

            @Override
            public void select() {
                EventBusHelper.post(getUserKPISearchType());
            }

            @Override
            public UserKPISearchType getUserKPISearchType() {
                return UserKPISearchType.today;
            }
        };
        TimeOption option2 = new TimeOption() {

            @Override
            public void select() {
                EventBusHelper.post(getUserKPISearchType());
            }

            @Override
            public UserKPISearchType getUserKPISearchType() {
                return UserKPISearchType.yesterday;
            }
        };

        TimeOption option4 = new TimeOption() {

            @Override
            public void select() {
                EventBusHelper.post(getUserKPISearchType());
            }

            @Override
            public UserKPISearchType getUserKPISearchType() {
                return UserKPISearchType.thisMonth;
            }
        };
        TimeOption option5 = new TimeOption() {

            @Override
            public void select() {
                EventBusHelper.post(getUserKPISearchType());
            }

            @Override
            public UserKPISearchType getUserKPISearchType() {
                return UserKPISearchType.lastMonth;
            }
        };
        TimeOption option6 = new TimeOption() {

            @Override
            public void select() {
                EventBusHelper.post(getUserKPISearchType());
            }

            @Override
            public UserKPISearchType getUserKPISearchType() {
                return UserKPISearchType.thisYear;
            }
        };

        list.add(option1);
        list.add(option2);
        list.add(option4);
        list.add(option5);
        list.add(option6);
        NewHomeSelectTimeDialog.newInstance(list).show(((FragmentActivity) context).getSupportFragmentManager(), "edit_dialog");
    }

    @Override
    public void setData(TypedModel model) {
        // Other model types are ignored, so nothing in the card changes for them.
        if (model.getType() != NewHomeAssembleCardModel.TYPE_KPI) {
            return;
        }
        NewHomePage.SaleMesBean data = (NewHomePage.SaleMesBean) model;
        if (data.getStoreModel() != null) {
            storeText.setText(data.getStoreModel().getStoreName());
        } else {
            // A missing store model shows the "--" placeholder instead of a name.
            storeText.setText("--");
        }
        // getSearchType() is read without a null check, so a KPI model must carry a search type.
        timeText.setText(data.getSearchType().searchTypeName);
        boardLayout.setData(data);
        allWayMoneyText.setText(formatMoney(data.getAllWayTotalMoneyShow()));
        physicalMoneyText.setText(formatMoney(data.getPhysicalGoodsMoneyShow()));
        virtualMoneyText.setText(formatMoney(data.getVirtualGoodsMoneyShow()));
        serviceMoneyText.setText(formatMoney(data.getServiceGoodsMoneyShow()));
    }

    public final void openStoreSelect() {
        EventBusHelper.post(new StoreSelectEvent());
    }

    /**
     * Returns "--" for null or empty input and returns the string unchanged otherwise.
     */
    public final String defaultIfEmpty(String string){
        return TextUtils.isEmpty(string) ? "--" : string;
    }

    public final void openKpiHelp() {
        EventBusHelper.post(new KpiOpenEvent());
    }

    /**
     * A null or empty amount becomes a plain "--". Any other amount gets a leading ¥ drawn at 0.8
     * of the text size. For example, "128.50" becomes "¥128.50" with only character 0 shrunk.
     * SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the start would also take the smaller size.
     */
    public SpannableString formatMoney(String money) {
        if (TextUtils.isEmpty(money)) return new SpannableString(defaultIfEmpty(money));
        money = "¥" + money;
        SpannableString spannableString = new SpannableString(money);
        spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final void openDetails() {
        // Navigates within the app to the KPI details route through the router, using this card's
        // context.
        Router.getInstance().build(ApiUrls.KPI_DETAILS).navigation(context);
    }
}
