package workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldenia.app.live.ui.module.LiveRoomInfo;

/**
 * A card of the live workbench's home: its layout is inflated into the home's list by init, its
 * views bound by bindViews, and refresh shows the room (and the card's own data, T).
 */
public abstract class LiveWorkbenchCard<T> {
    public Context context;
    public View rootView;

    public LiveWorkbenchCard(Context context) {
        this.context = context;
    }

    /** Inflates the card into the parent, after the cards added before it. */
    public void init(Context context, ViewGroup parent) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parent.addView(view);
        bindViews(view);
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View rootView);

    public abstract void refresh(String roomType, LiveRoomInfo liveInfo, T data);
}
