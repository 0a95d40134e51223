/*
 * Material item whose content field holds a JSON string; getOutputPath parses it with fastjson
 * into the nested MaterialContent type and turns its outputPath into a full JSON URL.
 * MaterialContent also carries a list of Image entries with size strings, and all three types are
 * serializable parameter beans.
 */
package com.quarinex.decoration.theme.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;

import params.JsParam;

public class PosterMaterialInfo extends BaseObservable implements Serializable, JsParam {
    private String category_name;
    private String content;
    private String cover;
    private String name;
    private String product_id;
    private String status;
    /**
     * Written only by setOutputPath; getOutputPath never reads it and builds its result from
     * content instead.
     */
    private String outputPath;




    /**
     * Returns "" for empty content, a parse failure or an empty outputPath inside the parsed
     * content. Example: content {"outputPath":"a/b"} gives the fixed prefix, then a/b, then .json.
     */
    public String getOutputPath() {
        if (TextUtils.isEmpty(getContent())){
            return "";
        }
        // Any exception, including a parse error, is swallowed so the method falls through to the
        // empty result below.
        try {
            MaterialContent materialContent = JSON.parseObject(getContent(), MaterialContent.class);
            if (!TextUtils.isEmpty(materialContent.getOutputPath())){
                String temp = "https://app.vendor.example/cms/publish/998/" + materialContent.getOutputPath() + ".json";
                return temp;
            }

        }catch (Exception e){

        }

        return  "";
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getStatus() {
        return status;
    }


    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    /**
     * Shape of the content JSON, filled by fastjson from matching keys; image starts empty so it
     * is non-null when the JSON omits it.
     */
    public static class MaterialContent implements JsParam, Serializable {

        private ArrayList<Image> image = new ArrayList<>();
        private String outputPath;

        public ArrayList<Image> getImage() {
            return image;
        }

        public String getOutputPath() {
            return outputPath;
        }

        public void setImage(ArrayList<Image> image) {
            this.image = image;
        }

        public void setOutputPath(String outputPath) {
            this.outputPath = outputPath;
        }
    }

    /**
     * One image entry whose height and witdh are kept as strings; nothing here parses them as
     * numbers.
     */
    public static class Image  implements JsParam, Serializable{
        private String height;
        private String image;
        private String witdh;

        public String getHeight() {
            return height;
        }

        public String getImage() {
            return image;
        }

        public String getWitdh() {
            return witdh;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setWitdh(String witdh) {
            this.witdh = witdh;
        }
    }
}
