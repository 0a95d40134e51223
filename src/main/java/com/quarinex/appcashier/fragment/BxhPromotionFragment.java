package com.quarinex.appcashier.fragment;

import android.view.View;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.BxhPromotionAdapter;
import com.quarinex.appcashier.model.BxhDisablePromotionModel;
import com.quarinex.appcashier.model.BxhDisablePromotionTitleModel;
import com.quarinex.appcashier.model.BxhEnablePromotionModel;
import com.quarinex.appcashier.model.BxhPromotionDoNotUseModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.ListItem;
import paging.PageDataService;

/**
 * The instalment promotions of BxhPromotionDialog: the usable ones, "use none", then the unusable ones with their
 * reasons; a tap hands the promotion chosen (or none) to the dialog.
 */
public class BxhPromotionFragment extends ItemListFragment<ListItem> {

    /** The dialog: the promotions to show and the one chosen. */
    public interface IBxhPromotionCallBack {
        void selectItemCallBack(PromotionInfo item);

        CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion getBxhPromotion();
    }

    private IBxhPromotionCallBack mCallBack;

    public void setCallBack(IBxhPromotionCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public ItemAdapter<ListItem> createAdapter() {
        return new BxhPromotionAdapter(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionInfo info = new PromotionInfo();
                info.setPromotionCode((String) v.getTag(R.id.tag_promotion_code));
                info.setType((String) v.getTag(R.id.tag_promotion_type));
                info.setFlag((String) v.getTag(R.id.tag_promotion_flag));
                if (mCallBack != null) {
                    mCallBack.selectItemCallBack(info);
                }
            }
        });
    }

    @Override
    public PageDataService<ListItem> createService() {
        return (pageNo, pageSize, callback) -> {
            List<ListItem> items = new ArrayList<>();
            CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion promotion = mCallBack == null ? null : mCallBack.getBxhPromotion();
            if (promotion != null && promotion.getEnableList() != null) {
                for (CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel item : promotion.getEnableList()) {
                    BxhEnablePromotionModel model = new BxhEnablePromotionModel();
                    model.setPromotionCode(item.getPromotionCode());
                    model.setPromotionDescLabel(item.getPromotionDescLabel());
                    model.setTimeLabel(item.getTimeLabel());
                    model.setTitleLabel(item.getTitleLabel());
                    model.setType(item.getType());
                    model.setSelected(item.isBxhPromotionSelected());
                    items.add(model);
                }
                items.add(new BxhPromotionDoNotUseModel());
            }
            if (promotion != null && promotion.getUnableList() != null && !promotion.getUnableList().isEmpty()) {
                items.add(new BxhDisablePromotionTitleModel());
                for (CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion.PromotionModel item : promotion.getUnableList()) {
                    BxhDisablePromotionModel model = new BxhDisablePromotionModel();
                    model.setPromotionCode(item.getPromotionCode());
                    model.setPromotionDescLabel(item.getPromotionDescLabel());
                    model.setTimeLabel(item.getTimeLabel());
                    model.setTitleLabel(item.getTitleLabel());
                    model.setType(item.getType());
                    model.setUnableReason(item.getUnableReason());
                    items.add(model);
                }
            }
            callback.onSuccess(1, 1, items);
        };
    }
}
