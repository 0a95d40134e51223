/*
 * Declares the contract between a vote-activity screen and its presenter: the presenter loads,
 * queries, submits, edits and saves votes and fetches shops, and the view receives vote info, shop
 * lists and image entries through separate success and failure callbacks.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.VoteRequest;
import com.quarinex.decoration.model.BBSSharePicEntry;

import java.util.ArrayList;

public interface VoteContract {


    interface Presenter {

        void loadVoteInfo(String activityId);

        void queryVoteStatus(String activityId);

        void getShopList();

        void queryVoteStores(String activityId);

        void submitVote(VoteRequest voteRequest);

        void editVote(VoteRequest voteRequest);

        void saveVote(VoteRequest voteRequest);

    }


    interface View extends BSBaseView {

        void addImage(BBSSharePicEntry body);

        void getVoteInfoSuccess(VoteRequest request);

        void getVoteInfoFailed(String message);

        void getShopListSuccess(ArrayList<ShopInfo> list);

        void getShopListFailed(String message);

    }

}
