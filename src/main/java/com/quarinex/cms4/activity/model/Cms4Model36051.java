package com.quarinex.cms4.activity.model;

import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;

import java.util.List;

import annotation.CmsModule;

/**
 * Display model for module "10036051": products found by a search. The style's layout picks the arrangement ("1" to "4" columns, "5" a
 * sliding row); it is valid only with at least one product.
 */
@CmsModule(moduleId = "10036051")
public class Cms4Model36051 extends CmsBaseModel {

    private DataEntity data;
    private StyleEntity style;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public void setStyle(StyleEntity style) {
        this.style = style;
    }

    /**
     * Whether this module starts or ends a run of product modules on its page (a lone module does both): only
     * the first keeps its top margin and only the last its bottom margin.
     */
    private boolean first = true;
    private boolean last = true;

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public boolean isValid() {
        return data != null && data.getProudcts() != null && !data.getProudcts().isEmpty();
    }

    public static class StyleEntity {
        private ContainerStyleEntity container;
        private String layout;

        public ContainerStyleEntity getContainer() {
            return container;
        }

        public void setContainer(ContainerStyleEntity container) {
            this.container = container;
        }

        public String getLayout() {
            return layout;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }
    }

    public static class DataEntity {
        private List<ProductEntity> proudcts;

        public List<ProductEntity> getProudcts() {
            return proudcts;
        }

        public void setProudcts(List<ProductEntity> proudcts) {
            this.proudcts = proudcts;
        }
    }

    /**
     * A product of the module: the product fields, and where it leads and sits (its page, pool, corner mark,
     * position and categories).
     */
    public static class ProductEntity extends CMS4B2BProductEntity {
        private String corner;
        private String h5Link;
        private String poolId;
        private String categoryIds;
        private String row_column;
        private int index;

        public String getCorner() {
            return corner;
        }

        public void setCorner(String corner) {
            this.corner = corner;
        }

        public String getH5Link() {
            return h5Link;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        public String getPoolId() {
            return poolId;
        }

        public void setPoolId(String poolId) {
            this.poolId = poolId;
        }

        public String getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(String categoryIds) {
            this.categoryIds = categoryIds;
        }

        public String getRow_column() {
            return row_column;
        }

        public void setRow_column(String row_column) {
            this.row_column = row_column;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
