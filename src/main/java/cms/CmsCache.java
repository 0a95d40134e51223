package cms;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.model.BaseDataEntity2;
import com.quarinex.mine.model.FunBean;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.model.CmsModel;

import java.util.ArrayList;
import java.util.List;

import app.common.PrefsHelper;
import app.core.AppModule;
import app.login.UserSession;

/**
 * The mine page's CMS page, kept for the next start (the user's preferences): the page as CMS
 * JSON, the page's modules written back to that form, and the publish page merged with the user's
 * function groups (each group a tool grid module, code 36013, after the page's own modules). The page
 * it writes and merges carries the signed-in user (the session's) in its user header (36011).
 */
public class CmsCache implements AppModule {

    public static final String CACHE_KEY = "cms_mine_page";
    public static final String FUNCTION_MODULE_CODE = "36013";

    @Override
    public void init(Application application) {
    }

    /** The saved page, or null when none was saved. */
    public CmsData getCmsData() {
        String text = PrefsHelper.getString3(CACHE_KEY);
        return TextUtils.isEmpty(text) ? null : CmsDataParser2.parse(text);
    }

    public void saveCache(String text) {
        PrefsHelper.putString3(CACHE_KEY, text);
    }

    /** The page in the CMS JSON form that CmsDataParser2 reads; an empty page for null. */
    public String toCacheString(CmsData cmsData) {
        JSONArray content = new JSONArray();
        withUser(cmsData);
        if (cmsData != null) {
            List<CmsModel> models = new ArrayList<>(cmsData.getList());
            models.addAll(cmsData.getFloatButton());
            if (cmsData.getFixedTab() != null) {
                models.add(cmsData.getFixedTab());
            }
            for (CmsModel model : models) {
                content.add(module(String.valueOf(model.getModuleId()), (JSONObject) JSON.toJSON(model)));
            }
        }
        return page(content).toJSONString();
    }

    /**
     * The publish page (its data holds the content list) with one tool grid after it for each
     * function group; the page's code and message are kept.
     */
    public BaseDataEntity<CmsData> merge(BaseDataEntity<Object> publish, BaseDataEntity2<FunBean> functions) {
        JSONArray content = new JSONArray();
        Object data = publish == null ? null : JSON.toJSON(publish.getData());
        if (data instanceof JSONObject && ((JSONObject) data).getJSONArray("content") != null) {
            content.addAll(((JSONObject) data).getJSONArray("content"));
        }
        FunBean funBean = functions == null ? null : functions.getData();
        if (funBean != null && funBean.getFunctions() != null) {
            for (FunBean.FunctionsBean group : funBean.getFunctions()) {
                JSONArray list = new JSONArray();
                if (group.getItems() != null) {
                    for (FunBean.FunctionsBean.ItemsBean item : group.getItems()) {
                        JSONObject entry = new JSONObject();
                        entry.put("icon", item.getImageUrl());
                        entry.put("title", item.getName());
                        entry.put("link", item.getLink());
                        list.add(entry);
                    }
                }
                JSONObject header = new JSONObject();
                header.put("title", group.getTitle());
                JSONObject grid = new JSONObject();
                grid.put("header", header);
                grid.put("list", list);
                JSONObject moduleData = new JSONObject();
                moduleData.put("data", grid);
                moduleData.put("_id", group.getFunctionTag());
                content.add(module(FUNCTION_MODULE_CODE, moduleData));
            }
        }
        BaseDataEntity<CmsData> merged = new BaseDataEntity<>();
        if (publish != null) {
            merged.setCode(publish.getCode());
            merged.setMsg(publish.getMsg());
        }
        merged.setData(withUser(CmsDataParser2.parse(page(content).toJSONString())));
        return merged;
    }

    /** The session's user written into the page's user headers (36011), in place; the page itself. */
    private static CmsData withUser(CmsData cmsData) {
        LSLoginInfoModel login = UserSession.getInstance().getLsLoginInfoModel();
        for (CmsModel model : cmsData == null ? new ArrayList<CmsModel>() : cmsData.getList()) {
            if (model instanceof Cms4Model36011) {
                Cms4Model36011 header = (Cms4Model36011) model;
                Cms4Model36011.UserInfo user = header.getData() == null ? new Cms4Model36011.UserInfo() : header.getData();
                user.setName(login.getName());
                user.setMobile(login.getMobile());
                user.setCompanyName(login.getCompanyName());
                user.setAvatar(login.getPicUrl());
                user.setRoleCode(login.getRoleCode());
                user.setRoleName(login.getRoleName());
                user.setRoleList(login.getRoleList());
                header.setData(user);
            }
        }
        return cmsData;
    }

    private static JSONObject module(String code, JSONObject data) {
        JSONObject meta = new JSONObject();
        meta.put("code", code);
        JSONObject module = new JSONObject();
        module.put("meta", meta);
        module.put("data", data);
        return module;
    }

    private static JSONObject page(JSONArray content) {
        JSONObject data = new JSONObject();
        data.put("content", content);
        JSONObject root = new JSONObject();
        root.put("data", data);
        return root;
    }
}
