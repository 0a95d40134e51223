package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quarinex.decoration.marketing.model.OptionInfo;
import com.quarinex.decoration.marketing.model.PrizeInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.event.EventBusHelper;
import event.OptionListEvent;
import event.PrizeListEvent;

/**
 * The vote's option and prize lists ("addoption", "addprize"), each opened with the list the vote
 * screen hands over: an incomplete entry is refused with its message and nothing is posted; a
 * complete list goes back to the vote screen as its event and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteListScreensTest {

    public OptionListEvent options;
    public PrizeListEvent prizes;

    @Subscribe
    public void onOptions(OptionListEvent event) {
        options = event;
    }

    @Subscribe
    public void onPrizes(PrizeListEvent event) {
        prizes = event;
    }

    @Before
    public void setUp() {
        EventBusHelper.register(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregister(this);
    }

    private static OptionInfo option(String pos, String title, String slogan) {
        OptionInfo info = new OptionInfo();
        info.setPos(pos);
        info.setTitle(title);
        info.setSlogan(slogan);
        info.setCover_img("http://127.0.0.1/" + pos + ".png");
        return info;
    }

    private static PrizeInfo prize(int level, String levelName, String name, int count) {
        PrizeInfo info = new PrizeInfo();
        info.setLevel(level);
        info.setLevelName(levelName);
        info.setName(name);
        info.setCount(count);
        info.setImg("http://127.0.0.1/prize" + level + ".png");
        return info;
    }

    @Test
    public void optionsWithoutASloganAreRefusedAndCompleteOnesGoBack() {
        ArrayList<OptionInfo> list = new ArrayList<>();
        list.add(option("1", "Red team", "Go red"));
        list.add(option("2", "Blue team", ""));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddVoteOptionActivity.class)
                .putExtra("list", list);
        AddVoteOptionActivity activity = Robolectric.buildActivity(AddVoteOptionActivity.class, intent).setup().get();

        activity.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("编号2参赛口号为空"));
        assertNull(options);

        activity = Robolectric.buildActivity(AddVoteOptionActivity.class, intent).setup().get();
        activity.optionList.get(1).setSlogan("Go blue");
        activity.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(options);
        assertEquals(2, options.getList().size());
        assertEquals("Go blue", options.getList().get(1).getSlogan());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void prizesOnOneLevelTwiceAreRefusedAndDistinctOnesGoBack() {
        ArrayList<PrizeInfo> list = new ArrayList<>();
        list.add(prize(1, "一等奖", "Tea set", 1));
        list.add(prize(1, "一等奖", "Cup", 3));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddPrizeActivity.class)
                .putExtra("list", list);
        AddPrizeActivity activity = Robolectric.buildActivity(AddPrizeActivity.class, intent).setup().get();
        AddRuleActivityTest.onPhone(activity);
        assertTrue("the prize rules' tap target has room", activity.relativeLayout.getHeight() > 0);
        assertEquals("奖品发放说明", ((TextView) activity.relativeLayout.getChildAt(0)).getText().toString());

        activity.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("奖项不能重复"));
        assertNull(prizes);
        assertFalse(activity.isFinishing());

        activity = Robolectric.buildActivity(AddPrizeActivity.class, intent).setup().get();
        activity.prizes.get(1).setLevel(2);
        activity.tvCommit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(prizes);
        assertEquals(2, prizes.getList().size());
        assertTrue(activity.isFinishing());
    }
}
