package com.quarinex.component.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;

/**
 * A list adapter whose last row is a "load more" footer while isFooterEnabled() and needLoadMore() are true
 * and there is data.
 * The page that owns the list asks for the next page when the footer comes into view and the state
 * allows it (STATE_MORE or STATE_FAILED), marks the footer loading with setFooterViewLoading() and sets
 * the state again when the page arrives. Subclasses create and bind their own rows through
 * onCreateRealViewHolder / onBindRealViewHolder, with getRealItemViewType for several row kinds.
 */
public abstract class KWRecyclerLoadMoreAdapter<T> extends KWBaseRecyclerAdapter<T> {

    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /** More pages may follow. */
    public static final int STATE_MORE = 1;
    /** The list is empty. */
    public static final int STATE_EMPTY = 2;
    /** The last page has been loaded. */
    public static final int STATE_NO_MORE = 3;
    /** The last page failed; it may be asked for again. */
    public static final int STATE_FAILED = 4;
    /** A page is on its way. */
    public static final int STATE_LOADING = 5;

    protected Context mContext;

    private int state = STATE_MORE;

    private boolean showFooter = true;

    private View footerView;

    public KWRecyclerLoadMoreAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Whether this list pages: only then is the footer shown.
     */
    public boolean needLoadMore() {
        return needFooter() && isLoadMoreEnabled();
    }

    /**
     * Whether the list asks for more pages (the name several lists override).
     */
    public boolean isLoadMoreEnabled() {
        return supportsPaging();
    }

    public boolean supportsPaging() {
        return true;
    }

    /**
     * Whether the list has a footer row at all (a list of one fixed page has none).
     */
    public boolean needFooter() {
        return true;
    }

    /**
     * Whether the list shows its empty view while this adapter has no rows.
     */
    public boolean isShowEmptyView() {
        return isEmptyViewEnabled();
    }

    /**
     * The empty-view switch under the name other lists override.
     */
    public boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * Creates a data row's holder; the base gives an empty row, so a subclass may hand the row kinds it does not
     * know to super.
     */
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Binds a data row; the base binds nothing, so a subclass may call super first.
     */
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Whether the list shows the load-more footer: only a list that switches it on has one (a list that answers
     * getItemViewType itself for every row has none).
     */
    public boolean isFooterEnabled() {
        return false;
    }

    /**
     * Whether the footer stays once the last page has been loaded (STATE_NO_MORE).
     */
    public boolean showNoMoreView() {
        return true;
    }

    /**
     * The view type of a data row.
     */
    public int getRealItemViewType(int position) {
        return 0;
    }

    /**
     * Whether the list may show its extra (load-more) row.
     */
    public boolean showExtraView() {
        return isSwipeEnabled();
    }

    /**
     * The extra-row switch under the name the live shopping bag's adapter overrides.
     */
    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * This adapter shows no header row.
     */
    public boolean hasHeaderView() {
        return false;
    }

    /**
     * Whether the list pins a header row while it scrolls; these lists pin none.
     */
    public boolean hasStickyHeader() {
        return false;
    }

    public boolean hasFooterView() {
        return showFooter && isFooterEnabled() && showExtraView() && needLoadMore() && getDataSize() > 0
                && (state != STATE_NO_MORE || showNoMoreView());
    }

    public View getFooterView() {
        return footerView;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        updateFooter();
    }

    public void setFooterViewLoading() {
        setState(STATE_LOADING);
    }

    @Override
    public int getItemCount() {
        return getDataSize() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooterView() && position == getDataSize()) {
            return TYPE_FOOTER;
        }
        return getRealItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            RecyclerViewHolder holder = RecyclerViewHolder.create(mContext, parent, R.layout.recycleview_footer_loadmore);
            footerView = holder.itemView;
            return holder;
        }
        return onCreateRealViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            footerView = holder.itemView;
            updateFooter();
            return;
        }
        onBindRealViewHolder(holder, position);
    }

    private void updateFooter() {
        if (!(footerView instanceof TextView)) {
            return;
        }
        int text;
        switch (state) {
            case STATE_LOADING:
                text = R.string.load_more_loading;
                break;
            case STATE_NO_MORE:
                text = R.string.load_more_no_more;
                break;
            case STATE_FAILED:
                text = R.string.load_more_failed;
                break;
            case STATE_EMPTY:
                text = R.string.load_more_empty;
                break;
            default:
                text = R.string.load_more_more;
                break;
        }
        ((TextView) footerView).setText(text);
    }
}
