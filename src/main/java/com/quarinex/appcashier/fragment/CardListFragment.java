package com.quarinex.appcashier.fragment;

import com.quarinex.appcashier.adapter.CardListAdapter;
import com.quarinex.appcashier.model.CardDetailModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

import adapter.ListItem;
import paging.PageDataService;

/**
 * The cards of CardListDialog: each card's name, balance and the amount it pays.
 */
public class CardListFragment extends ItemListFragment<ListItem> {

    /** The dialog: the cards to show. */
    public interface ICardListCallBack {
        List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> getCardList();
    }

    private ICardListCallBack mCallBack;

    public void setCallBack(ICardListCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public ItemAdapter<ListItem> createAdapter() {
        return new CardListAdapter(getContext());
    }

    @Override
    public PageDataService<ListItem> createService() {
        return (pageNo, pageSize, callback) -> {
            List<ListItem> items = new ArrayList<>();
            if (mCallBack != null) {
                for (CashierRespModel.OrderPayModel.PayTypeModel.DetailModel card : mCallBack.getCardList()) {
                    CardDetailModel model = new CardDetailModel();
                    model.setName(card.getName());
                    model.setBalance(card.getBalance());
                    model.setAmount(card.getAmount());
                    items.add(model);
                }
            }
            callback.onSuccess(1, 1, items);
        };
    }
}
