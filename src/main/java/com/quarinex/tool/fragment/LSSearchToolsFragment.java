/*
 * Shows a searchable list of tool menus. Once the activity exists it asks the presenter for hot
 * keys, and every edit of the search box is passed to the presenter's search; replies arrive
 * through showHotKeys, showSearchResults, showEmptyResult and showSearchTip. Two adapters share
 * one item list: each reply refills that list in place and then puts the matching adapter on the
 * recycler view, whose 750-span grid sizes rows by view type. A tapped menu row calls report,
 * which navigates or shows an access dialog, while a tapped hot key is written into the search box
 * and so starts a new search.
 */
package com.quarinex.tool.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.module_tool.R;
import com.quarinex.module_tool.R2;
import com.quarinex.router.Router;
import com.quarinex.template.CmsUtil;
import com.quarinex.tool.adapter.LSToolsAdapter;
import com.quarinex.tool.model.HorizontalItemDividerModel;
import com.quarinex.tool.model.HotKeyHeaderModel;
import com.quarinex.tool.model.LSB2BToolsBaseModel;
import com.quarinex.tool.model.LSHotDefaultKeyModel;
import com.quarinex.tool.model.VerticalItemDividerModel;
import com.quarinex.tool.presenter.LSSearchToolsContract;
import com.quarinex.tool.presenter.LSSearchToolsPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LSSearchToolsFragment extends BSBaseFragment<LSSearchToolsContract.View, LSSearchToolsPresenter>
        implements LSSearchToolsContract.View, LSToolsAdapter.ReportListener {

    /**
     * Filled by ButterKnife in onCreateView and nulled by the unbinder in onDestroyView, so these
     * fields are usable only while the view exists.
     */
    @BindView(R2.id.tbl_title)
    LinearLayout llTilteLayout;

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R2.id.error_view_rl)
    StateLayout mStateeLayout;

    @BindView(R2.id.edit_tool_keys_word)
    EditText editToolKeysWord;

    @BindView(R2.id.iv_tool_clear)
    ImageView ivToolClear;

    @BindView(R2.id.tv_tool_cancel)
    TextView tvToolCancel;

    /**
     * Set from the context in onAttach and cleared in onDetach.
     */
    public Activity activity;
    public List<String> keywords;
    /**
     * Single list shared by both adapters. setItems stores this reference, so clearing or
     * refilling it changes the data of whichever adapter already holds it. It is created in
     * onViewCreated, after the adapters.
     */
    public List<Object> items;
    public SearchAdapter hotKeyAdapter;
    /**
     * Both are the same SearchAdapter type; they differ only in which one is currently set on the
     * recycler view.
     */
    public SearchAdapter searchResultAdapter;

    public Unbinder unbinder;
    /**
     * Becomes true once either list has been shown and is never reset here. showSearchTip uses it
     * to keep existing rows instead of switching to the error view.
     */
    public boolean hasLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching context is cast to Activity, so attaching with any other kind of context
        // throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_tool;
    }

    @Override
    public LSSearchToolsPresenter createPresenter() {
        return new LSSearchToolsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound against the root returned by the base class; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setDefaultKey(LSHotDefaultKeyModel.DefaultKeyBean defaultKeyBean) {
        // TextUtils.isEmpty treats a null name and a zero-length name alike, so either falls back
        // to the fixed prompt text.
        String hintString = TextUtils.isEmpty(defaultKeyBean.getName()) ? "请输入菜单名称" : defaultKeyBean.getName();
        editToolKeysWord.setHint(hintString);
    }

    @Override
    public void showHotKeys(List hotKeyList) {
        // Refills the shared list in place rather than replacing it. The result adapter, which may
        // hold the same list, therefore sees the hot keys too until it is swapped out.
        items.clear();
        items.addAll(hotKeyList);
        hotKeyAdapter.setItems(items);
        hotKeyAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContentView();
        hasLoaded = true;
        // Setting the adapter last makes the span lookup and the rows use the hot-key adapter from
        // now on.
        mRecyclerView.setAdapter(hotKeyAdapter);
    }

    @Override
    public void showSearchResults(List searchResult) {
        items.clear();
        items.addAll(searchResult);
        searchResultAdapter.setItems(items);
        searchResultAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContentView();
        hasLoaded = true;
        // Swapping to the result adapter is what moves the screen from hot keys to results; the
        // list contents alone would show in either adapter.
        mRecyclerView.setAdapter(searchResultAdapter);
    }

    /**
     * Adds one row to the shared list and refreshes the result adapter. It does not change which
     * adapter is set and does not touch hasLoaded.
     */
    public void appendItem(Object item) {
        items.add(item);
        searchResultAdapter.setItems(items);
        searchResultAdapter.notifyDataSetChanged();
        mStateeLayout.setVisibility(View.GONE);
        mStateeLayout.showContentView();
    }

    @Override
    public void showEmptyResult(String showTip) {
        mStateeLayout.setVisibility(View.VISIBLE);
        mStateeLayout.showEmptyView();
        // Clearing the shared list also empties the hot-key adapter's data, so both adapters are
        // notified.
        items.clear();
        hotKeyAdapter.notifyDataSetChanged();
        searchResultAdapter.setItems(items);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchTip(String showTip) {
        // Before any list has been shown, the error view replaces the empty list; its retry
        // handler reloads hot keys. After that, only the toast appears and the current rows stay.
        if (!hasLoaded) {
            mStateeLayout.setVisibility(View.VISIBLE);
            mStateeLayout.showErrorView();
            items.clear();
            searchResultAdapter.setItems(items);
            searchResultAdapter.notifyDataSetChanged();
        }
        showToast(showTip);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Colours the status bar area behind the title layout white at full alpha (255).
        StatusBarUtils.setStatusBarColor(getActivity(), llTilteLayout, android.R.color.white, 255, true);
        StatusBarUtils.setDarkMode(getActivity());
        // The arguments reach the presenter before the first hot-key load is requested. The
        // request comes after onViewCreated has set up the views, adapters and list.
        mPresenter.setBundle(getArguments());
        mPresenter.loadHotKeys();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewV2 runs before the lists exist. This works because the adapters hold no list
        // until setItems and report zero rows while their list is null.
        initViewV2(view);
        keywords = new ArrayList<>();
        items = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    public final void initViewV2(View view) {
        // The loading view stays until a presenter reply switches the state. Retry from the error
        // view shows loading again and repeats the hot-key request.
        mStateeLayout.showLoadingView();
        mStateeLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStateeLayout.showLoadingView();
                mPresenter.loadHotKeys();
            }
        });

        // 750-column grid: full-width rows, half-width hot keys, thin vertical dividers
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 750);
        // Worked example on the 750-span grid: menu rows, hot-key headers and horizontal dividers
        // take 750 and fill a row. A hot key takes 374 and a vertical divider 2, so hot key,
        // divider, hot key add up to 374 + 2 + 374 = 750 and share one row. Type 4 and any unknown
        // type also get 374. The cases match the numeric values of SearchAdapter's type constants.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    int spanSize;
                    // With no adapter or no rows the span size is 0. The lookup reads
                    // mRecyclerView at call time, so it follows whichever adapter is currently
                    // set.
                    if (mRecyclerView.getAdapter() == null) {
                        return 0;
                    }

                    if (mRecyclerView.getAdapter().getItemCount() == 0) {
                        return 0;
                    }

                    switch (mRecyclerView.getAdapter().getItemViewType(position)) {
                        case 1:
                            spanSize = 750;
                            break;
                        case 2:
                        case 5:
                            spanSize = 750;
                            break;
                        case 3:
                        case 4:
                            spanSize = 374; break;
                        case 6:
                            spanSize = 2;
                            break;
                        default:
                            spanSize = 374; break;
                    }

                    return spanSize;
                } catch (Exception e) {
                    app.log.Logger.debug("getSpanSize", e);
                    return 0;
                }
            }
        });
        // Looks up the same id ButterKnife already bound and overwrites the field with that view.
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(manager);
        hotKeyAdapter = new SearchAdapter(mContext);
        searchResultAdapter = new SearchAdapter(mContext);
        // The fragment itself is the ReportListener that both adapters hand to their view holders.
        hotKeyAdapter.setOnClickListener(this);
        searchResultAdapter.setOnClickListener(this);
        // The result adapter starts out set with no list, so the grid is empty until the first
        // reply.
        mRecyclerView.setAdapter(searchResultAdapter);

        editToolKeysWord.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every change, including programmatic setText from the clear button and
            // hot-key taps, so each of those also calls search. Clearing the box searches with no
            // text and hides the clear icon; INVISIBLE keeps the icon's space so the layout does
            // not shift.
            public void afterTextChanged(Editable s) {
                mPresenter.search(s.toString());
                ivToolClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        ivToolClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editToolKeysWord.setText("");
            }
        });

        // throttleFirst passes the first tap and drops any others for the next 1500 ms, so a rapid
        // double tap calls finish only once.
        com.jakewharton.rxbinding3.view.RxView.clicks(tvToolCancel)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getActivity().finish();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so code running after this point sees null in those fields.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }


    @Override
    public void report(String bu, String url, String areaId, String posId, String title, String resourceId) {
        // The click is tracked with its resource id and title before access is checked, so denied
        // taps are tracked too.
        mPresenter.trackEvent(resourceId, title);
        // An empty privilege value or "0" counts as open access: a report event is built and the
        // router navigates to the row's link. Any other value shows a confirm dialog with no
        // cancel button.
        if (TextUtils.isEmpty(bu) || "0".equals(bu)) {
            reportEvent(CmsUtil.getReportParams("36013", "", areaId, posId, title, ""));
            Router.getInstance().build(url).navigation(mContext);
        } else {
            BaseConfirmDialog.newInstance("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
        }
    }

    public void reportEvent(String entranceEventCode) {

    }

    /**
     * Declared as an inner class, so its view holders can reach the fragment's context and search
     * box. Item classes map to the type constants below, and the span lookup in initViewV2 keys on
     * the same numeric values.
     */
    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        public static final int TYPE_MENU = 1;
        public static final int TYPE_HOT_KEY_HEADER = 2;
        public static final int TYPE_HOT_KEY = 3;
        public static final int TYPE_SPARE = 4;
        public static final int TYPE_HORIZONTAL_DIVIDER = 5;
        public static final int TYPE_VERTICAL_DIVIDER = 6;

        public LayoutInflater inflater;
        public List<Object> items;
        public LSToolsAdapter.ReportListener clickListener;


        public SearchAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list by reference, not a copy, and refreshes itself.
         */
        public void setItems(List<Object> items) {
            this.items = items;
            this.notifyDataSetChanged();
        }

        public List<Object> getDatas() {
            return this.items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, which lets the adapter be set before any list is
            // given.
            return items == null ? 0 : items.size();
        }

        public void setOnClickListener(LSToolsAdapter.ReportListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public int getItemViewType(int position) {
            // The type is chosen by the item's class in the order below. Any other class gets the
            // base adapter's default type, which the span lookup sizes at 374.
            Object obj = items.get(position);
            if (obj instanceof LSB2BToolsBaseModel) {
                return TYPE_MENU;
            } else if (obj instanceof HotKeyHeaderModel) {
                return TYPE_HOT_KEY_HEADER;
            } else if (obj instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            } else if (obj instanceof HorizontalItemDividerModel) {
                return TYPE_HORIZONTAL_DIVIDER;
            } else if (obj instanceof VerticalItemDividerModel) {
                return TYPE_VERTICAL_DIVIDER;
            } else if (obj instanceof LSHotDefaultKeyModel.HotKeyBean) {
                return TYPE_HOT_KEY;
            } else {
                return super.getItemViewType(position);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only menu rows and hot keys carry data to bind; headers and dividers show their
            // layouts as inflated.
            switch (getItemViewType(position)) {
                case TYPE_MENU:
                    ((MenuViewHolder) holder).setData((LSB2BToolsBaseModel) items.get(position));
                    break;
                case TYPE_HOT_KEY_HEADER:
                    ((HotKeyHeaderViewHolder) holder).getClass();
                    break;
                case TYPE_HOT_KEY :
                    ((HotKeyViewHolder) holder).setData((LSHotDefaultKeyModel.HotKeyBean) items.get(position));
                    break;
                default:
                    break;
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            // Each type inflates its own row layout. Every holder receives the click listener,
            // though only menu rows use it.
            switch (viewType) {
                case TYPE_MENU:
                    viewHolder = new MenuViewHolder(inflater.inflate(R.layout.tool_search_item, parent, false), clickListener);
                    break;
                case TYPE_HOT_KEY_HEADER:
                    viewHolder = new HotKeyHeaderViewHolder(inflater.inflate(R.layout.tool_hot_key_header, parent, false), clickListener);
                    break;
                case TYPE_HOT_KEY:
                    viewHolder = new HotKeyViewHolder(inflater.inflate(R.layout.tool_hot_key_item, parent, false), clickListener);
                    break;
                case TYPE_HORIZONTAL_DIVIDER:
                    viewHolder = new DividerViewHolder(inflater.inflate(R.layout.tool_item_horizontal_divider, parent, false), clickListener);
                    break;
                case TYPE_VERTICAL_DIVIDER:
                    viewHolder = new DividerViewHolder(inflater.inflate(R.layout.tool_item_vertical_divider, parent, false), clickListener);
                    break;
                default:
                    break;
            }

            return viewHolder;
        }
    }

    /**
     * Menu row: setData must run before a tap, because the click handler reads the model it
     * stores.
     */
    public class MenuViewHolder extends RecyclerView.ViewHolder {

        public LSB2BToolsBaseModel model;
        public ImageView iconView;
        public TextView nameView;
        public LSToolsAdapter.ReportListener listener;

        public MenuViewHolder(View itemView, LSToolsAdapter.ReportListener listener) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.ivMenuIcon);
            nameView = (TextView) itemView.findViewById(R.id.tvMenuName);

            this.listener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MenuViewHolder.this.listener != null) {
                        // The model's privilege type is passed as the access value and its link as
                        // the navigation target; the area and position ids are passed empty.
                        MenuViewHolder.this.listener.report(model.getPrivilegeType(), model.getLink(), "", "", model.getText(), model.getResourceId());
                    }
                }
            });
        }

        public void setData(LSB2BToolsBaseModel data) {
            model = data;
            // Glide shows the empty-menu drawable while loading and on failure.
            // DiskCacheStrategy.ALL keeps both the source and the transformed images on disk.
            com.bumptech.glide.Glide.with(LSSearchToolsFragment.this.mContext).load(data.getImageUrl())
                    .error(R.drawable.ls_empty_menu).placeholder(R.drawable.ls_empty_menu).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(iconView);
            nameView.setText(model.getText());
        }
    }

    public class HotKeyHeaderViewHolder extends RecyclerView.ViewHolder {
        public HotKeyHeaderViewHolder(View view, LSToolsAdapter.ReportListener listener) {
            super(view);

        }
    }

    /**
     * Hot-key row: tapping it copies its name into the search box, and the text watcher turns that
     * into a search.
     */
    public class HotKeyViewHolder extends RecyclerView.ViewHolder {
        public LSHotDefaultKeyModel.HotKeyBean hotKey;
        public TextView nameView;
        public TextView flagView;

        public HotKeyViewHolder(View view, LSToolsAdapter.ReportListener listener) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tvHotKeyName);
            flagView = (TextView) view.findViewById(R.id.tvHotFlag);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editToolKeysWord.setText(hotKey.getName());
                    Editable editable = editToolKeysWord.getText();
                    // Moves the caret to the end of the new text so further typing appends to it.
                    Selection.setSelection(editable, editable.length());
                }
            });
        }

        public void setData(LSHotDefaultKeyModel.HotKeyBean hotKey) {
            this.hotKey = hotKey;
            nameView.setText(hotKey.getName());
            // Uses GONE rather than INVISIBLE, so rows without the hot flag leave no gap for it.
            flagView.setVisibility(hotKey.isHot_key() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Divider rows need no binding, and the listener argument is not used.
     */
    public class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(View view, LSToolsAdapter.ReportListener listener) {
            super(view);
        }
    }
}
