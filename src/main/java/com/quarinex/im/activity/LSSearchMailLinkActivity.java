package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.daldenia.component.lkui.view.AppSearchView;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.im.adapetr.LSMailListAdapter;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSSearchMailLinkContact;
import com.quarinex.im.presenter.LSSearchMailLinkPresenter;

import db.MemberDao;

import router.Route;

import constants.EventCodes;

/**
 * The address book's search (route "lssearchlinkman", from the mail list and the contact list): a name typed in
 * the search bar lists the members found; a member opened from here is kept among the recent contacts, as from
 * the member list.
 */
@Route(path = "lssearchlinkman")
public class LSSearchMailLinkActivity extends BaseRecyclerRefreshActivity<LSSearchMailLinkContact.View, LSSearchMailLinkPresenter, LSMemberModel> implements LSSearchMailLinkContact.View {
    public MemberDao memberDao;

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new LSMailListAdapter(mContext) {
            @Override
            public void onMemberClick(LSMemberModel member) {
                executeDb(member);
                super.onMemberClick(member);
            }
        };
    }

    @Override
    public LSSearchMailLinkPresenter createPresenter() {
        return new LSSearchMailLinkPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberDao = new MemberDao(this);
        AppSearchView searchView = new AppSearchView(this);
        searchView.setCallback(new AppSearchView.SearchCallback() {
            @Override
            public void onSearch(String key) {
                mPresenter.setSearchKey(key == null ? "" : key.trim());
            }

            @Override
            public void onClear() {
                mPresenter.setSearchKey("");
            }

            @NonNull
            @Override
            public String getHint() {
                return "请输入姓名";
            }
        });
        setCustomTitleLayout(searchView);
    }

    @Override
    public void executeDb(LSMemberModel model) {
        if (memberDao.findMember(model) != null) {
            memberDao.deleteMember(model);
        }
        memberDao.insertMember(model);
        EventBusHelper.post(new LSMailLinkEvent(EventCodes.MAIL_LINK_CHANGED));
    }

    @Override
    public void onDestroy() {
        memberDao.close();
        super.onDestroy();
    }
}
