package com.quarinex.basic.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarinex.component.R;

/**
 * A container that shows one of four states over its content: the content itself, a loading
 * spinner, an empty message or an error message with retry (a tap on it calls the retry listener).
 * The children declared in the layout are the content.
 */
public class StateLayout extends FrameLayout {

    private ProgressBar loadingView;
    private TextView emptyView;
    private TextView errorView;
    private View customEmptyView;
    private View declaredEmptyView;
    private OnClickListener retryListener;
    private boolean enableStateLayout = true;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A child declared in the layout with the id ll_empty is the empty state that showEmptyView()
     * shows, instead of the default message.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View declared = findViewById(R.id.ll_empty);
        declaredEmptyView = declared != null && declared.getParent() == this ? declared : null;
    }

    private ProgressBar loadingView() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return loadingView;
    }

    private TextView messageView(int text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView emptyView() {
        if (emptyView == null) {
            emptyView = messageView(R.string.state_empty);
        }
        return emptyView;
    }

    private TextView errorView() {
        if (errorView == null) {
            errorView = messageView(R.string.state_error);
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
        return errorView;
    }

    /**
     * Shows only the given state view (null: only the content).
     */
    private void showOnly(View state) {
        if (!enableStateLayout) {
            state = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == emptyView || child == errorView || child == customEmptyView
                    || child == declaredEmptyView;
            if (state == null) {
                child.setVisibility(isState ? GONE : VISIBLE);
            } else {
                child.setVisibility(child == state ? VISIBLE : GONE);
            }
        }
    }

    public void showContentView() {
        showOnly(null);
    }

    public void showLoadingView() {
        showOnly(loadingView());
    }

    public void showEmptyView() {
        showOnly(declaredEmptyView != null ? declaredEmptyView : emptyView());
    }

    /**
     * Shows the empty state with the given message.
     */
    public void showEmptyView(CharSequence message) {
        emptyView().setText(message);
        showOnly(emptyView());
    }

    /**
     * Shows the given view as the empty state instead of the default message.
     */
    public void showEmptyView(View view) {
        if (view == null) {
            showEmptyView();
            return;
        }
        if (view != customEmptyView) {
            if (customEmptyView != null) {
                removeView(customEmptyView);
            }
            customEmptyView = view;
            if (view.getParent() == null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        showOnly(view);
    }

    public void showErrorView() {
        showOnly(errorView());
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * A switched-off state layout shows only its content, whatever state is asked for.
     */
    public void setEnableStateLayout(boolean enable) {
        this.enableStateLayout = enable;
        if (!enable) {
            showContentView();
        }
    }
}
