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

        private String themeid;

        private String themename;

        private String coverimage;

        private String ambiencePic;

        private String motifPic;

        private String salePic;

        private boolean checked;


        public String getThemeid() {

            return themeid;

        }


        public void setThemeid(String themeid) {

            this.themeid = themeid;

        }


        public String getThemename() {

            return themename;

        }


        public void setThemename(String themename) {

            this.themename = themename;

        }


        public String getCoverimage() {

            return coverimage;

        }


        public void setCoverimage(String coverimage) {

            this.coverimage = coverimage;

        }


        public String getAmbiencePic() {

            return ambiencePic;

        }


        public void setAmbiencePic(String ambiencePic) {

            this.ambiencePic = ambiencePic;

        }


        public String getMotifPic() {

            return motifPic;

        }


        public void setMotifPic(String motifPic) {

            this.motifPic = motifPic;

        }


        public String getSalePic() {

            return salePic;

        }


        public void setSalePic(String salePic) {

            this.salePic = salePic;

        }


        public boolean isChecked() {

            return checked;

        }


        public void setChecked(boolean checked) {

            this.checked = checked;

        }

    }
}
