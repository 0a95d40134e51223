package com.quarinex.material.activity;

import static com.quarinex.material.activity.MaterialCategoryActivityTest.idleUntil;
import static com.quarinex.material.activity.MaterialCategoryActivityTest.onPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.material.R;
import com.quarinex.material.model.MusicInfo;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBusHelper;
import app.network2.RetrofitManager;
import config.ConfigStore;
import event.MusicSelectedEvent;
import standin.server.StandInServer;

/**
 * The music picker of a vote, opened by its route as the vote screen opens it: "无" and the server's
 * music are listed, and the music tapped is handed back to the vote on commit.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterialAddMusicActivityTest {

    public final List<MusicInfo> handedBack = new ArrayList<>();

    @Subscribe
    public void onMusic(MusicSelectedEvent event) {
        handedBack.add(event.getMusic());
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.start().reset().pointApp();
        RetrofitManager.setRetrofit(null);
        EventBusHelper.registerSafely(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
        ConfigStore.remove(StandInServer.SETTING);
        RetrofitManager.setRetrofit(null);
    }

    /** Opens the picker by its route with the given music list; it lists "无" and the one row. */
    private MeterialAddMusicActivity openPicker(String materials) throws Exception {
        StandInServer.start().put("/material/musicList", materials);
        Activity vote = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("mateial_add_music").navigation(vote);
        MeterialAddMusicActivity picker = Robolectric.buildActivity(MeterialAddMusicActivity.class,
                shadowOf(vote).getNextStartedActivity()).setup().get();
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        return picker;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theMusicTappedIsHandedBackOnCommit() throws Exception {
        MeterialAddMusicActivity picker = openPicker("{\"materials\":[{\"name\":\"春日\",\"content_type\":10003,"
                + "\"content\":\"{\\\"audio\\\":\\\"https://cdn.example/spring.mp3\\\"}\"}]}");
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // On a phone the title shows first and the list has the room left.
        Rect listed = onPhone(picker, rows);
        assertTrue(listed.top >= onPhone(picker, picker.titleBarLayout).bottom && listed.height() > 640);
        assertEquals("无", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());

        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView commit = picker.findViewById(R.id.commit);
        assertEquals("确定", commit.getText().toString());
        assertTrue(onPhone(picker, commit).height() > 0);
        commit.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, handedBack.size());
        assertEquals("春日", handedBack.get(0).getMusic_title());
        assertEquals("https://cdn.example/spring.mp3", handedBack.get(0).getMusic_link());
    }

    @Test
    public void aRowWithoutAudioDoesNotShowPlayingWhenItsPlayButtonIsTapped() throws Exception {
        MeterialAddMusicActivity picker = openPicker("{\"materials\":[{\"name\":\"海报\",\"content_type\":10001,"
                + "\"content\":\"{\\\"image\\\":\\\"https://cdn.example/p.jpg\\\",\\\"width\\\":750,\\\"height\\\":300}\"}]}");
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        onPhone(picker, rows);

        ((ImageView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play)).performClick();
        onPhone(picker, rows);
        ImageView play = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.play);
        assertEquals(R.drawable.music_stop, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
