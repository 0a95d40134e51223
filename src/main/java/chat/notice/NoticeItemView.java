/*
 * Base for notice rows: it gives each row full width and content height, inflates the subclass
 * layout into itself, and runs the subclass hooks from its constructor.
 */
package chat.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.kidim.ui.NoticeMsgAdapter;

import app.net.KidInternal;
import message.ChatMessage;

public abstract class NoticeItemView extends FrameLayout {
    public NoticeMsgAdapter adapter;

    public NoticeItemView(Context context, NoticeMsgAdapter adapter) {
        super(context);
        this.adapter = adapter;
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void bindData(int position, ChatMessage msgBean);

    /**
     * Runs inside the constructor, before subclass field initializers, so views found in
     * inflateLayout survive only while those fields declare no initializer; bindListeners must
     * follow inflateLayout so the views exist.
     */
    public final void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prepareLayout();
        inflateLayout(context);
        bindListeners();
    }

    public void prepareLayout() {

    }


    public void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }

    public void bindListeners() {

    }

    /**
     * Each row's link clicks pass through here to the app router.
     */
    public void openUrl(Context context, String url) {
        KidInternal.getInstance().getRouter().kwOpenRouter(context, url);
    }
}
