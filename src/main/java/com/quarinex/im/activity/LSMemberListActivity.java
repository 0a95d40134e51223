/*
 * Lists the members for the memberid passed in the intent, in a refreshable RecyclerView fed by
 * LSMemberListPresenter. During onCreate the id is handed to the presenter as its keyword.
 * LSMemberListAdapter is given the activity as its contract view. executeDb stores a member in the
 * local MemberDao and then posts an LSMailLinkEvent so that listeners such as the mail list screen
 * reload.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.im.adapetr.LSMemberListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMemberListContact;
import com.quarinex.im.presenter.LSMemberListPresenter;
import com.daldenia.im.R;

import db.MemberDao;

import router.Route;

import constants.EventCodes;

/**
 * @package com.quarinex.im.activity
 */
@Route(path = "lsmemberlist")
public class LSMemberListActivity extends BaseRecyclerRefreshActivity<LSMemberListContact.View, LSMemberListPresenter, LSMemberModel> implements LSMemberListContact.View {
    public MemberDao memberDao;
    public String memberId;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMemberListAdapter(mContext, this);
    }

    @Override
    public LSMemberListPresenter createPresenter() {
        return new LSMemberListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberId = this.getIntent().getStringExtra("memberid");
        // The id arrives as memberid but serves as the presenter's keyword. When opened from
        // LSOrganizationalActivity it is a department or node id.
        mPresenter.setKeyword(memberId);
        memberDao = new MemberDao(this);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(getTitleBarLayout(), this, "人员列表", null, true);
    }

    @Override
    public void executeDb(LSMemberModel model) {
        // An existing match is removed first so the insert writes the given model in its place;
        // the event then makes LSMailListActivity refresh.
        if (memberDao.findMember(model) != null) {
            memberDao.deleteMember(model);
        }
        memberDao.insertMember(model);
        EventBusHelper.post(new LSMailLinkEvent(EventCodes.MAIL_LINK_CHANGED));
    }

    @Override
    public void onDestroy() {
        // Closes the DAO opened in onCreate, ending its use for this screen.
        memberDao.close();
        super.onDestroy();
    }

}
