package com.quarinex.im.adapetr;

import android.content.Context;

import com.quarinex.im.model.LSMemberModel;
import com.quarinex.im.presenter.LSMemberListContact;

/**
 * A department's members (LSMemberListActivity): the rows of the address book; a member opened from here is kept
 * among the recent contacts first (the view's executeDb).
 */
public class LSMemberListAdapter extends LSMailListAdapter {
    public final LSMemberListContact.View view;

    public LSMemberListAdapter(Context context, LSMemberListContact.View view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onMemberClick(LSMemberModel member) {
        view.executeDb(member);
        super.onMemberClick(member);
    }
}
