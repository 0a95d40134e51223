/*
 * Shows message conversations in a refreshable list and opens the target of a tapped row. The
 * presenter supplies the rows. Each resume, and each time the fragment is shown again, triggers a
 * refresh with the presenter's refreshOnResume flag lowered for that call. MessageAdapter binds
 * LSMessage rows, and each row's click handler logs the tap before navigating. A tapped row opens
 * its jumpUrl if one is set; otherwise a row with msgType 10000 opens a chat provider route.
 */
package com.quarinex.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.im.model.LSMessage;
import com.quarinex.im.presenter.LSMessageContract;
import com.quarinex.im.presenter.LSMessagePresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;
import com.daldenia.im.R;

import util.DateUtils;

import image.listener.ImageLoader2;

public class LSMessageFragment extends BaseRecyclerRefreshFragment<LSMessageContract.View, LSMessagePresenter, LSMessage> implements LSMessageContract.View {

    /**
     * Factory used by LSImFragmentNew when it fills its container.
     */
    public static Fragment newInstance() {
        return new LSMessageFragment();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MessageAdapter(getContext());
    }

    @Override
    public LSMessagePresenter createPresenter() {
        return new LSMessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msg_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The base fragment's title bar is hidden; the host LSImFragmentNew already draws a title
        // bar above this list.
        getTitleBarLayout().setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // refreshOnResume is false only during this explicit onRefresh call and set back to
            // true right after it.
            mPresenter.refreshOnResume = false;
            mPresenter.onRefresh();
            mPresenter.refreshOnResume = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same flag pattern as onHiddenChanged, so every resume runs one explicit refresh with the
        // flag lowered.
        mPresenter.refreshOnResume = false;
        mPresenter.onRefresh();
        mPresenter.refreshOnResume = true;
    }

    /**
     * Reports a click event with the item name as its only argument; String.valueOf turns a null
     * name into "null", though the adapter passes "" for empty names.
     */
    public final void clickMessageItem(String name) {
        // click tracking for a message list item
        String[] values = {String.valueOf(name)};
        Monitor.onMonitorMethod(this, "com.quarinex.im.fragment.LSMessageFragment",
                "com.quarinex.im.fragment.LSMessageFragment", "clickMessageItem", false, new Object[]{name},
                new Class[]{String.class}, void.class, 0, "点击消息列表", "123112", "250055",
                "0", new String[]{"param"}, values, new String[]{"$1"});
    }

    public class MessageAdapter extends AbsAdapter<Object> {

        public Context context;

        /**
         * Only view type produced; any row that is not an LSMessage gets -1 from getItemViewType.
         */
        public static final int VIEW_TYPE_MESSAGE = 0;

        public MessageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            Object obj = getDataList().get(position);
            if (obj instanceof LSMessage) {
                return VIEW_TYPE_MESSAGE;
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object obj = getDataList().get(position);
            // Null items and holders of other classes return early, leaving whatever the view
            // showed before.
            if (obj == null || !(holder instanceof RecyclerViewHolder)) {
                return;
            }
            RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;

            if (obj instanceof LSMessage) {
                final LSMessage message = (LSMessage) obj;
                // Loads the avatar from iconUrl into img_avatar, passing null as the last
                // argument.
                ImageLoader2.loadImage(message.iconUrl, (ImageView) viewHolder.getView(R.id.img_avatar), null);

                ((TextView) viewHolder.getView(R.id.tv_name)).setText(TextUtils.isEmpty(message.iconName) ? "" : message.iconName);
                ((TextView) viewHolder.getView(R.id.tv_content)).setText(TextUtils.isEmpty(message.lastMessage) ? "" : message.lastMessage);


                ((TextView) viewHolder.getView(R.id.tv_date)).setText(message.msgTime > 0 ? DateUtils.formatDateTime(message.msgTime) : "");
                ((TextView) viewHolder.getView(R.id.tv_unread_count)).setText("" + message.unread);
                // The count text is always set, but the view shows only for a positive count:
                // unread 3 shows "3", unread 0 hides it.
                viewHolder.getView(R.id.tv_unread_count).setVisibility(message.unread > 0 ? View.VISIBLE : View.GONE);

                viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged before any navigation, and it is logged even when
                        // neither branch below navigates.
                        clickMessageItem(TextUtils.isEmpty(message.iconName) ? "" : message.iconName);
                        // A non-empty jumpUrl takes priority; msgType is checked only when jumpUrl
                        // is empty, and any other case does nothing.
                        if (!TextUtils.isEmpty(message.jumpUrl)) {
                            Router.getInstance().build(message.jumpUrl).navigation(context);
                        } else if (message.msgType == 10000) {

                            Bundle bundle = new Bundle();
                            bundle.putString("pageSource", "020302");
                            // Navigates with a "pageSource" extra. Once the route is found, it
                            // calls entryUdeskChat only when the postcard is a PROVIDER whose
                            // provider implements IKFChatProvider.
                            Router.getInstance().build("entry_udesk_chat").with(bundle).navigation(context, new NavCallback() {
                                @Override
                                public void onFound(Postcard postcard) {
                                    if (postcard.getType() == RouteType.PROVIDER) {

                                        IProvider iProvider = postcard.getProvider();
                                        if (iProvider instanceof IKFChatProvider) {
                                            ((IKFChatProvider) iProvider).entryUdeskChat();
                                        }

                                    }
                                }

                                // A route that cannot be found is ignored.
                                @Override
                                public void onLost(Postcard postcard) {

                                }
                            });

                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every viewType gets the same item layout, inflated against the parent for layout
            // params but not attached, because RecyclerView attaches it.
            return new RecyclerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_message_item, parent, false));
        }
    }
}
