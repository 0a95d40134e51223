/*
 * Models a CMS module that shows a list of stat items, each with a title, an amount, a target and
 * a percentage, plus a container background color. Item getters turn raw strings into display
 * values. amount and target become SpannableStrings whose trailing unit character is resized, the
 * percent text gains a % sign when set, and getPercentValue parses it into a whole number from 0
 * to 100. Every item reports the same view type and a null image URL.
 */
package com.quarinex.cms4.activity.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.quarinex.template.activity.model.CmsBaseModel;

import java.text.NumberFormat;
import java.util.List;

import annotation.ModuleId;
import graphics.sticker.ImageUrlProvider;
import util.DimenUtil;

@ModuleId(moduleId = "10052001")
public class Cms4Model52001 extends CmsBaseModel {

    /**
     * 模版展示数据
     */
    private Cms52001Data data;

    /**
     * 模版样式
     */
    private Cms52001Style style;

    public Cms52001Data getData() {
        return data;
    }

    public Cms52001Style getStyle() {
        return style;
    }

    public void setData(Cms52001Data data) {
        this.data = data;
    }

    public void setStyle(Cms52001Style style) {
        this.style = style;
    }


    public static class Cms52001Data {

        public List<Cms52001Item> list;

        public List<Cms52001Item> getList() {
            return list;
        }

        public void setList(List<Cms52001Item> list) {
            this.list = list;
        }

        public interface ViewTyped {
            /**
             * Shared constant: every Cms52001Item returns it from getViewType, so all items in the
             * list map to one view type.
             */
            int VIEW_TYPE = 131167;

            int getViewType();
        }

        public static class Cms52001Item implements ImageUrlProvider, ViewTyped {

            public String title;
            public String amount;
            public String target;
            public String percent;
            public int textColor;

            public String getTitle() {
                return title;
            }

            public SpannableString getAmount() {
                // The unit character of amount is sized with the value from
                // DimenUtil.dpToPx(12.0F), which AbsoluteSizeSpan reads as pixels; target below
                // uses 9.0F.
                return buildSpannable(amount, DimenUtil.dpToPx(12.0F));
            }

            public SpannableString getTarget() {
                return buildSpannable(target, DimenUtil.dpToPx(9.0F));
            }

            public String getPercent() {
                return percent;
            }

            public int getTextColor() {
                return textColor;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setPercent(String percent) {
                // Appends a % only when the text is non-empty and lacks one: "50" is stored as
                // "50%", "50%" stays as it is, and null or "" is stored unchanged.
                if (!TextUtils.isEmpty(percent) && !percent.endsWith("%")) {
                    this.percent = String.format("%s%%", percent);
                } else {
                    this.percent = percent;
                }

            }

            public void setTextColor(int textColor) {
                this.textColor = textColor;
            }

            @Override
            public String getImageUrl() {
                // Returns null for every item.
                return null;
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }

            public int getPercentValue() {

                try {
                    // The percent format parses "50%" as 0.5, so the clamp below works in the 0 to
                    // 1 range.
                    NumberFormat nf = NumberFormat.getPercentInstance();
                    Number ret = nf.parse(percent);
                    // 超出0~1范围时取边界值，再转为整型百分数
                    float value = ret.floatValue() >= 1 ? 1 : 0;
                    value = ret.floatValue() >= 0 && ret.floatValue() <= 1 ? ret.floatValue() : value;
                    // The cast truncates, so 0.337 gives 33, not 34.
                    return (int) (value * 100);

                } catch (Exception e) {
                    // Text the percent format cannot parse, such as "abc", lands here, and the
                    // method returns 0.
                    e.printStackTrace();
                }
                return 0;
            }

            public String getShowPercentText() {
                // Shows "--" when percent is null or empty, the same placeholder buildSpannable
                // uses.
                return TextUtils.isEmpty(percent) ? "--" : percent;
            }

            public final SpannableString buildSpannable(String amount, int textSize) {
                SpannableString spannableString = null;
                if (TextUtils.isEmpty(amount)) {
                    spannableString = new SpannableString("--");
                } else {
                    spannableString = new SpannableString(amount);
                    // 匹配末尾带%、万或人的值
                    if (amount.matches(".*(%|万|人)$")) {
                        // Only the last character gets the span: for "12万", start 2 and end 3
                        // cover just 万, and the digits carry no size span.
                        spannableString.setSpan(new AbsoluteSizeSpan(textSize), amount.length() - 1, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                return spannableString;
            }
        }
    }

    public static class Cms52001Style {


        public Cms52001Container container;

        public Cms52001Container getContainer() {
            return container;
        }

        public void setContainer(Cms52001Container container) {
            this.container = container;
        }

        public static class Cms52001Container {
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }

}
