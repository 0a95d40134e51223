/*
 * Shows a centered dialog that lists accounts and lets the user pick one. The host supplies both
 * the list and the result callback through OnAccountSelectListener, which is resolved in initData.
 * bindData seeds the selection from ModelCache, falls back to the first listed account and fills
 * the adapter. Tapping a row stores it as the selection and redraws every row's check icon. The
 * confirm button reports the selection to the listener and closes the dialog.
 */
package com.daldenia.app.officialaccounts.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.album.RecyclerSpacingDecoration;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.officialaccounts.model.PersonInfo;
import com.daldenia.component.officialaccounts.R;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import cache.ModelCache;
import app.image.transform.CircleTransform;
import app.common2.DensityUtil;

public class LKOfficialAccountSwitchDialog extends BaseCenterDialogFragment {

    private String title;
    // View type shared by every account row
    private final int itemViewType = 131103;
    private TextView confirmView;
    private RecyclerView accountRecyclerView;
    private AccountAdapter adapter;
    /**
     * Shared by the dialog and its inner adapter: row taps write it, row binding reads it to draw
     * the check icon, and confirm reports it.
     */
    private PersonInfo selectedAccount;
    private OnAccountSelectListener listener;

    public interface OnAccountSelectListener {
        List<PersonInfo> getAccountList();
        public void onAccountItemChoose(PersonInfo personInfo);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.lk_official_account_switch_dialog;
    }



    @Override
    public void bindData(Bundle savedInstanceState) {
        // A cached account becomes the preselected row; the list is loaded only when a listener
        // was resolved, otherwise the dialog stays empty.
        selectedAccount = (PersonInfo) ModelCache.getModel(PersonInfo.class);
        if (listener != null) {
            getMyListSuccess(listener.getAccountList());
        }
    }


    /**
     * Needs the adapter created in initView to exist already. With no cached selection the first
     * item is chosen, so the list must then be non-empty, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public void getMyListSuccess(List<PersonInfo> list) {
        if (selectedAccount == null) {
            selectedAccount = list.get(0);
        }
        adapter.addData(list);

    }

    @Override
    public void initData(@Nullable Bundle arguments, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            title =  args.getString("title");
            // The listener is looked up only when arguments exist; Builder.build always sets them,
            // so a dialog created another way has no listener.
            listener = KidDialogFragment.getDialogListener(this, OnAccountSelectListener.class);
        }

    }

    @Override
    public void initView(View view) {
        // Back presses and outside taps do not close the dialog, which leaves the confirm button
        // as the way out.
        setCancelable(false);
        confirmView = view.findViewById(R.id.tv_confirm);

        accountRecyclerView = (RecyclerView) view.findViewById(R.id.bbs_recyclerView);
        adapter = new AccountAdapter(getContext());
        accountRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        accountRecyclerView.addItemDecoration(new RecyclerSpacingDecoration(DensityUtil.dp2px(getContext(), 10.0F)));
        accountRecyclerView.setAdapter(adapter);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection the click is ignored and the dialog stays open.
                if (selectedAccount != null) {
                    notifyAccountChosen(selectedAccount);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private void notifyAccountChosen(PersonInfo account) {
        if (listener != null) {
            listener.onAccountItemChoose(account);
        }
    }

    public static final class Builder {
        private Bundle args = new Bundle();

        public Builder setTitle(String title) {
            this.args.putString("title", title);
            return this;
        }

        public LKOfficialAccountSwitchDialog build() {
            LKOfficialAccountSwitchDialog dialog = new LKOfficialAccountSwitchDialog();
            dialog.setArguments(args);
            return dialog;
        }

    }

    /**
     * Fixed list with no paging: needLoadMore and needFooter both return false, so only account
     * rows are shown.
     */
    private class AccountAdapter extends KWRecyclerLoadMoreAdapter<PersonInfo> {

        public AccountAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
            // Only the shared account view type is inflated here; any other type is handled by the
            // base adapter.
            if (viewType == itemViewType) {
                return new AccountViewHolder(context, LayoutInflater.from(context).inflate(R.layout.lk_official_account_list_item_layout, parent, false));
            }
            return super.onCreateRealViewHolder(parent, viewType);
        }

        @Override
        public int getRealItemViewType(int pos) {
            return itemViewType;
        }


        @Override
        public void onBindRealViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            super.onBindRealViewHolder(viewHolder, position);
            if (viewHolder instanceof AccountViewHolder) {
                PersonInfo accountInfo = getData().get(position);
                AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;

                accountViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item again at click time from the position captured at bind.
                        // notifyDataSetChanged then rebinds all rows, so the old check turns off
                        // and the new one turns on.
                        PersonInfo current = getData().get(position);
                        setSelectedAccount(current);
                        notifyDataSetChanged();
                    }
                });
                TextView titleTv = (TextView) accountViewHolder.getView(R.id.tv_title);
                ImageView avatarIv = (ImageView) accountViewHolder.getView(R.id.iv_avatar);
                ImageView chooseIv = (ImageView) accountViewHolder.getView(R.id.iv_choose);

                titleTv.setText(accountInfo.getName());
                // Matched by id rather than by reference, so an account read from ModelCache still
                // checks its row among the listed objects.
                if (selectedAccount != null && selectedAccount.getId() == accountInfo.getId()) {
                    chooseIv.setImageResource(R.drawable.app_common_check_on_icon);
                } else {
                    chooseIv.setImageResource(R.drawable.app_common_check_off_icon);
                }

                Glide.with(context).load(accountInfo.getAvatar())
                        .placeholder(R.drawable.officialaccount_icon_user_avatar)
                        .transform(new CircleTransform(LKOfficialAccountSwitchDialog.this.getContext()))
                        .into(avatarIv);
            }
        }

        @Override
        public boolean needLoadMore() {
            return false;
        }

        @Override
        public boolean needFooter() {
            return false;
        }
    }

    private static class AccountViewHolder extends RecyclerViewHolder {
        public AccountViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    private void setSelectedAccount(PersonInfo personInfo) {
        selectedAccount = personInfo;
    }

}
