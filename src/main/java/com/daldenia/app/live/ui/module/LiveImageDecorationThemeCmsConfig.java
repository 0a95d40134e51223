package com.daldenia.app.live.ui.module;

import java.util.List;

import params.JsParam;

/**
 * The CMS themes of the image decoration (pic).
 */
public class LiveImageDecorationThemeCmsConfig implements JsParam {
    private List<PicBean> pic;

    public List<PicBean> getPic() {
        return pic;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    public static class PicBean implements JsParam {
    }
}
