/*
 * Stores and loads the POS settings model as JSON in ConfigStore under a key made of "pos_info"
 * plus the logged-in user's id, so each user keeps separate settings. Also builds an INFO-level
 * log event carrying a message, a URL, the platform number and the user's phone.
 */
package pos.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.pos.model.PosSettingModel;

import app.login.UserSession;
import config.ConfigStore;

public class PosSettingsHelper {

    public static KWKibanaException buildPosUrlEvent(String msg, String url) {
        KWKibanaException exception = new KWKibanaException("event_pos_url_info", null, "INFO");
        exception.put("message", msg);
        exception.put("urlInfo", url);
        exception.put("_platform_num", UserSession.getInstance().getPlatformNum());
        exception.put("phone", UserSession.getInstance().getLsLoginInfoModel().getMobile());
        return exception;
    }

    public static PosSettingModel getPosSettingModel() {
        PosSettingModel model = new PosSettingModel();
        try {
            String userId = UserSession.getInstance().getLsLoginInfoModel().getUserId();
            String alias = "pos_info" + userId;
            // A missing entry yields the empty default model. Unparseable JSON lands in the catch,
            // which deletes the stored entry and still returns the default.
            String helper = ConfigStore.getString(alias, "");
            if (!TextUtils.isEmpty(helper)) {
                model = JSON.parseObject(helper, PosSettingModel.class);
            }
        } catch (Exception e) {
            ConfigStore.remove("pos_info" + UserSession.getInstance().getLsLoginInfoModel().getUserId());
        }
        return model;
    }

    public static void setPosSettingModel(PosSettingModel model) {
        try {
            // Overwrites the user's whole stored model; a failure is only printed.
            ConfigStore.putString("pos_info" + UserSession.getInstance().getLsLoginInfoModel().getUserId(), JSON.toJSONString(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
