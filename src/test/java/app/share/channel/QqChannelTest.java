package app.share.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.quarinex.component.base.KWBaseRxActivity;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.share.ShareConfig;
import app.share.ShareListener;

/**
 * A link shared to QQ from the share dialog reaches QQ (its stand-in) with the title, summary, link
 * and icon given, and the dialog hears that the share went through.
 */
@RunWith(RobolectricTestRunner.class)
public class QqChannelTest {

    @Test
    public void linkReachesQqWithTitleAndLink() {
        KWBaseRxActivity activity = Robolectric.buildActivity(KWBaseRxActivity.class).setup().get();
        KidDialogFragment dialog = new KidDialogFragment();
        dialog.showNow(activity.getSupportFragmentManager(), "share");
        ShareEntity entity = new ShareEntity();
        entity.setTitle("Spring sale");
        entity.setContent("Everything half price");
        entity.setLink("https://shop.example/sale?id=7");
        entity.setIcon("//img.shop.example/sale.png");
        ShareConfig config = new ShareConfig();
        config.setShareEntity(entity);
        final List<String> outcome = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override public void onShareSuccess(boolean needClose) { outcome.add("success " + needClose); }
            @Override public void onShareFail(boolean error) { outcome.add("fail"); }
            @Override public void onShareCancel() { outcome.add("cancel"); }
            @Override public void onShareDone() { outcome.add("done"); }
            @Override public void finishShare() { outcome.add("finish"); }
        };

        boolean started = new QqChannel("qq-app-1", null).share(dialog, config, "page", listener);

        assertTrue(started);
        Bundle sent = Tencent.lastShareParams;
        assertEquals("Spring sale", sent.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals("Everything half price", sent.getString(QQShare.SHARE_TO_QQ_SUMMARY));
        assertEquals("https://shop.example/sale?id=7", sent.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("https://img.shop.example/sale.png", sent.getString(QQShare.SHARE_TO_QQ_IMAGE_URL));
        assertEquals("[success true]", outcome.toString());
    }
}
