package com.quarinex.cms4.activity.model;

import android.text.TextUtils;

import com.quarinex.template.activity.model.Cms4Model20013;
import com.quarinex.template.activity.model.CmsBaseModel;
import com.quarinex.template.activity.model.style.ContainerStyleEntity;
import com.quarinex.template.activity.model.style.ItemStyleEntity;

import java.util.List;

import annotation.CmsModule;

/**
 * The activity pages' 36013 module (id "10036013"), beside cms4.model.Cms4Model36013: the same module on the activity
 * pages' Cms4Model20013. Its style type is borrowed from Cms4Model20013 so that convert can hand parts over directly.
 */
@CmsModule(moduleId = "10036013")
public class Cms4Model36013 extends CmsBaseModel {

    private Cms4Model20013.StyleEntity style;
    private Data data;

    /**
     * Builds a Cms4Model20013 from this module. Only data.list is carried across. header has no
     * place in the result and is dropped.
     */
    public Cms4Model20013 convert() {
        Cms4Model20013 cms4Model20013 = new Cms4Model20013();
        Cms4Model20013.DataEntity dataEntity = new Cms4Model20013.DataEntity();
        Data data = this.data;
        if(data != null){
            dataEntity.setList(data.getList());
        }
        cms4Model20013.set_id(get_id());
        // Integer.parseInt is not guarded. A null or non-numeric module id throws
        // NumberFormatException out of convert.
        cms4Model20013.setModuleId(Integer.parseInt(getModuleId()));
        cms4Model20013.setIndex(getIndex());
        cms4Model20013.setData(dataEntity);

        // A style is always set on the result. When the source style is null it stays empty, with
        // no container, icon, item or title.
        Cms4Model20013.StyleEntity newStyle = new Cms4Model20013.StyleEntity();

        if(style != null) {
            // 容器
            ContainerStyleEntity containerStyle = new ContainerStyleEntity();

            // The column count is fixed at 4 whatever the source style says.
            containerStyle.setColumn(4);
            if (style.getContainer() != null) {
                containerStyle.setBackgroundColor(style.getContainer().getBackgroundColor());
                containerStyle.setBackgroundImage(style.getContainer().getBackgroundImage());
                containerStyle.setColor(style.getContainer().getColor());
                containerStyle.setHeight(style.getContainer().getHeight());
                containerStyle.setBottom(style.getContainer().getBottom());
            } else {
                // Without a source container, only the background is set, to white. The other
                // container fields keep their defaults.
                containerStyle.setBackgroundColor("#FFFFFF");
            }

            newStyle.setContainer(containerStyle);

            // 图标
            Cms4Model20013.StyleEntity.IconEntity icon = style.getIcon();
            if (icon == null) {
                icon = new Cms4Model20013.StyleEntity.IconEntity();
            }
            newStyle.setIcon(icon);

            // 外边距选项间距
            ItemStyleEntity item = style.getItem();
            if (item == null) {
                item = new ItemStyleEntity();
            }
            newStyle.setItem(item);

            //标题
            Cms4Model20013.StyleEntity.TitleEntity title = style.getTitle();
            if (title == null) {
                title = new Cms4Model20013.StyleEntity.TitleEntity();
            }
            newStyle.setTitle(title);
        }
        cms4Model20013.setStyle(newStyle);

        return cms4Model20013;
    }

    public Data getData() {
        return data;
    }

    public Cms4Model20013.StyleEntity getStyle() {
        return style;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStyle(Cms4Model20013.StyleEntity style) {
        this.style = style;
    }

    public static class Data {
        public Header header;
        public List<Cms4Model20013.DataEntity.ImageEntity> list;

        public Header getHeader() {
            return header;
        }

        public List<Cms4Model20013.DataEntity.ImageEntity> getList() {
            return list;
        }

        public void setHeader(Header header) {
            this.header = header;
        }

        public void setList(List<Cms4Model20013.DataEntity.ImageEntity> list) {
            this.list = list;
        }

        public static class Header {
            public String link;
            public String subTitle;
            public String title;

            public String getLink() {
                return link;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getTitle() {
                return title;
            }

            /**
             * True only when title, subTitle and link are all null or empty. Any one of them being
             * set makes the header count as valid.
             */
            public boolean isInVaildHead() {
                return TextUtils.isEmpty(title) && TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(link);
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
