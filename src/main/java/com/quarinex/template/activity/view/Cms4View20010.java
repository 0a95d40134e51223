/*
 * Draws a one-pixel horizontal divider, optionally broken by a single-line title placed left,
 * right or centered. setData runs bindModel to copy text, colors, font size, orientation, dash
 * flag, margins and horizontal paddings from the model into fields. It then runs initPaints to
 * build the text and line paints from those fields, and applyLayout to push paddings and margins
 * onto the view. onMeasure picks the height from whether a title exists, and onDraw chooses a
 * drawing routine. Each titled routine calls drawText first because drawText stores the drawn text
 * width in textWidth, and the line positions are computed from it.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20010;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.model.CmsModel;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * 分割线
 */
@ModuleId(moduleId = "10020010")
public class Cms4View20010 extends View implements CmsView ,IAnchorListener{

    public static final String LEFT = "left";
    public static final String CENTER = "center";
    public static final String RIGHT = "right";

    /**
     * Indexed left, top, right, bottom in pixels; only indices 0 and 2 of paddings are ever filled
     * and applied.
     */
    public int[] margins = new int[4]; // left top right bottom
    public int[] paddings = new int[4];
    public Cms4Model20010 model;
    public String text;

    public String titleColor;
    public int fontSize;
    public String orientation;
    public String lineColor;
    public boolean dashed;
    /**
     * Width in pixels of the title as last drawn, including any ellipsis; written by drawText and
     * read by the line routines in the same onDraw pass.
     */
    public float textWidth;

    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint();
    public String ellipsis = "...";

    public Cms4View20010(Context context) {
        this(context, null);
    }

    public Cms4View20010(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Cms4View20010(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void bindModel(Cms4Model20010 model) {
        // Cleared first so that rebinding with a model without a title makes onDraw fall back to
        // the plain line.
        this.text = null;
        if (model.getData() != null && model.getData().getTitle() != null) {
            this.text = model.getData().getTitle().getText();
        }
        Cms4Model20010.StyleEntity style = model.getStyle();
        if (style != null) {
            ContainerStyleEntity container = style.getContainer();
            if (container != null) {
                // Container values go through convertPx; when the container is absent the margins
                // from an earlier bind are kept.
                margins[0] = CmsUtil.convertPx(getContext(), container.getMarginLeft());
                margins[1] = CmsUtil.convertPx(getContext(), container.getMarginTop());
                margins[2] = CmsUtil.convertPx(getContext(), container.getMarginRight());
                margins[3] = CmsUtil.convertPx(getContext(), container.getMarginBottom());
            }

            Cms4Model20010.StyleEntity.LineEntity lineEntity = style.getLine();
            if (lineEntity != null) {
                paddings[0] = CmsUtil.convertPx(getContext(), lineEntity.getPaddingLeft());
                paddings[2] = CmsUtil.convertPx(getContext(), lineEntity.getPaddingRight());
                lineColor = lineEntity.getColor();
                dashed = lineEntity.isDashed();
            }

            Cms4Model20010.StyleEntity.TitleEntity titleEntity = style.getTitle();
            if (titleEntity != null) {
                titleColor = titleEntity.getColor();
                fontSize = titleEntity.getFontSize();
                orientation = titleEntity.getOrientation();
            }

            if (container != null) {
                setBackgroundColor(CmsUtil.convertColor(container.getBackgroundColor(), 0));
            }
        }
    }

    /**
     * Must run after bindModel, since it reads titleColor, fontSize, lineColor and dashed. The
     * reset clears a dash effect left from a previous bind, so a now solid line does not stay
     * dashed. A null titleColor falls back to the given hex string and a null lineColor to a
     * shared constant.
     */
    public final void initPaints() {
        textPaint.reset();
        textPaint.density = getContext().getResources().getDisplayMetrics().density;
        textPaint.setColor(CmsUtil.convertColor(titleColor, "#999999"));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(CmsUtil.convertPaintPx(getContext(), fontSize));
        textPaint.setAntiAlias(true);

        linePaint.reset();
        linePaint.setColor(CmsUtil.convertColor(lineColor, CmsConstant.b));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        if (dashed) {
            // Dash and gap are the same length, 4 converted through convertPx, so the pattern
            // repeats every 8 of those units.
            int dashUnit = CmsUtil.convertPx(getContext(), 4);
            linePaint.setPathEffect(new DashPathEffect(new float[]{dashUnit, dashUnit}, 0));
        }
    }

    public final void applyLayout() {
        // Only horizontal padding is applied; the line and text are centered vertically on the
        // view height instead.
        setPadding(paddings[0], 0, paddings[2], 0);

        // When the view has no layout params yet, a full-width, content-height set is created so
        // the margins can still be applied.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        setLayoutParams(lp);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // An empty or null title draws only the line; any orientation other than left or right,
        // including null, is drawn centered.
        if (TextUtils.isEmpty(text)) {
            drawPlainLine(canvas);
        } else {
            if (TextUtils.equals(orientation, CENTER)) {
                drawCenteredTitle(canvas);
            } else if (TextUtils.equals(orientation, LEFT)) {
                drawLeftTitle(canvas);
            } else if (TextUtils.equals(orientation, RIGHT)) {
                drawRightTitle(canvas);
            } else {
                drawCenteredTitle(canvas);
            }
        }
    }

    public final void drawPlainLine(Canvas canvas) {
        // The line spans the padded width at half the height, so a height of 1 gives y 0.
        int y = getHeight() / 2;
        int startX = getPaddingLeft();
        int endX = getWidth() - getPaddingRight();
        canvas.drawLine(startX, y, endX, y, linePaint);
    }

    public final void drawCenteredTitle(Canvas canvas) {
        drawText(canvas, text, CENTER);

        // Leaves a 5-pixel gap on each side of the text. For width 400 and textWidth 100, drawText
        // puts the text at x 150, the left line ends at 145, and the right line starts at 145 +
        // 100 + 10 = 255, which is 5 past the text's end at 250.
        int margin = 5;
        int lineY = getHeight() / 2;
        int startX0 = getPaddingLeft();
        int endX0 = (int) ((getWidth() - textWidth) / 2 + 0.5f) - margin;
        // A segment is skipped when the text leaves no room for it, for example when the title
        // fills the padded width.
        if (endX0 > startX0) {
            canvas.drawLine(startX0, lineY, endX0, lineY, linePaint);
        }
        int startX1 = (int) (endX0 + textWidth) + margin * 2;
        int endX1 = getWidth() - getPaddingRight();
        if (endX1 > startX1) {
            canvas.drawLine(startX1, lineY, endX1, lineY, linePaint);
        }
    }

    public final void drawLeftTitle(Canvas canvas) {
        drawText(canvas, text, LEFT);

        int margin = 5;
        int lineY = getHeight() / 2;
        // The line starts 5 pixels after the text's right edge and runs to the right padding.
        int startX0 = (int) (getPaddingLeft() + textWidth + margin);
        int endX0 = getWidth() - getPaddingRight();
        if (endX0 > startX0) {
            canvas.drawLine(startX0, lineY, endX0, lineY, linePaint);
        }
    }

    public final void drawRightTitle(Canvas canvas) {
        drawText(canvas, text, RIGHT);

        int margin = 5;
        int lineY = getHeight() / 2;
        int startX0 = getPaddingLeft();
        // The two getPaddingLeft terms cancel, so the end is width - paddingRight - textWidth - 5,
        // which is 5 pixels before where drawText starts the right-aligned text.
        int endX0 = (int) (getWidth() - getPaddingLeft() - getPaddingRight() - textWidth) + startX0 - margin;
        if (endX0 > startX0) {
            canvas.drawLine(startX0, lineY, endX0, lineY, linePaint);
        }
    }

    /**
     * Draws only the first line the title would wrap to inside the padded width, ellipsizing it
     * when it does not fit, and records the drawn width in textWidth for the caller's line math.
     * An orientation other than the three constants leaves x at 0.
     */
    public final void drawText(Canvas canvas, String text, String orientation) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 计算绘制区域
        StaticLayout sl = new StaticLayout(text, textPaint, getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1f, 0, true);
        String line0 = text.substring(sl.getLineStart(0), sl.getLineEnd(0));

        //加上...
        float lineWidth = sl.getLineWidth(0);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float ellipsisWidth = textPaint.measureText(ellipsis);

        // The ellipsis is added when the title wraps to more lines, or when the space left on the
        // first line is narrower than the ellipsis. The loop then drops characters from the end,
        // keeping the longest prefix that leaves at least ellipsisWidth free. For content 200 and
        // an ellipsis of 12, the prefix may be at most 188 wide.
        if (sl.getLineCount() > 1 || contentWidth - lineWidth < ellipsisWidth) {
            String tmpText = line0;
            int i = line0.length();
            for (; i > 0; i--) {
                tmpText = line0.substring(0, i);
                //判断空间是否足够
                float tmpWidth = textPaint.measureText(tmpText);
                if ((contentWidth - tmpWidth) >= ellipsisWidth) {
                    break;
                }
            }
            if (i > 0) {
                line0 = tmpText + ellipsis;
                this.textWidth = textPaint.measureText(line0);
            } else {
                // no prefix leaves room for the ellipsis; the last measured width is kept
                line0 = tmpText;
            }
        } else {
            this.textWidth = textPaint.measureText(line0);
        }

        // 根据对齐方式 计算起始x
        int startX = 0;
        if (TextUtils.equals(orientation, CENTER)) {
            // Half a pixel is added before truncation so the centered x rounds to the nearest
            // pixel.
            startX = (int) ((getWidth() - this.textWidth) / 2 + 0.5f);
        } else if (TextUtils.equals(orientation, LEFT)) {
            startX = getPaddingLeft();
        } else if (TextUtils.equals(orientation, RIGHT)) {
            startX = (int) (getWidth() - getPaddingRight() - this.textWidth);
        }

        // 计算baseline
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the ascent-to-descent span is centered on half the height; height
        // 40, ascent -20 and descent 5 give 20 + (20 - 5) / 2 = 27.5.
        float startY = getHeight() / 2 + (Math.abs(fm.ascent) - fm.descent) / 2;


        // 绘制文本
        canvas.drawText(line0, startX, startY, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // set width, height in px
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width follows the parent's spec size whatever its mode. Height is 1 pixel for a bare
        // line, otherwise font size plus 10 through convertPaintPx, so a title of size 12 reserves
        // convertPaintPx(22).
        int height = TextUtils.isEmpty(text) ? 1 : CmsUtil.convertPaintPx(getContext(), fontSize + 10);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setData(CmsModel m, CmsDisplayConfig config) {
        // Models of another type are ignored and the view keeps its previous state.
        if (!(m instanceof Cms4Model20010)) {
            return;
        }

        // Order matters: the paints and the layout read fields that bindModel fills.
        this.model = (Cms4Model20010) m;
        bindModel(this.model);
        initPaints();
        applyLayout();
    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {

    }

    @Override
    public String getCurrentAnchor() {
        // Null until a model with settings has been bound.
        return model != null && model.getSetting() != null ? model.getSetting().getAnchor() : null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        return model != null ? model.getOriginId() : null;
    }

    @Override
    public void setIdCurrentAnchor(String idCurrentAnchor) {

    }
}
