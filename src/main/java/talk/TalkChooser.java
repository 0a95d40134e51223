package talk;

import android.app.Activity;

import com.daldenia.app.officialaccounts.model.TopicModel.TalkBean;
import com.google.gson.Gson;
import com.quarinex.router.Router;

import java.util.ArrayList;

/**
 * Opens the account's talk list (route fluttertalklist) to pick talks; the pick comes back to the activity under
 * the request code, as JSON under "talk".
 */
public final class TalkChooser {

    public static void start(int requestCode, Activity activity, int max, String mpAccountId, ArrayList<TalkBean> picked) {
        Router.getInstance().build("fluttertalklist")
                .withInt("max", max)
                .withString("_mp_account_id", mpAccountId)
                .withString("picked", new Gson().toJson(picked))
                .navigation(activity, requestCode);
    }
}
