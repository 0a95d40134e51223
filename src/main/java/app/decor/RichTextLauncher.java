/*
 * Opens a rich text editor through the router, choosing one of two destinations by a flag.
 */
package app.decor;

import android.app.Activity;
import android.os.Bundle;

import com.quarinex.router.Router;

import app.marketing.api.MarketingApi;

public class RichTextLauncher {
    public static void launchRichTextEditor(Activity activity, String richText, int needDivision, String data) {
        // A value of 1 opens the goods editor with data under "richText". Any other value opens
        // the decoration editor with data and uses the richText argument as the title, navigating
        // with the extra argument 5.
        if (needDivision == 1) {
            Router.getInstance().build(MarketingApi.goodsEditorUrl)
                    .withString("richText", data)
                    .navigation(activity);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putString("title", richText);
            Router.getInstance().build("decoration_rich_text_editor")
                    .with(bundle)
                    .navigation(activity, 5);
        }
    }
}
