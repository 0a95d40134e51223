/*
 * Shows a member list for the memberid taken from the intent, grouped under pinyin initial
 * letters, with pinned section headers and a letter scroll bar. The presenter's loadMembers result
 * comes back through updataDate. That method tags each member as a CHILD row with its sort letter,
 * adds one GROUP header row per distinct letter, sorts everything with LetterComparator and
 * installs a LinkManAdapter. The scroll bar finds a section by matching the tapped letter against
 * header names. Tapping a member stores it in the local MemberDao, posts a mail-link changed event
 * and opens the member's detail page.
 */
package com.quarinex.im.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.actionbar.ImageAction;
import app.event.EventBusHelper;

import linkman.LinkManAdapter;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSMailLinkEvent;
import com.quarinex.common.view.headlistview.PinnedSectionListView;
import com.quarinex.common.view.headlistview.QuickScrollBar;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSLinkManContact;
import com.quarinex.im.presenter.LSLinkManPresenter;
import com.quarinex.router.Router;
import com.daldenia.im.R;

import db.MemberDao;

import util.LetterComparator;
import pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import router.Route;

import constants.EventCodes;

/**
 * 已废弃
 */
@Deprecated
@Route(path = "lslinklist")
public class LSLinkManActivity extends BSBaseActivity<LSLinkManContact.View, LSLinkManPresenter> implements LSLinkManContact.View, LinkManAdapter.OnItemSecondClickListener {
    /**
     * GROUP and CHILD are the row types set on each model; ALLCOUNT equals the number of those
     * types, two.
     */
    public static final int ALLCOUNT = 2;
    public static final int CHILD = 1;
    public static final int GROUP = 0;
    public TitleBarLayout titleBar;
    public PinnedSectionListView pinnedListView;
    public QuickScrollBar quickScrollBar;
    public List<LSMemberModel> members = new ArrayList<>();
    /**
     * Holds the last result of getPositionForLetter and is kept between calls; it starts at -1.
     */
    public int position = -1;
    public PinyinHelper pinyinHelper;
    public LetterComparator letterComparator;

    /**
     * Labels for the quick scroll bar, read by index in getLetter. "#" collects names whose
     * initial is not A to Z, matching the fallback in updataDate.
     */
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public String memberId;
    public MemberDao memberDao;

    @Override
    public LSLinkManPresenter createPresenter() {
        return new LSLinkManPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_link_man;
    }

    @Override
    public void OnItemSecondOnClick(int position) {
        // An existing match is deleted first, so the insert writes the current model in its place.
        if (memberDao.findMember(members.get(position)) != null) {
            memberDao.deleteMember(members.get(position));
        }
        memberDao.insertMember(members.get(position));
        // MAIL_LINK_CHANGED is the event LSMailListActivity listens for to refresh its list.
        EventBusHelper.post(new LSMailLinkEvent(EventCodes.MAIL_LINK_CHANGED));
        Bundle bundle = new Bundle();
        // Concatenating with "" turns userId into a string whatever its type.
        bundle.putString("memberid", members.get(position).getUserId() + "");
        Router.getInstance().build("lsmemberdetial").with(bundle).navigation(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        pinnedListView = findViewById(R.id.pinnedSectionListView);
        quickScrollBar = findViewById(R.id.quickbar);
        memberId = this.getIntent().getStringExtra("memberid");
        memberDao = new MemberDao(this);
        pinyinHelper = PinyinHelper.getInstance();
        letterComparator = new LetterComparator();
        ImageAction searchAction = new ImageAction(R.drawable.ls_ss) {
            @Override
            public void performAction(View view) {
                Router.getInstance().build("lssearchlinkman").navigation(LSLinkManActivity.this.mContext);
            }

        };
        titleBar.setTitle("人员列表");
        titleBar.setTitleTextColor(Color.WHITE);
        titleBar.addAction(searchAction);
        quickScrollBar.setLetters(letters);
        quickScrollBar.setColors(android.R.color.transparent, android.R.color.transparent);
        quickScrollBar.bindListView(pinnedListView, new QuickScrollBar.SectionCallback() {
            @Override
            public String getLetter(int index) {
                return letters[index];
            }

            @Override
            public int getPositionForLetter(String tag) {
                // Only header rows carry a single letter as their name, so a match lands on a
                // header. The loop keeps the last match. When nothing matches, the value from the
                // previous lookup, initially -1, is returned.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getName().equals(tag)) {
                        position = i;
                    }
                }
                return position;
            }
        }, true);
        mPresenter.loadMembers(memberId);
    }

    @Override
    public void onDestroy() {
        // Closes the DAO opened in onCreate.
        memberDao.close();
        super.onDestroy();
    }

    @Override
    public void updataDate(List<LSMemberModel> list) {
        // A set, so each letter gets exactly one header even when many members share it.
        Set<String> keySet = new HashSet<>();
        for (LSMemberModel model : list) {
            // Uses the first character of the name's pinyin, uppercased. Anything outside A to Z
            // goes under "#". If toPinyin returns an empty string, substring(0, 1) throws
            // StringIndexOutOfBoundsException.
            String letter = pinyinHelper.toPinyin(model.getName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                model.setSortLetters(letter.toUpperCase());
                keySet.add(letter.toUpperCase());
            } else {
                model.setSortLetters("#");
                keySet.add("#");
            }
            model.setType(LSLinkManActivity.CHILD);
        }
        for (String key : keySet) {
            LSMemberModel groupModel = new LSMemberModel();
            groupModel.setName(key);
            groupModel.setSortLetters(key);
            groupModel.setType(LSLinkManActivity.GROUP);
            // Headers are appended to the caller's list, so the list passed in is changed as well.
            list.add(groupModel);
        }
        members.clear();
        // members is the same list the adapter and the section callback read, so it is cleared and
        // refilled rather than replaced.
        members.addAll(list);
        // The order comes entirely from LetterComparator. How it places a header against members
        // with the same sort letter decides whether each header sits above its section.
        Collections.sort(members, letterComparator);
        pinnedListView.setAdapter(new LinkManAdapter(mContext, R.layout.item_linkman_szm, R.layout.item_mail_list, members, this));
    }
}
