package com.quarinex.material.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The share dialogs the material share task shows once the media is ready (MaterialSharePresenter):
 * the several-picture and the video dialogs send the user on to WeChat, the one-picture dialog shows
 * the product's poster (title, price in yuan, store) and hides the QR code tip when there is no code.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialProductShareDialogsTest {

    private static View show(KidBaseActivity host, DialogFragment dialog) {
        dialog.show(host.getSupportFragmentManager(), "share_fragment");
        host.getSupportFragmentManager().executePendingTransactions();
        return dialog.getView() != null ? dialog.getView() : dialog.getDialog().getWindow().getDecorView();
    }

    /** The sheet's two buttons show their words with room. */
    private static void assertShowsWords(View sheet) {
        sheet.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        sheet.layout(0, 0, 720, sheet.getMeasuredHeight());
        TextView wechat = sheet.findViewById(R.id.tv_material_share_wechat);
        TextView close = sheet.findViewById(R.id.iv_material_share_close);
        assertEquals("启动微信", wechat.getText().toString());
        assertEquals("关闭", close.getText().toString());
        assertTrue(wechat.getHeight() > 0 && close.getHeight() > 0);
    }

    @Test
    public void theSeveralPictureAndVideoDialogsOpenWeChat() {
        KidBaseActivity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View more = show(host, MaterialProductShareMoreDialog.newInstance("三件八折", null));
        assertShowsWords(more);
        more.findViewById(R.id.tv_material_share_wechat).performClick();
        Intent wechat = shadowOf(host).getNextStartedActivity();
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());

        KidBaseActivity host2 = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View video = show(host2, MaterialProductShareVideoDialog.newInstance(null));
        assertShowsWords(video);
        video.findViewById(R.id.tv_material_share_wechat).performClick();
        assertEquals("com.tencent.mm", shadowOf(host2).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theOnePictureDialogShowsTheProductsPosterWithoutAQrTipWhenThereIsNoCode() {
        KidBaseActivity host = Robolectric.buildActivity(KidBaseActivity.class).setup().get();
        View poster = show(host, MaterialProductSingleShareDialog.newInstance("示例小店", "羊毛衫", "19900", "",
                "https://cdn.example/w.jpg", ""));

        assertEquals("羊毛衫", ((TextView) poster.findViewById(R.id.share_tv_title)).getText().toString());
        assertEquals("￥199.00", ((TextView) poster.findViewById(R.id.share_tv_ext)).getText().toString());
        assertEquals("示例小店", ((TextView) poster.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals(View.INVISIBLE, poster.findViewById(R.id.share_tv_qr_code_tip).getVisibility());

        poster.findViewById(R.id.iv_material_share_close).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("share_fragment"));
    }
}
