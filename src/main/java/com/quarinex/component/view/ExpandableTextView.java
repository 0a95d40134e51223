/*
 * A text view that shows at most collapseLines lines when collapsed and all of its lines when
 * expanded. expand, collapse and toggle set the flag, change maxLines and notify the listener.
 * onMeasure measures once, records the unclipped line count, reapplies the line limit for the
 * current state, measures again and then reports the line counts before and after the limit.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.quarinex.component.view.font.TypeFaceTextView;

/**
 * 可收缩展开的文本控件
 * <p>
 * Expand/Collapse text view
 *
 */
public class ExpandableTextView extends TypeFaceTextView {
    /**
     * Used as maxLines to mean "no limit".
     */
    public static final int MAX_LINES = Integer.MAX_VALUE;
    public static final int DEFAULT_COLLAPSE_LINES = 3;

    public int collapseLines = DEFAULT_COLLAPSE_LINES;
    public int originLineCount;
    public boolean expanded = false;
    public OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView setOnExpandListener(OnExpandListener onMeasureLineCountListener) {
        this.expandListener = onMeasureLineCountListener;
        return this;
    }

    public int getCollapseLines() {
        return collapseLines;
    }

    public void setCollapseLines(int lines) {
        this.collapseLines = lines;
    }

    /**
     * Only sets the flag, with no maxLines change and no callback. onMeasure applies it the next
     * time the view is measured, and only when the text has more than collapseLines lines.
     */
    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }

    public void collapse() {
        this.expanded = false;
        setMaxLines(collapseLines);
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }

    }

    public void expand() {
        this.expanded = true;
        setMaxLines(MAX_LINES);
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }

    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int curLineCount = getLineCount();

        // A count equal to collapseLines may just be the clip, so it is recorded only when the
        // last line reaches the end of the text unellipsized. For example, with collapseLines 3, a
        // 5-line text shown collapsed measures 3 lines and originLineCount keeps 5.
        if (curLineCount != collapseLines
                || isLayoutComplete(curLineCount)) {
            originLineCount = curLineCount;
        }

        // The second measure is needed because setMaxLines changes the layout that the first pass
        // produced.
        if (curLineCount > collapseLines) {
            if (expanded) {
                setMaxLines(MAX_LINES);
            } else {
                setMaxLines(collapseLines);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (expandListener != null) {
            // originLineCount is the unclipped count and getLineCount() the count after the limit
            // for the current state.
            expandListener.onLineCountMeasured(this, expanded, originLineCount, getLineCount());
        }
    }

    private boolean isLayoutComplete(int lineCount) {
        Layout layout = getLayout();
        if (layout == null || lineCount <= 0) {
            return false;
        }
        int last = lineCount - 1;
        // The text fits when the last laid-out line ends at or past the end of the text and none
        // of its characters were replaced by an ellipsis.
        return layout.getLineEnd(last) >= layout.getText().length()
                && layout.getEllipsisCount(last) == 0;
    }

    public interface OnExpandListener {
        /**
         * 折叠、展开状态变化时触发
         */
        void onExpandChanged(boolean expand);

        /**
         * 每次测量文字行数之后触发
         * @param expanded 是否处于展开状态
         * @param beforeLines 渲染前行数
         * @param afterLines 渲染后行数
         */
        void onLineCountMeasured(ExpandableTextView view, boolean expanded, int beforeLines, int afterLines);
    }
}
