/*
 * Request body for ShareService.requestScene, carrying sceneType, type, bk and a list of MD5
 * entries with their counts. toParams serializes the whole object with fastjson into one form
 * field.
 */
package app.data;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneRequest {
    public String sceneType;
    public int type;
    public String bk;
    public List<FileMd5Item> md5s;

    public Map<String, String> toParams() {
        HashMap<String, String> map = new HashMap<>();
        // The map always has exactly one entry, keyed "params", whose value is the JSON text of
        // this object, including the nested md5s list.
        map.put("params", JSON.toJSONString(this));
        return map;
    }


    public String getBk() {
        return bk;
    }

    public List<FileMd5Item> getMd5s() {
        return md5s;
    }

    public String getSceneType() {
        return sceneType;
    }

    public int getType() {
        return type;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public void setMd5s(List<FileMd5Item> md5s) {
        this.md5s = md5s;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * One MD5 string paired with a count, placed in the md5s list.
     */
    public static class FileMd5Item {
        //string 传md5串
        public String md5;
        //int 传入次数
        public int vCount;

        public String getMd5() {
            return md5;
        }

        public int getvCount() {
            return vCount;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setvCount(int vCount) {
            this.vCount = vCount;
        }
    }
}
