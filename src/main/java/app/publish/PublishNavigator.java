package app.publish;

import android.content.Context;

import com.quarinex.router.Router;

import topic.PublishType;

/**
 * Opens the editor of a topic already published, by the topic's type.
 */
public class PublishNavigator {

    /**
     * A type that no editor writes opens nothing.
     */
    public static void navigateToPublish(Context context, String topicId, String accountId, String type) {
        PublishType publishType = PublishType.of(type);
        if (publishType == null) {
            return;
        }
        Router.getInstance().build(publishType.getRoute())
                .withString("topicID", topicId)
                .withString("_mp_account_id", accountId)
                .navigation(context);
    }
}
