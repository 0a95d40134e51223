package com.quarinex.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ConfirmCallback;

/**
 * The confirm dialog as the screens show it: it shows the message and hands the button pressed to
 * its callback, then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseConfirmDialogTest {

    private final List<String> choices = new ArrayList<>();

    private final ConfirmCallback callback = new ConfirmCallback() {
        @Override
        public void onConfirm() {
            choices.add("confirm");
        }

        @Override
        public void onCancel() {
            choices.add("cancel");
        }
    };

    private View showAndGetView(FragmentActivity activity, BaseConfirmDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void theChoiceMadeReachesTheCallback() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BaseConfirmDialog confirm = BaseConfirmDialog.newInstance("提示", "确认删除?", true, callback);
        View view = showAndGetView(activity, confirm);
        assertEquals("提示", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确认删除?", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
        view.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isAdded());

        BaseConfirmDialog cancel = new BaseConfirmDialog.Builder().setMessage("是否打印?")
                .setCancelText("否").setCallback(callback).build();
        view = showAndGetView(activity, cancel);
        assertEquals("否", ((TextView) view.findViewById(R.id.tv_cancel)).getText().toString());
        view.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("confirm", "cancel"), choices);
    }

    @Test
    public void aNoticeShowsNoCancelButton() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View view = showAndGetView(activity, BaseConfirmDialog.newInstance("您暂未开通访问！").setCancelVisible(false));
        assertEquals(View.GONE, view.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_title).getVisibility());
    }
}
