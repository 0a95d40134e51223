/*
 * Describes a content block tagged with module id 520041, split into Data and Style. Data carries
 * a list of Items, each with a percent, amount, title and target, plus a
 * NewHomeAssembleCardModel.CardModel in userTask. Style carries a Container whose background
 * colour is a string. Items clamp percent to 0..100 before building display text, and all of them
 * answer the single constant declared in ViewTyped for their view type.
 */
package com.quarinex.home.model;

import com.quarinex.template.model.CmsBaseModel;
import graphics.sticker.ImageUrlProvider;

import java.util.List;

import annotation.CmsModule;

@CmsModule(moduleId = "520041")
public class Cms4Model520041 extends CmsBaseModel {

    private Data data;
    private Style style;

    public Data getData() {
        return data;
    }

    public Style getStyle() {
        return style;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public static class Data {

        public List<Item> list;
        public NewHomeAssembleCardModel.CardModel userTask;

        public List<Item> getList() {
            return list;
        }

        public NewHomeAssembleCardModel.CardModel getUserTask() {
            return userTask;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public void setUserTask(NewHomeAssembleCardModel.CardModel userTask) {
            this.userTask = userTask;
        }

        public static class Item implements ViewTyped, ImageUrlProvider {

            public int percent;
            public String amount;
            public String title;
            public String target;


            /**
             * Builds the label from clampPercent, not from the raw field: percent 250 becomes
             * "100%" and percent 7 becomes "7%".
             */
            public String getShowPercentText() {
                return String.format("%d%s", clampPercent(), "%");
            }


            // 限制在 0 到 100 之间
            public int clampPercent() {
                // Bounds are inclusive: values at or below 0 return 0, values at or above 100
                // return 100, and the stored field never changes.
                if (percent <= 0) {
                    return 0;
                } else if (percent >= 100) {
                    return 100;
                } else {
                    return percent;
                }
            }


            public String getAmount() {
                return amount;
            }

            /**
             * Returns null in every case; no image URL is derived from the item's fields.
             */
            @Override
            public String getImageUrl() {
                return null;
            }

            public int getPercent() {
                return percent;
            }

            public String getTarget() {
                return target;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Not set per item: every Item returns ViewTyped.viewType.
             */
            @Override
            public int getViewType() {
                return ViewTyped.viewType;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * No bounds check on write, so out-of-range values stay stored until read through
             * clampPercent.
             */
            public void setPercent(int percent) {
                this.percent = percent;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public interface ViewTyped {
            /**
             * A single constant inherited by all implementers, so Items cannot be told apart by
             * view type.
             */
            int viewType = 131167;

            int getViewType();
        }
    }

    public static class Style {

        public Container container;

        public Container getContainer() {
            return container;
        }

        public void setContainer(Container container) {
            this.container = container;
        }

        public static class Container {

            /**
             * Raw colour text; neither the setter nor the getter checks its format.
             */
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
