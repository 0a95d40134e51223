/*
 * Shows each notice ChatMessage as a row view made by a NoticeTemplateFactory, keyed by the
 * message's template id. getRealItemViewType turns the template id into a view type,
 * onCreateRealViewHolder asks the same factory to build a NoticeItemView for that type and wraps
 * it, and onBindRealViewHolder passes the position and message to that view.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.kidim.msg.notice.NoticeNotSupportMsgBody;

import chat.notice.NoticeItemView;

import message.ChatMessage;
import notice.NoticeTemplateFactory;

public class NoticeMsgAdapter extends KWRecyclerLoadMoreAdapter<ChatMessage> {
    public NoticeTemplateFactory templateFactory;

    public NoticeMsgAdapter(Context context) {
        super(context);
        templateFactory = new NoticeTemplateFactory();
    }

    @Override
    public int getRealItemViewType(int position) {
        ChatMessage msg = items.get(position);
        // A message with no template id, or with an unsupported body, is rewritten to the fallback
        // template. The change is stored on the message itself, so later lookups for the same item
        // give the same view type.
        if (TextUtils.isEmpty(msg.getTemplatId()) || msg.getChatMsgBody() instanceof NoticeNotSupportMsgBody) {
            msg.setTemplatId("notice_not_support_view");
        }
        return templateFactory.getViewType(msg.getTemplatId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        NoticeItemView itemView =  templateFactory.createItemView(mContext,viewType,this);
        return RecyclerViewHolder.wrap( mContext, itemView);
    }

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage msg = items.get(position);

        if (holder instanceof RecyclerViewHolder){
            // The cast relies on every wrapped item view being the NoticeItemView that the factory
            // built in onCreateRealViewHolder.
            NoticeItemView itemView=  ((NoticeItemView)((RecyclerViewHolder) holder).itemView);
            itemView.bindData(position,msg);
        }
    }
}
