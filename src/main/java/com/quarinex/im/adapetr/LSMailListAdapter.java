package com.quarinex.im.adapetr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.im.model.LSMemberModel;
import com.quarinex.router.Router;
import com.daldenia.im.R;

import image.listener.ImageLoader2;

/**
 * The address book's rows (LSMailListActivity): the organization entry (a row holding an orList) opens the
 * organization tree, a member row opens the member's card.
 */
public class LSMailListAdapter extends AbsAdapter<LSMemberModel> {
    public final Context context;

    public LSMailListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_mail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LSMemberModel member = getItem(position);
        RecyclerViewHolder row = (RecyclerViewHolder) holder;
        TextView name = row.getView(R.id.tv_name);
        ImageView head = row.getView(R.id.img_head);
        boolean organization = member.getOrList() != null;
        name.setText(organization ? (member.getOrList().isEmpty() ? "" : member.getOrList().get(0).getNodeName())
                : (TextUtils.isEmpty(member.getName()) ? "" : member.getName()));
        if (organization) {
            head.setImageResource(R.drawable.icon_msg_contact);
        } else {
            ImageLoader2.loadImage(member.getPicUrl(), head, null);
        }
        row.itemView.setOnClickListener(v -> onMemberClick(member));
    }

    public void onMemberClick(LSMemberModel member) {
        if (member.getOrList() != null) {
            Router.getInstance().build("lsrganizational").navigation(context);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("memberid", member.getUserId() + "");
        Router.getInstance().build("lsmemberdetial").with(bundle).navigation(context);
    }
}
