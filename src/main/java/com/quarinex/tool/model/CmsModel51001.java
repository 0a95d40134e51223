/*
 * Holds one content block tagged with module id "51001": a section made of a title and a list of
 * item entries, plus a style holding a single container config of colour, column and
 * title-visibility strings. isValid accepts the block only when the section exists and its item
 * list has at least one entry, and it never looks at style. Item selection and title hiding come
 * from string flags through isSelected and isTitleHidden, so callers read those booleans instead
 * of comparing the raw strings themselves.
 */
package com.quarinex.tool.model;

import android.text.TextUtils;

import com.quarinex.template.model.CmsBaseModel;

import java.util.List;

import annotation.HexCodec;

@HexCodec(moduleId = "51001")
public class CmsModel51001 extends CmsBaseModel {

    /**
     * Null until set, and isValid treats a null section as invalid.
     */
    private CmsSection data;
    /**
     * isValid never reads this, so a block can be valid with a null style and readers must
     * null-check it.
     */
    private CmsStyle style;

    /**
     * Returns false for a null section, a null list or an empty list. For example, a section with
     * a title but an empty list fails. Any non-empty list passes, whatever its entries contain.
     */
    @Override
    public boolean isValid() {
        return getData() != null && getData() != null && getData().getList() != null && !getData().getList().isEmpty();
    }

    public CmsSection getData() {
        return data;
    }

    public CmsStyle getStyle() {
        return style;
    }

    public void setData(CmsSection data) {
        this.data = data;
    }

    public void setStyle(CmsStyle style) {
        this.style = style;
    }

    /**
     * Fields are public and also have getters and setters, so both paths reach the same state.
     */
    public static class CmsSection {

        public String title;
        public List<CmsSectionItem> list;

        public List<CmsSectionItem> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<CmsSectionItem> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * select holds the raw flag that isSelected reads. The fields are plain strings that this
         * class never parses.
         */
        public static class CmsSectionItem {

            public String id;
            public String image;
            public String link;
            public String number;
            public String select;
            public String title;
            public boolean checked;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getNumber() {
                return number;
            }

            public String getSelect() {
                return select;
            }

            public String getTitle() {
                return title;
            }

            /**
             * True only for the exact string "1". Null, empty, "0" and " 1" all give false, and
             * the isEmpty check keeps a null select from reaching equals.
             */
            public boolean isSelected() {
                return !TextUtils.isEmpty(select) && select.equals("1");
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

    public static class CmsStyle {

        public CmsStyleConfig container;

        public CmsStyleConfig getContainer() {
            return container;
        }

        public void setContainer(CmsStyleConfig container) {
            this.container = container;
        }

        /**
         * Colour and column values are stored as given, and nothing here parses or validates them.
         */
        public static class CmsStyleConfig {

            public String cellTitleColor;
            /**
             * Read and written through getColum and setColum, not getColumn.
             */
            public String column;
            public String normalTitleColor;
            public String selectTitleColor;
            public String sectionTitleColor;
            public String titleHidden;//是否显示标题，0：不显示，1显示
            public boolean hideTitle;

            public String getCellTitleColor() {
                return cellTitleColor;
            }

            public String getColum() {
                return column;
            }

            public String getNormalTitleColor() {
                return normalTitleColor;
            }

            public String getSectionTitleColor() {
                return sectionTitleColor;
            }

            public String getSelectTitleColor() {
                return selectTitleColor;
            }

            public String getTitleHidden() {
                return titleHidden;
            }

            /**
             * True only when titleHidden is exactly "0". Null, empty or "1" give false, so the
             * title shows unless "0" is supplied.
             */
            public boolean isTitleHidden() {
                return !TextUtils.isEmpty(titleHidden) && titleHidden.equals("0");
            }

            public void setCellTitleColor(String cellTitleColor) {
                this.cellTitleColor = cellTitleColor;
            }

            public void setColum(String column) {
                this.column = column;
            }

            public void setNormalTitleColor(String normalTitleColor) {
                this.normalTitleColor = normalTitleColor;
            }

            public void setSectionTitleColor(String sectionTitleColor) {
                this.sectionTitleColor = sectionTitleColor;
            }

            public void setSelectTitleColor(String selectTitleColor) {
                this.selectTitleColor = selectTitleColor;
            }

            public void setTitleHidden(String titleHidden) {
                this.titleHidden = titleHidden;
            }
        }

    }
}
