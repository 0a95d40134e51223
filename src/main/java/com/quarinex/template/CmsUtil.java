package com.quarinex.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.template.model.CmsModel;

/**
 * Unit and colour conversions of the CMS modules. Sizes in a page are given on a 750px wide
 * design, so they are scaled to the screen width; font sizes are design px, half of them in sp.
 */
public class CmsUtil {

    public static final int DESIGN_WIDTH = 750;

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int convertPx(Context context, float designPx) {
        return Math.round(designPx * getScreenWidth(context) / DESIGN_WIDTH);
    }

    /** A design px size as the px of a Paint's text size. */
    public static int convertPaintPx(Context context, int designPx) {
        return convertPx(context, designPx);
    }

    /**
     * The width and height an image url tells in its "_size_WxH" part, or {0, 0}.
     */
    public static float[] calculateWH(String url) {
        float[] wh = new float[2];
        if (url == null) {
            return wh;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_size_(\\d+)x(\\d+)").matcher(url);
        if (m.find()) {
            wh[0] = Float.parseFloat(m.group(1));
            wh[1] = Float.parseFloat(m.group(2));
        }
        return wh;
    }

    public static int convertSp(int designPx) {
        return designPx / 2;
    }

    /**
     * "#rrggbb", "rrggbb" or "#aarrggbb" to a colour, or the fallback when empty or malformed.
     */
    public static int convertColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public static int convertColor(String color, String defaultColor) {
        return convertColor(color, Color.parseColor(defaultColor));
    }

    /**
     * The report parameters of a click in a module, as JSON: module id, module instance id, index
     * of the module in the page, position inside it ("row-column"), title and link.
     */
    public static String getReportParams(String moduleId, String id, String index, String position,
                                         String title, String link) {
        JSONObject params = new JSONObject(true);
        params.put("moduleId", moduleId);
        params.put("id", id);
        params.put("index", index);
        params.put("position", position);
        params.put("title", title);
        params.put("link", link);
        return params.toJSONString();
    }

    /**
     * A module read into the model class of the same code in the other package (template.model and
     * template.activity.model hold the same fields), so one view renders both; the model itself
     * when it is already of that class or null.
     */
    public static CmsModel readAs(CmsModel model, Class<? extends CmsModel> type) {
        if (model == null || type.isInstance(model)) {
            return model;
        }
        return JSON.parseObject(JSON.toJSONString(model), type);
    }
}
