/*
 * Pairs a presenter that queries consumers by a customer code with a view that receives either a
 * list of ConsumerInfo results or a failure message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.ConsumerInfo;

import java.util.ArrayList;

public interface PosConsumerContract {

    interface ConsumerListPresenter {

        void queryConsumers(String custCode);
    }

    interface  View extends BSBaseView{

        void getConsumerListSuccess(ArrayList<ConsumerInfo> result);

        void getConsumerListFailed(String message);
    }
}
