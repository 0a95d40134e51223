/*
 * Workbench home card with room decoration entries: picture, link, a fake layout and a ticket
 * switch. refresh shows the card only before or during a live, then chooses which entries appear
 * from the room type and, for S2b2c rooms, from the AppConfig app checks. Clicks on the picture
 * entry, the link entry and the ticket switch go to a DecorationListener. The switch icon follows
 * the state pushed in through setTicketStatus, not its own clicks.
 */
package workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config4.AppConfig;

import com.daldenia.app.live.ui.PlaySceneHelper;
import com.daldenia.app.live.ui.PlaySceneHelper.PlayScene;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

public class HomeDecorationCard extends LiveWorkbenchCard implements View.OnClickListener {

    public ConstraintLayout picLayout;
    public ConstraintLayout linkLayout;
    public ConstraintLayout fakeLayout;
    public ConstraintLayout ticketLayout;

    /**
     * Inside the ticket entry only this image is clickable; setTicketStatus swaps its drawable.
     */
    public ImageView ticketSwitch;

    public HomeDecorationCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home_decoration;
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;
        picLayout = rootView.findViewById(R.id.workbench_home_decoration_pic_layout);
        linkLayout = rootView.findViewById(R.id.workbench_home_decoration_link_layout);
        fakeLayout = rootView.findViewById(R.id.workbench_home_decoration_fake_layout);
        ticketLayout = rootView.findViewById(R.id.workbench_home_decoration_ticket_layout);
        ticketSwitch = rootView.findViewById(R.id.img_workbench_home_decoration_ticket_switch);

        picLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        ticketSwitch.setOnClickListener(this);
    }

    @Override
    public void refresh(String roomType, LiveRoomInfo liveInfo, Object data) {
        // A null liveInfo yields a null scene, so the card is hidden, just as for any scene other
        // than pre-start or started.
        PlayScene playScene = liveInfo!=null ? PlaySceneHelper.toPlayScene(liveInfo.getActivity_status()) : null;
        if(playScene!=PlaySceneHelper.PlayScene.PLAY_PRE &&
                playScene!=PlaySceneHelper.PlayScene.PLAY_STARTING){
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // Room types are compared exactly and case-sensitively. A type that matches neither branch
        // leaves the card visible with each entry at whatever visibility it had before.
        if(TextUtils.equals(roomType, "b2c")) {
            picLayout.setVisibility(View.VISIBLE);
            linkLayout.setVisibility(View.VISIBLE);
            fakeLayout.setVisibility(View.GONE);
            ticketLayout.setVisibility(View.GONE);
        } else if(TextUtils.equals(roomType, "S2b2c")){
            // The checks run in order, so an app for which isThbApp returns true gets the fake
            // entry even if the later checks would also pass.
            if(AppConfig.isThbApp()) {
                picLayout.setVisibility(View.GONE);
                linkLayout.setVisibility(View.VISIBLE);
                fakeLayout.setVisibility(View.VISIBLE);
                ticketLayout.setVisibility(View.GONE);
            } else if(AppConfig.isTlrApp()||AppConfig.isLkerApp()) {
                picLayout.setVisibility(View.VISIBLE);
                linkLayout.setVisibility(View.VISIBLE);
                fakeLayout.setVisibility(View.GONE);
                ticketLayout.setVisibility(View.GONE);
            } else {
                // S2b2c rooms in any other app hide the whole card, overriding the VISIBLE set
                // above.
                rootView.setVisibility(View.GONE);
            }
        }
    }

    public DecorationListener listener;

    public void setHomeViewCallback(DecorationListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; bindViews gives fakeLayout and ticketLayout no click listener,
        // so they never reach this method.
        if(v.getId()==R.id.workbench_home_decoration_pic_layout){
            if(listener!=null){
                listener.onPicClick(v);
            }
        } else if(v.getId()==R.id.workbench_home_decoration_link_layout){
            if(listener!=null){
                listener.onLinkClick(v);
            }
        } else if(v.getId()==R.id.img_workbench_home_decoration_ticket_switch){
            if(listener!=null){
                listener.onTicketSwitchClick(v);
            }
        }
    }

    /**
     * Clicking the switch does not toggle it; the icon changes only when this is called.
     */
    public void setTicketStatus(boolean open) {
        ticketSwitch.setImageResource(open ?
                R.drawable.live_workbench_home_ticket_on :R.drawable.live_workbench_home_ticket_off);
    }

    public interface DecorationListener {
        void onPicClick(View v);
        void onLinkClick(View view);
        void onTicketSwitchClick(View v);
    }
}
