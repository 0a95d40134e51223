package com.quarinex.decoration.marketing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The vote's sign-up rules ("addrule", opened as the vote opens it): at phone size the deadline and 添加字段 show their
 * words and every field of the list shows in its own row; 添加字段 opens the field editor and 确定 hands the rules back.
 */
@RunWith(RobolectricTestRunner.class)
public class AddRuleActivityTest {

    /** The screen the caller started, set up as the system starts it. */
    static <T extends Activity> T started(Class<T> screen, Activity caller) {
        T started = Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    /** The whole screen measured and laid out at a phone's size (720 x 1280). */
    static View onPhone(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** At phone size the view shows its word (its text, else its hint) inside the screen. */
    static void showsWord(Activity screen, int id, String word) {
        onPhone(screen);
        TextView view = screen.findViewById(id);
        CharSequence shown = view.getText().length() > 0 ? view.getText() : view.getHint();
        assertEquals(word, String.valueOf(shown));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(word + " has no room", view.getHeight() > 0 && at[1] + view.getHeight() <= 1280);
    }

    @Test
    public void theRulesShowTheirWordsAndFieldsAndAreHandedBack() {
        Activity vote = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("addrule").withInt("form", 0).withSerializable("ruleinfo", new AddRuleInfo()).navigation(vote, 100);
        AddRuleActivity screen = started(AddRuleActivity.class, vote);

        showsWord(screen, R.id.date, "报名截止日期");
        showsWord(screen, R.id.add, "添加字段");
        showsWord(screen, R.id.commit, "确定");
        // The four default fields each in a row of their own height, all inside the list.
        RecyclerView fields = screen.findViewById(R.id.recycler_view);
        assertEquals(4, fields.getChildCount());
        View last = fields.getChildAt(3);
        assertTrue(last.getHeight() > 0 && last.getBottom() <= fields.getHeight());
        assertTrue(((TextView) last.findViewById(R.id.name)).getText().toString().endsWith("家庭住址"));

        screen.findViewById(R.id.add).performClick();
        Intent fieldEditor = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSingleRuleActivity.class.getName(), fieldEditor.getComponent().getClassName());

        screen.findViewById(R.id.commit).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        AddRuleInfo rules = (AddRuleInfo) shadow.getResultIntent().getSerializableExtra("ruleinfo");
        assertTrue(rules.getApply_fill_info().get(0).isSelect());
        assertEquals("手机号码", rules.getApply_fill_info().get(1).getName());
    }
}
